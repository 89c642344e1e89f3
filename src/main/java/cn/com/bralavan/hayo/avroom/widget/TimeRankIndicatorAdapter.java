/*
 * Supplies a three-tab navigator. Titles are three string resources read once from the application
 * context. Each tab is a CarTabView that forwards its index to an optional listener on click, and
 * the indicator is a short rounded line in the app color.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.decoration.view.tab.CarTabView;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.abs.NavigatorAdapter;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

public class TimeRankIndicatorAdapter extends NavigatorAdapter {
    /**
     * Order is fixed: indexes 0, 1 and 2 follow the order of the add calls in the constructor.
     */
    private List<String> titles;
    private TimeTabSelectListener listener;

    public TimeRankIndicatorAdapter() {
        super();
        titles = new ArrayList<>();
        titles.add(BasicConfig.INSTANCE.getAppContext().getString(R.string.daily_list));
        titles.add(BasicConfig.INSTANCE.getAppContext().getString(R.string.weekly_list));
        titles.add(BasicConfig.INSTANCE.getAppContext().getString(R.string.all_list));
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // Unlike RankIndicatorAdapter, these tabs use text size 14 and do not call setTextCenter.
        CarTabView simplePagerTitleView = new CarTabView(context);
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_A4ACBB));
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_1A1A1A));
        simplePagerTitleView.setMinScale(1f);
        simplePagerTitleView.setTextSize(14);
        // An index outside 0 to 2 makes titles.get throw.
        simplePagerTitleView.setText(titles.get(index));

        // The listener field is read when the tab is clicked, so setting it later still works, and
        // a null listener makes clicks no-ops.
        simplePagerTitleView.setOnClickListener((View view) -> {
            if (listener != null) {
                listener.onTabSelected(index);
            }
        });

        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(2);
        // A 3dp line with a 1.5dp radius, half its height, has fully rounded ends; its width is a
        // fixed 9dp.
        linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3.0));
        linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
        linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 9.0));
        linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.appColor));
        linePagerIndicator.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return linePagerIndicator;
    }

    /**
     * Replaces any earlier listener; passing null turns tab clicks off.
     */
    public void setTabSelectListener(TimeTabSelectListener listener) {
        this.listener = listener;
    }

    public interface TimeTabSelectListener {
        void onTabSelected(int index);
    }
}
