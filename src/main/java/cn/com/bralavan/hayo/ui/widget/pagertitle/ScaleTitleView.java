/*
 * Pager tab title that, on top of its parent's colour transition, scales between minScale and full
 * size as a page enters or leaves. It uses a medium sans-serif face when selected and a normal one
 * otherwise. Scaling can be turned off through the constructor, but the vertical translation is
 * always applied.
 */
package cn.com.bralavan.hayo.ui.widget.pagertitle;

import android.content.Context;
import android.graphics.Typeface;

public class ScaleTitleView extends cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView {

    /**
     * Smallest scale a title reaches when fully left, e.g. 0.75 is 75% size.
     */
    private float minScale = 0.75f;

    private float translationDistance = 0f;

    private boolean animateScale;

    public ScaleTitleView(Context context) {
        this(context, true);
    }

    public ScaleTitleView(Context context, boolean animateScale) {
        super(context);
        this.animateScale = animateScale;
    }


    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {   // 进入(靠近)
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        if (animateScale) {
            // For example, enterPercent 0.5 with minScale 0.75 gives 0.75 + 0.25 × 0.5 = 0.875.
            setScaleX(minScale + (1.0f - minScale) * enterPercent);
            setScaleY(minScale + (1.0f - minScale) * enterPercent);
        }
        // With translationDistance 0, the Y offset is 1 pixel at every percent.
        setTranslationY((1.0f - enterPercent) * translationDistance + 1.0f);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {   // 离开(远离)
        super.onLeave(index, totalCount, leavePercent, leftToRight);

        if (animateScale) {
            // This mirrors onEnter: leavePercent 0 keeps scale 1, 1 reaches minScale, and 0.5
            // gives 0.875.
            setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
            setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
        }
        setTranslationY(translationDistance * leavePercent + 1.0f);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }



}
