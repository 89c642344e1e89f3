/*
 * Builds the dot drawables for a rolling pager's hint view. The current page shows as a wider
 * white bar and other pages as small rounded dots. The color of the normal dots is read through
 * the outer adapter's context, while the sizes use this view's context.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import cn.com.bralavan.hayo.R;

import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.jude.rollviewpager.Util;

class IndicatorDrawableFactory extends ColorPointHintView {
    final PopularFragmentAdapter adapter;

    /**
     * i and i2 are passed to the parent hint view unchanged.
     */
    IndicatorDrawableFactory(PopularFragmentAdapter popularFragmentAdapter, Context context, int i, int i2) {
        super(context, i, i2);
        this.adapter = popularFragmentAdapter;
    }

    /**
     * Returns an opaque white shape, 9 by 4 dp, with 2 dp corners.
     */
    @Override
    public Drawable makeFocusDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(Util.dip2px(getContext(), 2.0f));
        gradientDrawable.setSize(Util.dip2px(getContext(), 9.0f), Util.dip2px(getContext(), 4.0f));
        return gradientDrawable;
    }

    /**
     * A 4 by 4 dp shape with 2 dp corners, so it draws as a circle narrower than the 9 dp focus
     * bar.
     */
    @Override
    public Drawable makeNormalDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The color comes from the color_66FFFFFF resource, read through the adapter's context.
        gradientDrawable.setColor(this.adapter.mContext.getResources().getColor(R.color.color_66FFFFFF));
        gradientDrawable.setCornerRadius(Util.dip2px(getContext(), 2.0f));
        gradientDrawable.setSize(Util.dip2px(getContext(), 4.0f), Util.dip2px(getContext(), 4.0f));
        return gradientDrawable;
    }
}
