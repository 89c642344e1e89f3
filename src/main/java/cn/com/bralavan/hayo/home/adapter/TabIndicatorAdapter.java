/*
 * Builds a tab navigator from TabInfo entries. Each tab is a ScaleTitleView showing the entry's
 * name, and a rounded line serves as the indicator. Clicks go to OnTabSelectedListener with the
 * index captured when the title was built. The listener is read at click time, so it can be set
 * after the titles exist, and a null listener makes clicks do nothing. The constructor's bottom
 * margin is applied to the indicator's layout params.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.pagertitle.ScaleTitleView;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.abs.IPagerIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.abs.IPagerTitleView;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.abs.NavigatorAdapter;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.indicators.LinePagerIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.UIUtil;

import com.dratavan.xchat_android_core.home.bean.TabInfo;

import java.util.List;

public class TabIndicatorAdapter extends NavigatorAdapter {

    private List<TabInfo> tabs;
    private Context context;
    /**
     * Assigned straight to a layout margin, which Android measures in pixels, so callers must pass
     * a value already converted from dp.
     */
    private int indicatorBottomMargin;
    private OnTabSelectedListener listener;

    public TabIndicatorAdapter(Context context, List<TabInfo> tabInfos, int indicatorBottomMargin) {
        super();
        this.context = context;
        this.tabs = tabInfos;
        this.indicatorBottomMargin = indicatorBottomMargin;
    }

    @Override
    public int getCount() {
        // A null tab list reports zero tabs.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTitleView scalePagerTitleView = new ScaleTitleView(context);
        // Colours are resolved with the adapter's stored context, not the context the navigator
        // passes in.
        scalePagerTitleView.setNormalColor(ContextCompat.getColor(this.context, R.color.color_666666));
        scalePagerTitleView.setSelectedColor(ContextCompat.getColor(this.context, R.color.color_000000));
        scalePagerTitleView.setMinScale(1F);
        scalePagerTitleView.setTextSize(16);
        // index must be within tabs, because the name is read by direct lookup.
        scalePagerTitleView.setText(tabs.get(index).getName());
        // index is final so the lambda reports the tab this view was built for.
        scalePagerTitleView.setOnClickListener(view->{
            if(listener != null) {
                listener.onTabSelected(index);
            }
        });
        return scalePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {

        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        // The line is 2.5 dp high with a 1.25 dp radius (half the height, giving round ends) and
        // 27 dp wide. The colour comes from the appColor resource through the parameter context.
        indicator.setLineHeight(UIUtil.dip2px(this.context, 2.5));
        indicator.setRoundRadius(UIUtil.dip2px(this.context, 1.25));
        indicator.setLineWidth(UIUtil.dip2px(this.context,27));
        indicator.setColors(context.getResources().getColor(R.color.appColor));

        // The indicator fills its parent in both directions; only the bottom margin offsets it.
        FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.bottomMargin =  indicatorBottomMargin;
        indicator.setLayoutParams(lp);
        return indicator;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}
