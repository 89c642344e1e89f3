/*
 * Passes the life cycle of one added item's fade-in back to the owning item animator. Start is
 * reported on start, and a cancelled view gets its alpha reset. On end, the listener detaches
 * itself, reports the add as finished, removes the holder from running adds and asks the animator
 * to check whether all work is done.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewPropertyAnimator;

class AddAnimatorListener extends AnimatorListenerAdapter {
    final ItemAnimator itemAnimator;
    final RecyclerView.ViewHolder holder;
    final View itemView;
    final ViewPropertyAnimator animator;

    AddAnimatorListener(ItemAnimator itemAnimator, RecyclerView.ViewHolder holder, View itemView, ViewPropertyAnimator animator) {
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.itemView = itemView;
        this.animator = animator;
    }

    public void onAnimationStart(Animator animator) {
        itemAnimator.dispatchAddStarting(holder);
    }

    /**
     * Cancel only resets the alpha. The Animator end callback still follows and does the
     * bookkeeping.
     */
    public void onAnimationCancel(Animator animator) {
        //清除残影
        itemView.setAlpha(1f);
    }

    public void onAnimationEnd(Animator animator) {
        // Detaching first keeps this listener from firing for a later animation run on the same
        // ViewPropertyAnimator.
        this.animator.setListener(null);
        // 结束时的监听
        itemAnimator.dispatchAddFinished(holder);
        // The holder leaves addAnimations before dispatchFinishedWhenDone runs.
        itemAnimator.addAnimations.remove(holder);
        itemAnimator.dispatchFinishedWhenDone();
    }
}
