/*
 * Handles swipes of the text cards on the recording page. While a card is dragged it fades in step
 * with the drag. Once a card leaves, its alpha is reset and a statistics event is sent. The card
 * is then removed from the adapter, and more cards are requested when fewer than three remain.
 */
package cn.com.bralavan.hayo.audio;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;

import cn.com.bralavan.hayo.audio.widget.SwipeCallback;

import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

class RecordingSwipeListener implements SwipeCallback {
    final RecordingVoiceActivity activity;

    RecordingSwipeListener(RecordingVoiceActivity activity) {
        this.activity = activity;
    }

    /**
     * 拖动监听
     *
     * @param viewHolder 被拖动的卡片
     * @param fraction   拖动的比例
     * @param direction  卡片滑动的方向
     */
    @Override
    public void onItemSwiping(final RecyclerView.ViewHolder viewHolder, final float fraction, final int direction) {
        Log.e("OnSwipeListener", "onSwiping--->VH = " + viewHolder + "   滑动进度的比例 = " + fraction + "   卡片的滑动方向 = " + (
                direction == ItemTouchHelper.LEFT ?
                        "左边" : direction == ItemTouchHelper.RIGHT ? "右边" : "未知方向"));

        // Alpha falls linearly to 0.8 at a full swipe; a fraction of 0.5 or -0.5 gives 0.9.
        viewHolder.itemView.setAlpha(1 - Math.abs(fraction) * 0.2f);
    }

    /**
     * 拖动完成监听
     *
     * @param viewHolder 滑出去的Item
     * @param index      该Item原来的索引
     * @param direction  卡片的滑动方向
     */
    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int index, int direction) {
        Log.e("OnSwipeListener", "onSwiped--->VH = " + viewHolder + "   滑出去的卡片的索引 = " + index + "   卡片的滑动方向 = " + (
                direction == 1 ?
                        "左边" : direction == 4 ? "右边" : "未知方向"));


        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_SOUND_TEXT_SWITCH,
                "我的声音-切换文案");
        // RecyclerView reuses item views, so alpha goes back to fully opaque before the item is
        // removed.
        viewHolder.itemView.setAlpha(1);
        activity.adapter.removeItem(index);

        // The load is posted so it runs after this swipe callback returns. With 2 cards left a new
        // batch is requested; with 3 cards nothing is requested.
        if (activity.adapter.getItemCount() < 3) {
            activity.recyclerViewCard.post(() -> activity.getMvpPresenter().loadVoiceCards());
        }
    }
}
