/*
 * Builds a tab strip with one scaling title per string and one rounded line indicator. The
 * constructor fixes the title list and the indicator's bottom margin. The navigator then calls
 * getCount, calls getTitleView once for each index, and calls getIndicator. Tapping a title only
 * forwards its index to the listener. That listener can be set before or after the views are
 * built, because each click reads the field at the moment of the tap.
 */
package cn.com.bralavan.hayo.hall.tabs;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.abs.NavigatorAdapter;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import cn.com.bralavan.hayo.ui.widget.pagertitle.ScaleTitleView;

import java.util.ArrayList;
import java.util.List;

public class TabTitleNavigatorAdapter extends NavigatorAdapter {

    /**
     * A null list is replaced by an empty list in the constructor, so getCount returns 0 instead
     * of throwing.
     */
    private List<String> titles;

    /**
     * Given in dp; getIndicator converts it to pixels with UIUtil.dip2px.
     */
    private int bottomMargin;
    private OnTabClickListener listener;

    public TabTitleNavigatorAdapter(List<String> titles, int bottomMargin) {
        this.titles = titles;
        if (this.titles == null) {
            this.titles = new ArrayList<>();
        }
        this.bottomMargin = bottomMargin;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTitleView titleView = new ScaleTitleView(context, true);
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_666666));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_1A1A1A));
        titleView.setMinScale(1.0f);
        titleView.setTextSize(16);

        // index must lie in 0..getCount()-1 or titles.get throws.
        titleView.setText(titles.get(index));
        // With no listener set, a tap is ignored. A listener set after this view was built still
        // receives taps, because the field is read on click.
        titleView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onTabSelected(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);

        indicator.setMode(2);
        // All indicator sizes are given in dp and converted to pixels for the current screen.
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
        indicator.setLineWidth(UIUtil.dip2px(context, 25));

        indicator.setColors(context.getResources().getColor(R.color.appColor));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                .MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // The indicator matches its parent, and this margin shrinks its area from the bottom edge
        // by bottomMargin dp.
        params.bottomMargin = UIUtil.dip2px(context, bottomMargin);

        indicator.setLayoutParams(params);
        return indicator;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public interface OnTabClickListener {
        void onTabSelected(int position);
    }
}
