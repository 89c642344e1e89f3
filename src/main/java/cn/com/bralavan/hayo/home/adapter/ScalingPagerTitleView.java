/*
 * Pager title that scales with swipe progress and switches font and size when its selected state
 * changes. onEnter and onLeave first let the base class update, then set scale and vertical offset
 * from the progress fraction. onSelected and onDeselected set the typeface and text size. The fake
 * bold flag given to the constructor is reapplied on every state change.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.titles.SimplePagerTitleView;

/**
 * 缩放的指示器title
 */
public class ScalingPagerTitleView extends SimplePagerTitleView {
    private float minScale = 0.75f;
    /**
     * Stays 0 unless changed, so the translation below remains a constant 1 pixel.
     */
    private float translationDistance = 0.0f;
    private boolean bold;

    public ScalingPagerTitleView(Context context, boolean bold) {
        super(context);
        this.bold = bold;
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Scale moves from minScale at leavePercent 0 to 1 at leavePercent 1. For example, with
        // minScale 0.75 and leavePercent 0.5 it is 0.75 + 0.25 × 0.5 = 0.875.
        setScaleX(minScale + (1.0f - minScale) * leavePercent);
        setScaleY(minScale + (1.0f - minScale) * leavePercent);
        setTranslationY(1.0f + translationDistance * (1 - leavePercent));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Scale moves from 1 at enterPercent 0 to minScale at enterPercent 1. With minScale 1 it
        // stays at 1, so no scaling shows.
        setScaleX(1.0f + (minScale - 1.0f) * enterPercent);
        setScaleY(1.0f + (minScale - 1.0f) * enterPercent);
        setTranslationY(1.0f + translationDistance * enterPercent);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        Typeface font = Typeface.create("sans-serif", Typeface.NORMAL);
        setTypeface(font);
        // The selected state uses normal sans-serif at 18 sp, and onDeselected uses bold
        // sans-serif at 26 sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        getPaint().setFakeBoldText(bold);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        Typeface font = Typeface.create("sans-serif", Typeface.BOLD);
        setTypeface(font);
        setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
        getPaint().setFakeBoldText(bold);
    }
}
