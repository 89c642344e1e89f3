package cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.titles;

import android.content.Context;

/**
 * The text tab title under the package name its subclasses use; see
 * magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView.
 */
public class SimplePagerTitleView extends cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView {

    public SimplePagerTitleView(Context context) {
        super(context);
    }
}
