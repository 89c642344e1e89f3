package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import cn.com.bralavan.hayo.R;

import com.jude.rollviewpager.b.a_2;
import com.jude.rollviewpager.g;

/**
 * Supplies the banner indicator drawables used by RoomTabAdapter.
 */
class RoomTabHintView extends a_2 {

    final RoomTabAdapter owner;
            
    RoomTabHintView(RoomTabAdapter owner, Context context, int selectedColor, int normalColor) {
        super(context, selectedColor, normalColor);
        this.owner = owner;
    }

    /**
     * The selected dot is white, with size 9 by 4 and radius 2, each passed through g.a.
     */
    @Override
    public Drawable a() {
        GradientDrawable selectedGradientDrawable = new GradientDrawable();
        selectedGradientDrawable.setColor(Color.WHITE);
        selectedGradientDrawable.setCornerRadius(g.a(getContext(), 2));
        selectedGradientDrawable.setSize(g.a(getContext(), 9), g.a(getContext(), 4));
        return selectedGradientDrawable;
    }

    /**
     * The normal dot is 4 by 4 with the same radius, so it differs from the selected one only in
     * width and colour.
     */
    @Override
    public Drawable b() {
        GradientDrawable normalGradientDrawable = new GradientDrawable();
        normalGradientDrawable.setColor(owner.mContext.getResources().getColor(R.color.color_66FFFFFF));
        normalGradientDrawable.setCornerRadius(g.a(getContext(), 2));
        normalGradientDrawable.setSize(g.a(getContext(), 4), g.a(getContext(), 4));
        return normalGradientDrawable;
    }
}
