package cn.com.bralavan.hayo.audio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Unfreezes the card stack when a swipe animation is cancelled, since only its last frame does it
 * otherwise and a cancelled one never gets there.
 */
class SwipeAnimatorListener extends AnimatorListenerAdapter {
    final SwipeAnimationTask task;

    SwipeAnimatorListener(SwipeAnimationTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        task.callback.activity.recyclerViewCard.setLayoutFrozen(false);
    }
}
