package cn.com.bralavan.hayo.ui.widget.magicindicator.common.navigator.indicators;

import android.content.Context;

/**
 * The line indicator under the package name its callers use; see
 * magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator.
 */
public class LinePagerIndicator extends cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator {

    public LinePagerIndicator(Context context) {
        super(context);
    }
}
