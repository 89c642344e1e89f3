/*
 * Builds a tab navigator where each TabInfo becomes a fake-bold ScalingPagerTitleView, aligned to
 * the bottom with horizontal padding, and a short rounded white line serves as the indicator. Tab
 * clicks go to OnTabSelectedListener with the captured index; the listener is read at click time
 * and the call is skipped when it is null. setMinScale(1F) keeps ScalingPagerTitleView's swipe
 * scale at exactly 1. Size changes therefore come only from the text sizes set in its onSelected
 * and onDeselected.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.FrameLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.abs.IPagerIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.abs.IPagerTitleView;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.abs.NavigatorAdapter;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.indicators.LinePagerIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.UIUtil;

import com.dratavan.xchat_android_core.home.bean.TabInfo;

import java.util.List;

public class WhiteTabAdapter extends NavigatorAdapter {

    private List<TabInfo> tabs;
    private Context context;
    /**
     * Copied straight into the indicator's bottom margin, which is in pixels.
     */
    private int indicatorBottomMargin;
    private OnTabSelectedListener listener;

    public WhiteTabAdapter(Context context, List<TabInfo> tabInfos, int indicatorBottomMargin) {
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
        // true turns on fake bold text every time the selection changes.
        ScalingPagerTitleView scalePagerTitleView = new ScalingPagerTitleView(context,true);
        scalePagerTitleView.setNormalColor(ContextCompat.getColor(this.context, R.color.white_transparent_80));
        scalePagerTitleView.setSelectedColor(ContextCompat.getColor(this.context, R.color.white));
        scalePagerTitleView.setMinScale(1F);
        // This 18 sp holds only until the view receives onSelected or onDeselected, which set 18
        // sp or 26 sp.
        scalePagerTitleView.setTextSize(18);
        scalePagerTitleView.setText(tabs.get(index).getName());
        scalePagerTitleView.setGravity(Gravity.BOTTOM);
        // Converted with the context the navigator passes in: 10 dp on each side and 5 dp at the
        // bottom. With a top padding of 0 and bottom gravity, the text sits near the lower edge.
        int desmargin = UIUtil.dip2px(context,10);
        int bottommargin = UIUtil.dip2px(context,5);
        scalePagerTitleView.setPadding(desmargin,0,desmargin,bottommargin);
        scalePagerTitleView.setIncludeFontPadding(false);
        // index is captured, so the listener always receives this tab's position.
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
        indicator.setMode(2);
        // The line is 4 dp high with a 2 dp radius (half the height, giving round ends), 12 dp
        // wide and white.
        indicator.setLineHeight(UIUtil.dip2px(this.context, 4.0));
        indicator.setRoundRadius(UIUtil.dip2px(this.context, 2.0));
        indicator.setLineWidth(UIUtil.dip2px(this.context,12));
        indicator.setColors(Color.parseColor("#ffffff"));

        // The indicator wraps its content both ways and is lifted by the constructor's bottom
        // margin.
        FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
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
