package cn.com.bralavan.hayo.audio.widget;

import android.support.v7.widget.RecyclerView;

/**
 * 处理卡片左右滑动的事件
 */
public interface SwipeCallback {
    /**
     * direction is 1 for a left swipe and 4 for any other direction, as sent by
     * SwipeTouchCallback.
     */
    void onItemSwiped(RecyclerView.ViewHolder viewholder, int currentPosition, int direction);

    /**
     * @param viewholder  process item ViewHolder
     * @param progress    swipe progress
     * @param xDIRECTION: ItemTouchHelper.LEFT / ItemTouchHelper.RIGHT，未移动时为 1
     */
    void onItemSwiping(RecyclerView.ViewHolder viewholder, float progress,
                       int xDIRECTION);
}
