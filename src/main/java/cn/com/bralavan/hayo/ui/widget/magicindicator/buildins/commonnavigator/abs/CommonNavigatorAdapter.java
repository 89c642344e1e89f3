package cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * NavigatorAdapter under the name some adapters extend.
 */
public abstract class CommonNavigatorAdapter extends NavigatorAdapter {
}
