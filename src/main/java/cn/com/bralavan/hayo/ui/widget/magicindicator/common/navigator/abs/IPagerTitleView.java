package cn.com.bralavan.hayo.ui.widget.magicindicator.common.navigator.abs;

/**
 * A tab title under the package name its callers use; see
 * magicindicator.buildins.commonnavigator.abs.IPagerTitleView.
 */
public interface IPagerTitleView extends cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.abs.IPagerTitleView {
}
