package cn.com.bralavan.hayo.ui.widget.magicindicator.common;

/**
 * The tab indicators' size helpers under the package name its callers import; see
 * magicindicator.buildins.UIUtil.
 */
public class UIUtil extends cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil {

    private UIUtil() {
    }
}
