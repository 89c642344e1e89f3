package cn.com.bralavan.hayo.ui.widget.marqueeview;

import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;

/**
 * Density-independent pixels to pixels, and the screen width (the helpers of UIUtil) under the
 * name the room views use.
 */
public class DensityUtil extends UIUtil {

    private DensityUtil() {
    }
}
