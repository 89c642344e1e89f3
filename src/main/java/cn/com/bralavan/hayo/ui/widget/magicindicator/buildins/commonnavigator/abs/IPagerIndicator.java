package cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.abs;

import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark under (or behind) the selected tab; it follows the pager's scrolling between the tab
 * positions it was given.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
