/*
 * Forwards bottle container events to the voice match activity. A choice on a bottle hides the
 * voice group when a new bottle will be chosen, sends the like or dislike request, and plays the
 * choice animation; a match state change shows the tips dialog.
 */
package cn.com.bralavan.hayo.audio;

import android.view.View;

import cn.com.bralavan.hayo.audio.view.VoiceMatchCallback;

import com.dratavan.xchat_android_core.audio.bean.VoiceMatchInfo;

class BottleContainerListener implements VoiceMatchCallback {
    final VoiceMatchActivity activity;

    BottleContainerListener(VoiceMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVoiceMatched(VoiceMatchInfo info, boolean like, boolean reChooseBottle) {
        if (reChooseBottle) {
            activity.groupVoiceLayout.setVisibility(View.INVISIBLE);
        }
        activity.sendLikeRequest(info, like, reChooseBottle);
        // Passing false makes applyLikeState skip dismissCurrent for choices that come from the
        // container.
        activity.applyLikeState(like, false);
    }

    @Override
    public void onMatchStateChanged(boolean matching) {
        activity.showTipsDialog(matching);
    }
}
