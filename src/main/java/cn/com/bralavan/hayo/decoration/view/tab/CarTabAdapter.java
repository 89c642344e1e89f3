/*
 * Supplies the tab strip for the car page. It builds one CarTabView per TabInfo with fixed colours
 * and 17sp text, plus a single rounded gradient line indicator raised by the bottom margin given
 * at construction. Tab clicks go only to the listener set with setOnTabClickListener, which
 * receives the tab index.
 */
package cn.com.bralavan.hayo.decoration.view.tab;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.magicindicator.common.UIUtil;
import cn.com.bralavan.hayo.ui.widget.magicindicator.common.navigator.abs.IPagerIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.common.navigator.abs.IPagerTitleView;
import cn.com.bralavan.hayo.ui.widget.magicindicator.common.navigator.abs.NavigatorAdapter;
import cn.com.bralavan.hayo.ui.widget.magicindicator.common.navigator.indicators.LinePagerIndicator;

import com.dratavan.xchat_android_core.home.bean.TabInfo;

import java.util.List;

/**
 * @desc: 座驾页tab适配器
 */

public class CarTabAdapter extends NavigatorAdapter  {

    private List<TabInfo> tabs;
    private Context context;
    private OnTabClickListener tabClickListener;
    private int bottomMargin;

    public CarTabAdapter(Context context, List<TabInfo> tabs, int bottomMargin) {
        this.context = context;
        this.tabs = tabs;
        this.bottomMargin = bottomMargin;
    }

    @Override
    public int getCount() {
        // A null list yields no tabs instead of failing.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CarTabView pagerTitleView = new CarTabView(context);
        pagerTitleView.setNormalColor(ContextCompat.getColor(this.context, R.color.color_A4ACBB));
        pagerTitleView.setSelectedColor(ContextCompat.getColor(this.context, R.color.color_141445));
        pagerTitleView.setMinScale(1.0f);
        pagerTitleView.setTextSizeWithUnit(TypedValue.COMPLEX_UNIT_SP, 17);
        pagerTitleView.setText(tabs.get(index).getName());
        // The tab whose name matches the items string has its badge id changed from car_badge to
        // car_badge_garage, so that one badge can be found by a unique id. The other tabs keep
        // car_badge, which repeats across tabs.
        if (tabs.get(index).getName().equals(this.context.getString(R.string.items))){
            pagerTitleView.findViewById(R.id.car_badge).setId(R.id.car_badge_garage);
        }
        // Each view captures its own index, so each title reports its own position; if no listener
        // is set, the click does nothing.
        pagerTitleView.setOnClickListener(view -> {
            if (tabClickListener != null){
                tabClickListener.onTabClick(index);
            }
        });
        return pagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineHeight(UIUtil.dpToPx(this.context, 2.5));
        // The radius is half of the 2.5dp height, so the line has fully rounded ends.
        indicator.setRoundRadius(UIUtil.dpToPx(this.context, 1.25));
        indicator.setLineWidth(UIUtil.dpToPx(this.context, 16));
        indicator.setColors(context.getResources().getColor(R.color.color_5c4eff), context.getResources().getColor(R.color.color_945bfa));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The indicator fills the navigator, and bottomMargin lifts its bottom edge by that many
        // pixels.
        layoutParams.bottomMargin = bottomMargin;
        indicator.setLayoutParams(layoutParams);
        return indicator;
    }

    public void setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public interface OnTabClickListener{

        void onTabClick(int position);
    }


}
