/*
 * A tab title made of a ScaleTitleView plus a small badge dot, laid out in a RelativeLayout with
 * the badge hidden by default. Every IPagerTitleView callback and every text or colour setter is
 * forwarded to the title, so the badge never changes with selection. Callers reach the badge by
 * its id to show it.
 */
package cn.com.bralavan.hayo.decoration.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.magicindicator.common.navigator.abs.IPagerTitleView;
import cn.com.bralavan.hayo.ui.widget.pagertitle.ScaleTitleView;

public class CarTabView extends RelativeLayout implements IPagerTitleView {

    private ScaleTitleView indicator;

    private View badge;

    private Context context;

    public CarTabView(Context context) {
        this(context, null);
    }

    public CarTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        indicator = new ScaleTitleView(context);

        badge = new View(context);
        badge.setBackground(context.getResources().getDrawable(R.drawable.bg_car_tab_badge));

        // The 20x20 size and the start margin of 10 are raw pixels, because LayoutParams takes
        // pixel values, so the dot's size on screen depends on screen density.
        LayoutParams badgeLayoutParams = new LayoutParams(20, 20);
        // Aligns the dot's end with the title's end by id, so the dot sits over the title's
        // trailing edge. RelativeLayout resolves this rule even though the title is added later.
        badgeLayoutParams.addRule(ALIGN_END, R.id.car_indicator);
        badgeLayoutParams.setMarginStart(10);
        badgeLayoutParams.addRule(CENTER_VERTICAL, 1);
        badge.setLayoutParams(badgeLayoutParams);

        badge.setId(R.id.car_badge);
        badge.setVisibility(GONE);
        // The badge is added before the title, so the title is drawn above the dot where they
        // overlap.
        addView(badge);

        LayoutParams indicatorLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorLayoutParams.addRule(CENTER_VERTICAL);
        indicator.setLayoutParams(indicatorLayoutParams);

        // This id must match the one named in the badge's ALIGN_END rule, or the badge loses its
        // anchor.
        indicator.setId(R.id.car_indicator);
        addView(indicator);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        indicator.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    public void setMinScale(float minScale) {
        indicator.setMinScale(minScale);
    }

    public void setNormalColor(int normalColor) {
        indicator.setNormalColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        indicator.setSelectedColor(selectedColor);
    }

    public void setText(String title) {
        indicator.setText(title);
    }


    public void setTextCenter(boolean isCenter) {
        // Passing false leaves the current vertically centred params unchanged; passing true
        // replaces them so the title is centred both ways.
        if (isCenter) {
            LayoutParams indicatorLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            indicatorLayoutParams.addRule(CENTER_IN_PARENT);
            indicator.setLayoutParams(indicatorLayoutParams);
        }
    }

    @SuppressWarnings("unused")
    public void setTextSize(float textSize) {
        indicator.setTextSize(textSize);
    }

    public void setTextSizeWithUnit(int unit, float textSize) {
        indicator.setTextSize(unit, textSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        indicator.onDeselected(index, totalCount);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean isLeftToRight) {
        indicator.onEnter(index, totalCount, enterPercent, isLeftToRight);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        indicator.onSelected(index, totalCount);
    }
}
