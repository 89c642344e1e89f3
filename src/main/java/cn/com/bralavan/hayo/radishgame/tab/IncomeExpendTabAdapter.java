/*
 * Supplies a two-tab navigator, income then expend, whose titles come from string resources read
 * once in the constructor. Each title view is a CarTabView that reports clicks with its index to
 * an optional listener, and the indicator is a line indicator whose sizes are all zero. The
 * adapter itself changes no selection on click; it only reports the index.
 */
package cn.com.bralavan.hayo.radishgame.tab;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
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

public class IncomeExpendTabAdapter extends NavigatorAdapter {


    private OnTabClickListener listener;
    /**
     * List order sets tab indexes: 0 is income and 1 is expend.
     */
    private List<String> titles = new ArrayList<>();

    public IncomeExpendTabAdapter() {
        titles.add(BasicConfig.INSTANCE.getString(R.string.income));
        titles.add(BasicConfig.INSTANCE.getString(R.string.expend));
    }

    @Override
    public int getCount() {
        // Always 2, since titles is filled only in the constructor.
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CarTabView titleView = new CarTabView(context);

        titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_B3FFFFFF));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.white));
        titleView.setMinScale(1.0F);
        titleView.setTextSize(16F);
        titleView.setText(titles.get(index));
        titleView.setOnClickListener(view -> {
            // Clicks are ignored while no listener is set; the field is read at click time, so a
            // listener set after the views are built still receives clicks.
            if (listener != null) {
                listener.onTabClick(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // Height, corner radius and width are all 0 dp, which converts to 0 px.
        indicator.setLineHeight(UIUtil.dip2px(context, 0D));
        indicator.setRoundRadius(UIUtil.dip2px(context, 0D));
        indicator.setLineWidth(UIUtil.dip2px(context, 0D));
        indicator.setColors(Color.parseColor("#FF894F"));
        indicator.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return indicator;
    }

    public void setOnTabClickListener(IncomeExpendTabAdapter.OnTabClickListener listener) {
        this.listener = listener;
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
