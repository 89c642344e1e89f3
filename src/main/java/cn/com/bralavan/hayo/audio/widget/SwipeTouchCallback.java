/*
 * ItemTouchHelper callback that turns horizontal card swipes into tilt and stacking effects and
 * forwards progress and results to an optional SwipeCallback. Movement is allowed only when the
 * list uses VoiceCardLayoutManager, and only left or right; drag-reordering is refused. While a
 * swipe is drawn, onChildDraw converts the offset into a ratio between -1 and 1. It tilts the
 * swiped card, rescales the cards beneath and reports the ratio. onSwiped reports the card's
 * position with a direction code, and clearView restores the card's transform when the interaction
 * ends.
 */
package cn.com.bralavan.hayo.audio.widget;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;

/**
 * 用带监听的方式来处理 列表不同的左右滑动
 */
public class SwipeTouchCallback extends ItemTouchHelper.Callback {

    private SwipeCallback swipeListener;

    public void setSwipeListener(SwipeCallback swipeListener) {
        this.swipeListener = swipeListener;
    }

    // 禁止上下拖拽
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Returning false refuses every reorder; with zero drag flags in getMovementFlags, cards
        // can only be swiped.
        return false;
    }

    // 允许左右方向拖动
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // With any other layout manager the flags stay 0, so ItemTouchHelper neither swipes nor
        // drags the item.
        int flag = 0;
        // 只有VoiceCardLayoutManager的时候可以左右移动
        if (recyclerView.getLayoutManager() instanceof VoiceCardLayoutManager) {
            flag = ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT);
        }
        return flag;
    }

    // 用户是否可以滑动列表
    @Override
    public boolean isItemViewSwipeEnabled() {
        Log.e("ItemTouchHelperCallback", "isItemViewSwipeEnabled--->");
        return true;
    }

    // 恢复卡片的旋转、透明度和缩放
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        Log.e("ItemTouchHelperCallback", "clearView--->");
        final View itemView = viewHolder.itemView;
        // 恢复
        itemView.setRotation(0f);
        itemView.setAlpha(1.0f);
        itemView.setScaleY(1f);
        itemView.setScaleX(1f);
    }

    // 只打印选中状态的变化
    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        Log.e("ItemTouchHelperCallback", "onSelectedChanged--->" + ((viewHolder == null) ? "onSelectedChanged()--->结束" : "onSelectedChanged()--->开始") + actionState);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        Log.e("ItemTouchHelperCallback", "onSwiped--->");
        // 移除本次的监听
        viewHolder.itemView.setOnTouchListener(null);
        // 获取列表的位置
        int layoutPosition = viewHolder.getLayoutPosition();
        // 通知监听器卡片已被滑出
        if (swipeListener != null) {
            // The direction is reported as a code. ItemTouchHelper.LEFT becomes 1, and any other
            // direction becomes 4; given the movement flags, that can only be RIGHT.
            swipeListener.onItemSwiped(viewHolder, layoutPosition,
                    direction == ItemTouchHelper.LEFT ? 1
                            : 4);
        }
    }

    // 获取滑动距离
    private float getSwipeDistance(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The swipe-complete distance is the list width times the swipe threshold. With the
        // default threshold of 0.5 and a 1000 px list, that is 500 px.
        return recyclerView.getWidth() * getSwipeThreshold(viewHolder);
    }

    /**
     * @param isCurrentlyActive true if this view is currently being controlled by the user or
     *                          false if it is simulating a swipe / drag caused by user's action
     */
    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        Log.e("ItemTouchHelperCallback", "onChildDraw--->  dX = " + dX + "  dY = " + dY + "  actionState = " + actionState + "  isCurrentlyActive = " + isCurrentlyActive);

        final View itemView = viewHolder.itemView;
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

            // dX is signed and negative to the left. Dividing by the threshold distance and
            // clamping gives -1..1. For example, dX -250 over 500 px gives -0.5, which tilts the
            // card by -7.5 degrees.
            float ratio = dX / getSwipeDistance(recyclerView, viewHolder);

            if (ratio > 1) {
                ratio = 1;
            } else if (ratio < -1) {
                ratio = -1;
            }
            // 设置角度
            itemView.setRotation(15f * ratio);

            final int childCount = recyclerView.getChildCount();
            // The last child is never adjusted, and with more than three children the first is
            // skipped too. Child i is scaled to 1 minus 0.1 per position it sits before the last
            // child, growing by up to 0.1 as |ratio| reaches 1. It is shifted down by that depth
            // minus |ratio|, in fourteenths of the swiped card's height. For example, with 4
            // children, child 1 moves from scale 0.8 and a 2/14 offset toward 0.9 and 1/14.
            if (childCount > 3) {
                //大于3张时
                for (int i = 1; i < childCount - 1; i++) {//第一张不处理保持不变
                    final View cardItemView = recyclerView.getChildAt(i);
                    float scale = 1 - (childCount - i - 1) * 0.1f;
                    cardItemView.setScaleX(scale + Math.abs(ratio) * 0.1f);
                    cardItemView.setScaleY(scale + Math.abs(ratio) * 0.1f);
                    cardItemView.setTranslationY((childCount - i - 1 - Math.abs(ratio)) * itemView.getMeasuredHeight() / 14f);
                }
            } else {
                // With three or fewer children, every child except the last uses the same formula.
                for (int i = 0; i < childCount - 1; i++) {
                    final View cardItemView = recyclerView.getChildAt(i);
                    float scale = 1 - (childCount - i - 1) * 0.1f;
                    cardItemView.setScaleX(scale + Math.abs(ratio) * 0.1f);
                    cardItemView.setScaleY(scale + Math.abs(ratio) * 0.1f);
                    cardItemView.setTranslationY((childCount - i - 1 - Math.abs(ratio)) * itemView.getMeasuredHeight() / 14f);
                }
            }

            // Reports the clamped ratio with LEFT when it is negative, RIGHT when positive, and 1
            // when the card is at rest, as SwipeCallback documents.
            if (swipeListener != null) {
                if (ratio != 0) {
                    swipeListener.onItemSwiping(viewHolder, ratio, ratio < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT);
                } else {
                    swipeListener.onItemSwiping(viewHolder, ratio, 1);
                }
            }

        }
    }
}
