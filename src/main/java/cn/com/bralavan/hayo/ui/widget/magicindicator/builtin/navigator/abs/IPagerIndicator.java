package cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.abs;

/**
 * A tab indicator under the package name its callers use; see
 * magicindicator.buildins.commonnavigator.abs.IPagerIndicator.
 */
public interface IPagerIndicator extends cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.base.IPagerIndicator {
}
