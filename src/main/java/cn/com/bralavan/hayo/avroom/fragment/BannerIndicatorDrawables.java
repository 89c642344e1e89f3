package cn.com.bralavan.hayo.avroom.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import cn.com.bralavan.hayo.R;

import com.jude.rollviewpager.b.a_2;
import com.jude.rollviewpager.g;

/**
 * Banner indicator drawables: a white 9 by 4 pill for the selected page and a translucent 4 by 4
 * dot for the others, both with corner radius 2.
 */
class BannerIndicatorDrawables extends a_2 {
    final AvRoomGameFragment owner;
    final boolean showIndicator;
    BannerIndicatorDrawables(AvRoomGameFragment owner, Context context, int unselectWidth, int selectWidth, boolean showIndicator) {
        super(context, unselectWidth, selectWidth);
        this.owner = owner;
        this.showIndicator = showIndicator;
    }

    @Override
    public Drawable a() {
        GradientDrawable selectDrawable = new GradientDrawable();
        selectDrawable.setColor(Color.WHITE);
        selectDrawable.setCornerRadius(g.a(getContext(), 2));
        selectDrawable.setSize(
                g.a(getContext(), 9),
                g.a(getContext(), 4)
        );
        // With showIndicator false, null is returned in place of the drawable.
        return !showIndicator ? null : selectDrawable;
    }

    @Override
    public Drawable b() {
        GradientDrawable unSelectDrawable = new GradientDrawable();
        // The colour comes from the owner's context, while the sizes use getContext().
        unSelectDrawable.setColor(owner.mContext.getResources().getColor(R.color.color_66FFFFFF));
        unSelectDrawable.setCornerRadius(g.a(getContext(), 2));
        unSelectDrawable.setSize(
                g.a(getContext(), 4),
                g.a(getContext(), 4)
        );
        return !showIndicator ? null : unSelectDrawable;
    }
}
