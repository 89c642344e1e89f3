/*
 * Supplies a two-tab navigator. Tab titles come from two string resources read once from the
 * application context. Each tab is a CarTabView that reports its index to an optional listener
 * when clicked, and the indicator is a white bar with fully rounded ends.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.content.Context;
import android.graphics.Color;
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

public class RankIndicatorAdapter extends NavigatorAdapter {

    /**
     * Fixed at construction. Its size is the tab count, and its order gives each tab's index.
     */
    private List<String> titles;
    /**
     * Null until setTabSelectListener is called; clicks before then are ignored.
     */
    private RankTabSelectListener listener;

    public RankIndicatorAdapter() {
        super();
        titles = new ArrayList<>();
        titles.add(BasicConfig.INSTANCE.getAppContext().getString(R.string.wealthy_rank));
        titles.add(BasicConfig.INSTANCE.getAppContext().getString(R.string.charming_rank));
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // index must be 0 or 1, because titles.get throws for anything outside the list.
        CarTabView simplePagerTitleView = new CarTabView(context);
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_A4ACBB));
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_141445));
        simplePagerTitleView.setMinScale(1f);
        simplePagerTitleView.setTextSize(16);
        simplePagerTitleView.setText(titles.get(index));
        simplePagerTitleView.setTextCenter(true);

        // The lambda reads listener at click time, so a listener set after the tabs are built
        // still receives clicks.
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
        linePagerIndicator.setMode(1);
        // A 30dp height with a 15dp corner radius, half the height, gives fully rounded ends. The
        // bar is 171dp wide and offset 2dp on each axis, with every size passed through
        // UIUtil.dip2px.
        linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 30.0));
        linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 15.0));
        linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 171.0));
        linePagerIndicator.setYOffset(UIUtil.dip2px(context, 2.0));
        linePagerIndicator.setXOffset(UIUtil.dip2px(context, 2.0));
        linePagerIndicator.setColors(Color.WHITE);
        linePagerIndicator.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return linePagerIndicator;
    }

    /**
     * Can be replaced or set to null at any time; the next click uses whatever is set then.
     */
    public void setTabSelectListener(RankTabSelectListener listener) {
        this.listener = listener;
    }

    public interface RankTabSelectListener {
        void onTabSelected(int index);
    }
}
