package cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab title. It hears when it becomes selected or deselected, and how far the pager has moved
 * it in (enter) or out (leave), 0 to 1, for transitions.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
