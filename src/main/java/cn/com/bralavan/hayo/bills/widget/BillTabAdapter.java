/*
 * Supplies a two-tab navigator whose titles, gold gift and radish gift, are fixed in the
 * constructor. For each position, getTitleView builds a CarTabView with grey normal text and
 * darker selected text, and a click reports that index to the listener set through
 * setTabSelectListener. getIndicator builds a single rounded line indicator. The adapter itself
 * only reports clicks, and what a selection does is up to the listener.
 */
package cn.com.bralavan.hayo.bills.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.widget.TimeRankIndicatorAdapter;
import cn.com.bralavan.hayo.decoration.view.tab.CarTabView;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.UIUtil;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.base.IPagerIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.base.IPagerTitleView;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.base.NavigatorAdapter;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.indicators.LinePagerIndicator;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

public class BillTabAdapter extends NavigatorAdapter {

    private TimeRankIndicatorAdapter.TimeTabSelectListener listener;
    /**
     * The list order sets the tab indices: 0 is gold gift and 1 is radish gift.
     */
    private List<String> titles = new ArrayList<>();

    public BillTabAdapter() {
        titles.add(BasicConfig.INSTANCE.getString(R.string.gold_gift));
        titles.add(BasicConfig.INSTANCE.getString(R.string.radish_gift));
    }

    @Override
    public int getCount() {
        // This is always 2, since only the constructor fills titles.
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        CarTabView colorTransitionPagerTitleView = new CarTabView(context);
        colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_999999));
        colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_333333));
        colorTransitionPagerTitleView.setMinScale(1f);
        colorTransitionPagerTitleView.setTextSize(15);

        colorTransitionPagerTitleView.setText(titles.get(i));
        // The listener is read at click time, so one set after the views are built still takes
        // effect. With no listener, a click does nothing.
        colorTransitionPagerTitleView.setOnClickListener(v -> {
            if (listener != null) {
                // The lambda captures the position i that the view was built for, so each tab
                // reports its own index.
                listener.onTabSelected(i);
            }
        });
        return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        //设置宽高
        indicator.setLineHeight(UIUtil.dpToPx(context, 4));
        indicator.setRoundRadius(UIUtil.dpToPx(context, 2));
        // The line is 17dp wide and 4dp tall, with a 2dp corner radius. Because the radius is half
        // the height, both ends are fully rounded.
        indicator.setLineWidth(UIUtil.dpToPx(context, 17));

        indicator.setColors(Color.parseColor("#FFB606"));
        // MATCH_PARENT lets the indicator span the navigator, and the line's own width and height
        // limit what is drawn.
        indicator.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return indicator;
    }

    public void setTabSelectListener(TimeRankIndicatorAdapter.TimeTabSelectListener listener){
        this.listener = listener;
    }
}
