/*
 * Builds the banner's page-indicator dots. The focused page gets a white bar and the others get a
 * smaller dot coloured from R.color.color_66FFFFFF, both with 2dp rounded corners and dp sizes
 * converted to pixels with the library's dip2px.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import cn.com.bralavan.hayo.R;

import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.jude.rollviewpager.Util;

/**
 * banner的指示drawable
 */

class BannerHintDrawables extends ColorPointHintView {

    /**
     * Used only to reach the host fragment's context for the resource lookup in
     * makeNormalDrawable.
     */
    final MainFragment owner;

    BannerHintDrawables(MainFragment owner, Context context, int resource_id, int resource_id2) {
        super(context, resource_id, resource_id2);
        this.owner = owner;
    }

    @Override
    public Drawable makeFocusDrawable() {
        // The focus indicator is 9dp wide by 4dp tall, so the current page shows as a wider bar
        // next to the 4 by 4 dp normal dots.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(Util.dip2px(getContext(), 2.0F));
        gradientDrawable.setSize(Util.dip2px(getContext(), 9.0F), Util.dip2px(getContext(), 4.0F));
        return gradientDrawable;
    }

    @Override
    public Drawable makeNormalDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The colour is read through the owner fragment's mContext, so the fragment must be
        // attached when the hint view builds its dots.
        int color = owner.mContext.getResources().getColor(R.color.color_66FFFFFF);
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(Util.dip2px(getContext(), 2.0F));
        gradientDrawable.setSize(Util.dip2px(getContext(), 4.0F), Util.dip2px(getContext(), 4.0F));
        return gradientDrawable;
    }
}
