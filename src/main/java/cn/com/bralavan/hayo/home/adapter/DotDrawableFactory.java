package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import cn.com.bralavan.hayo.R;

import com.jude.rollviewpager.g;
import com.jude.rollviewpager.b.a_2;

class DotDrawableFactory extends a_2 {
    final HomeRoomAdapter adapter;
    DotDrawableFactory(HomeRoomAdapter adapter, Context context, int selectedDotsGravity, int centerBottomMarginDP) {
        super(context, selectedDotsGravity, centerBottomMarginDP);
        this.adapter = adapter;
    }

    /**
     * White rounded bar 9 wide and 4 high; both sizes and the radius of 2 go through g.a with
     * getContext().
     */
    @Override
    public Drawable a() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(g.a(getContext(), 2));
        drawable.setSize(g.a(getContext(), 9), g.a(getContext(), 4));
        return drawable;
    }

    @Override
    public Drawable b() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(adapter.mContext.getResources().getColor(R.color.color_66FFFFFF));
        drawable.setCornerRadius(g.a(getContext(), 2));
        drawable.setSize(g.a(getContext(), 4), g.a(getContext(), 4));
        return drawable;
    }
}
