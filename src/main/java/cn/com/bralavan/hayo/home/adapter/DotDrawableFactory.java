/*
 * Supplies the page dots for a rolling banner pager's hint view. The current page gets a white 9
 * by 4 dp pill with 2 dp corners. Every other page gets a 4 by 4 dp dot whose 2 dp corner radius
 * makes it round.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import cn.com.bralavan.hayo.R;

import com.jude.rollviewpager.Util;
import com.jude.rollviewpager.hintview.ColorPointHintView;

class DotDrawableFactory extends ColorPointHintView {
    final HomeRoomAdapter adapter;
    DotDrawableFactory(HomeRoomAdapter adapter, Context context, int selectedDotsGravity, int centerBottomMarginDP) {
        super(context, selectedDotsGravity, centerBottomMarginDP);
        this.adapter = adapter;
    }

    @Override
    public Drawable makeFocusDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(Util.dip2px(getContext(), 2));
        drawable.setSize(Util.dip2px(getContext(), 9), Util.dip2px(getContext(), 4));
        return drawable;
    }

    @Override
    public Drawable makeNormalDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        // The colour resource is read through the HomeRoomAdapter's mContext, while the sizes use
        // this view's own context. The adapter therefore needs a non-null context by the time the
        // drawables are made.
        drawable.setColor(adapter.mContext.getResources().getColor(R.color.color_66FFFFFF));
        drawable.setCornerRadius(Util.dip2px(getContext(), 2));
        drawable.setSize(Util.dip2px(getContext(), 4), Util.dip2px(getContext(), 4));
        return drawable;
    }
}
