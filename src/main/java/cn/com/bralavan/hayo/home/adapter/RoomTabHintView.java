/*
 * Replaces the banner pager's indicator drawables with fixed shapes. The current page is a white
 * 9dp by 4dp bar, and every other page is a 4dp shape in color_66FFFFFF. The colors passed to the
 * constructor go to the parent class, while both drawables here use these fixed colors.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import cn.com.bralavan.hayo.R;

import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.jude.rollviewpager.Util;

class RoomTabHintView extends ColorPointHintView {

    final RoomTabAdapter owner;
            
    RoomTabHintView(RoomTabAdapter owner, Context context, int selectedColor, int normalColor) {
        super(context, selectedColor, normalColor);
        this.owner = owner;
    }

    @Override
    public Drawable makeFocusDrawable() {
        GradientDrawable selectedGradientDrawable = new GradientDrawable();
        selectedGradientDrawable.setColor(Color.WHITE);
        selectedGradientDrawable.setCornerRadius(Util.dip2px(getContext(), 2));
        selectedGradientDrawable.setSize(Util.dip2px(getContext(), 9), Util.dip2px(getContext(), 4));
        return selectedGradientDrawable;
    }

    @Override
    public Drawable makeNormalDrawable() {
        GradientDrawable normalGradientDrawable = new GradientDrawable();
        normalGradientDrawable.setColor(getContext().getResources().getColor(R.color.color_66FFFFFF));
        // A 2dp radius on a 4dp square rounds it into a circle, while on the 9dp focus bar the
        // same radius rounds only its ends.
        normalGradientDrawable.setCornerRadius(Util.dip2px(getContext(), 2));
        normalGradientDrawable.setSize(Util.dip2px(getContext(), 4), Util.dip2px(getContext(), 4));
        return normalGradientDrawable;
    }
}
