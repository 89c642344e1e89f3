/*
 * Passes one removed item's animation back to the owning item animator. Remove start is reported
 * on start. On end, the listener detaches itself, resets alpha, reports the removal as finished,
 * removes the holder from running removals and asks the animator to check whether all work is
 * done.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewPropertyAnimator;

class RemoveAnimatorListener extends AnimatorListenerAdapter {
    final ItemAnimator itemAnimator;
    final RecyclerView.ViewHolder holder;
    final ViewPropertyAnimator animator;
    final View itemView;

    RemoveAnimatorListener(ItemAnimator itemAnimator, RecyclerView.ViewHolder holder, ViewPropertyAnimator animator, View itemView) {
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.animator = animator;
        this.itemView = itemView;
    }

    public void onAnimationStart(Animator animator) {
        itemAnimator.dispatchRemoveStarting(holder);
    }

    public void onAnimationEnd(Animator animator) {
        //清除残影
        this.animator.setListener(null);
        // The view can be recycled for another item, so it must not keep a faded alpha.
        itemView.setAlpha(1f);
        // 结束时的监听
        itemAnimator.dispatchRemoveFinished(holder);
        itemAnimator.removeAnimations.remove(holder);
        itemAnimator.dispatchFinishedWhenDone();
    }
}
