/*
 * Supplies a magic-indicator navigator with one scaled title view per TabInfo and one rounded line
 * indicator under the selected tab. A title click passes the tab index to a TabClickListener.
 * setListener may install that listener at any time, because each click reads the field when it
 * fires. The tab list is kept by reference, so its size when getCount is called decides how many
 * titles appear.
 */
package cn.com.bralavan.hayo.ui.user.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.ScalePagerTitleView;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.abs.NavigatorAdapter;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;

import com.dratavan.xchat_android_core.home.bean.TabInfo;

import java.util.List;

/**
 * <p> 频道导航 </p>
 *
 */

public class TabNavigatorAdapter extends NavigatorAdapter {

    private Context context;
    private List<TabInfo> tabs;

    private TabClickListener listener;

    private int bottomMargin;

    public TabNavigatorAdapter(Context context, List<TabInfo> tabs, int bottomMargin) {
        this.context = context;
        this.tabs = tabs;
        this.bottomMargin = bottomMargin;
    }

    @Override
    public int getCount() {
        // A null tab list counts as zero tabs instead of throwing.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ScalePagerTitleView simplePagerTitleView = new ScalePagerTitleView(context, true);
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(this.context, R.color.color_b3b3b3));
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(this.context, R.color.color_1A1A1A));
        simplePagerTitleView.setMinScale(1);
        simplePagerTitleView.setTextSize(16);
        simplePagerTitleView.setText(tabs.get(index).getName());

        simplePagerTitleView.setOnClickListener(v -> {
            // A click while no listener is set is ignored.
            if (listener != null) listener.onTabClick(index);
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // fixed line width mode
        indicator.setMode(2);
        // Height 3dp, corner radius 1.5dp and width 12dp are converted to pixels with this.context
        // before being set.
        indicator.setLineHeight(UIUtil.dip2px(this.context, 3));
        indicator.setRoundRadius(UIUtil.dip2px(this.context, 1.5));
        indicator.setLineWidth(UIUtil.dip2px(this.context, 12));
        indicator.setColors(context.getResources().getColor(R.color.appColor));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // bottomMargin is used as given with no dp conversion, so callers must pass pixels.
        layoutParams.bottomMargin = bottomMargin;
        indicator.setLayoutParams(layoutParams);
        return indicator;
    }

    /**
     * Receives the index of the tapped title, which is also its position in tabs.
     */
    public interface TabClickListener {
        void onTabClick(int position);
    }

    public void setListener(TabClickListener listener) {
        this.listener = listener;
    }
}
