/*
 * Supplies the tab strip navigator with one text title per TabInfo and a single rounded line
 * indicator. Tab taps are forwarded by index to an optional TabClickListener set through
 * setClickListener. The listener field is read at click time, so it can be set before or after the
 * titles are created.
 */
package cn.com.bralavan.hayo.home.adapter;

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

import com.dratavan.xchat_android_core.home.bean.TabInfo;

import java.util.List;

public class TabNavigatorAdapter extends NavigatorAdapter {

    private List<TabInfo> tabs;
    private int bottomMargin;

    private TabClickListener clickListener;
    private Context context;

    @Override
    public int getCount() {
        // A null tab list counts as zero tabs, so the navigator builds no titles.
        return tabs == null ? 0 : tabs.size();
    }

    public TabNavigatorAdapter(Context context, List<TabInfo> tabs, int bottomMargin) {
        this.context = context;
        this.tabs = tabs;
        this.bottomMargin = bottomMargin;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTitleView simplePagerTitleView = new ScaleTitleView(context);
        // Colors are resolved with the context given to the constructor, while the view itself is
        // created with the context the navigator passes in.
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(this.context, R.color.color_b3b3b3));
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(this.context, R.color.color_454545));
        simplePagerTitleView.setMinScale(1f);
        simplePagerTitleView.setTextSize(18);
        simplePagerTitleView.setText(tabs.get(index).getName());
        // index is captured per title, so each click reports its own tab. With no listener set,
        // the click does nothing.
        simplePagerTitleView.setOnClickListener(v -> {
            if (clickListener != null){
                clickListener.onTabClick(index);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineHeight(UIUtil.dip2px(this.context, 3));
        // The 1.5dp radius is half the 3dp line height, which rounds the line into a pill; its
        // width is fixed at 12dp.
        indicator.setRoundRadius(UIUtil.dip2px(this.context, 1.5f));
        indicator.setLineWidth(UIUtil.dip2px(this.context, 12));
        indicator.setColors(context.getResources().getColor(R.color.appColor));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The bottomMargin given to the constructor lifts the indicator from the bottom edge of
        // its FrameLayout parent.
        params.bottomMargin = bottomMargin;
        indicator.setLayoutParams(params);
        return indicator;
    }

    public void setClickListener(TabClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the index of the tapped title, matching its position in the tab list.
     */
    public interface TabClickListener{

        void onTabClick(int index);

    }


}
