/*
 * Turns a swipe request on a voice card into an animated left swipe, and ignores requests that
 * come within one second of the last accepted one.
 */
package cn.com.bralavan.hayo.audio;

import android.support.v7.widget.RecyclerView;

import cn.com.bralavan.hayo.audio.adapter.SwipeCardAdapter;

class CardSwipeHandler implements SwipeCardAdapter.OnCardSwipeListener {
    final RecordingVoiceActivity activity;

    CardSwipeHandler(RecordingVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeRequest(RecyclerView.ViewHolder holder) {
        long curTime = System.currentTimeMillis();
        // startTime lives on the activity: a request 1500 ms after the last accepted one passes,
        // and one at 800 ms is dropped.
        if ((curTime - activity.startTime) < 1000L) {
            return;
        }
        activity.startTime = curTime;

        // The layout stays frozen until SwipeAnimationTask reaches the last frame of its animation
        // and unfreezes it.
        activity.recyclerViewCard.setLayoutFrozen(true);
        activity.recyclerViewCard.post(new SwipeAnimationTask(this, holder));
    }
}
