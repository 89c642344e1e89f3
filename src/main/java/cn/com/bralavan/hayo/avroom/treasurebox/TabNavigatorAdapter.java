/*
 * Supplies the tab titles and the rounded background indicator for a CommonNavigator. Each title
 * view forwards its index to a single OnTabClickListener. The navigator asks for one title view
 * per entry in the titles array and one indicator for the whole strip.
 */
package cn.com.bralavan.hayo.avroom.treasurebox;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import cn.com.bralavan.hayo.decoration.view.tab.CarTabView;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TabNavigatorAdapter extends CommonNavigatorAdapter {

    private String[] titles;
    private OnTabClickListener onTabClickListener;

    public TabNavigatorAdapter(String[] titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null titles array yields zero tabs, so getTitleView is never asked for an index.
        return titles == null ? 0 : titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CarTabView tabView = new CarTabView(context);
        // Unselected tabs use light grey, and selected tabs use white.
        tabView.setNormalColor(0xFFC1C1C2);
        tabView.setSelectedColor(Color.WHITE);
        // A minimum scale of 1.0 keeps titles at full size when they are not selected.
        tabView.setMinScale(1.0f);
        tabView.setTextSize(16);
        tabView.setText(titles[index]);
        tabView.setOnClickListener(v -> {
            // Clicks are dropped until a listener is set; the index is captured per view, so each
            // tab reports its own position.
            if (onTabClickListener != null)
                onTabClickListener.onTabSelected(index);
        });
        return tabView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        // The indicator is a 31dp-tall bar with 16dp rounded corners, offset 2dp on each axis,
        // drawn in grey behind the titles.
        indicator.setLineHeight(UIUtil.dip2px(context, 31));
        indicator.setRoundRadius(UIUtil.dip2px(context, 16));
        indicator.setYOffset(UIUtil.dip2px(context, 2));
        indicator.setXOffset(UIUtil.dip2px(context, 2));
        indicator.setColors(0xFF868686);
        // Match-parent layout parameters let the indicator fill the navigator's container.
        indicator.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        return indicator;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * Carries a tab index from a title click to the host, which in this code moves the ViewPager.
     */
    public interface OnTabClickListener {
       void onTabSelected(int index);
    }
}
