/*
 * Counts a heart as active while its animation runs, then queues removal of its view from the
 * parent once the animation ends.
 */
package com.dratavan.xchat_android_library.heart;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

class RemoveOnEndListener implements Animation.AnimationListener {
    final HeartAnimator animator;
    final ViewGroup parent;
    final View view;

    RemoveOnEndListener(HeartAnimator animator, ViewGroup parent, View view) {
        this.animator = animator;
        this.parent = parent;
        this.view = view;
    }

    public void onAnimationStart(Animation animation) {
        this.animator.activeCount.incrementAndGet();
    }

    public void onAnimationEnd(Animation animation) {
        // Removal is posted to the main-thread handler, so it runs after this end callback has
        // returned.
        this.animator.handler.post(new RemoveViewTask(this));
        this.animator.activeCount.decrementAndGet();
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
