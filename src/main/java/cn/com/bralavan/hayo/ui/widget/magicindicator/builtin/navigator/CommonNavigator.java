package cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator;

import android.content.Context;

/**
 * The tab navigator under the package name its callers import; see
 * magicindicator.buildins.commonnavigator.CommonNavigator.
 */
public class CommonNavigator extends cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator {

    public CommonNavigator(Context context) {
        super(context);
    }
}
