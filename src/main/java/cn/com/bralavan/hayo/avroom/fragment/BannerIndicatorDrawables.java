/*
 * Builds the banner's page-indicator dots. The selected page gets a white 9×4 dp rounded bar.
 * Every other page gets a 4×4 dp dot whose color is read through the owner fragment's context.
 * Both factory methods return null when showIndicator is false.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import cn.com.bralavan.hayo.R;

import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.jude.rollviewpager.Util;

class BannerIndicatorDrawables extends ColorPointHintView {
    final AvRoomGameFragment owner;
    final boolean showIndicator;
    BannerIndicatorDrawables(AvRoomGameFragment owner, Context context, int unselectWidth, int selectWidth, boolean showIndicator) {
        super(context, unselectWidth, selectWidth);
        this.owner = owner;
        this.showIndicator = showIndicator;
    }

    @Override
    public Drawable makeFocusDrawable() {
        GradientDrawable selectDrawable = new GradientDrawable();
        selectDrawable.setColor(Color.WHITE);
        // A 2 dp radius on a shape 4 dp tall fully rounds the short ends of the bar.
        selectDrawable.setCornerRadius(Util.dip2px(getContext(), 2));
        selectDrawable.setSize(
                Util.dip2px(getContext(), 9),
                Util.dip2px(getContext(), 4)
        );
        // The drawable is built either way; when showIndicator is false the superclass receives
        // null instead.
        return !showIndicator ? null : selectDrawable;
    }

    @Override
    public Drawable makeNormalDrawable() {
        GradientDrawable unSelectDrawable = new GradientDrawable();
        // The color is read from owner.mContext, so the owner's context must already be set when
        // the hint view asks for this drawable.
        unSelectDrawable.setColor(owner.mContext.getResources().getColor(R.color.color_66FFFFFF));
        unSelectDrawable.setCornerRadius(Util.dip2px(getContext(), 2));
        unSelectDrawable.setSize(
                Util.dip2px(getContext(), 4),
                Util.dip2px(getContext(), 4)
        );
        return !showIndicator ? null : unSelectDrawable;
    }
}
