package cn.com.bralavan.hayo.ui.widget.magicindicator.abs;

/**
 * What a MagicIndicator shows: it gets the pager's scroll events and is attached to and
 * detached from the indicator.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /**
     * The data set changed: rebuild the tabs.
     */
    void notifyDataSetChanged();
}
