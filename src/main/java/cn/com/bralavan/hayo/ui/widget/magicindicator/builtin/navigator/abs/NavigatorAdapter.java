package cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.abs;

/**
 * The navigator adapter under the package name its subclasses use; see
 * magicindicator.buildins.commonnavigator.abs.NavigatorAdapter.
 */
public abstract class NavigatorAdapter extends cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.abs.NavigatorAdapter {
}
