/*
 * Passes the life cycle of one moved item's translate animation back to the owning item animator.
 * Move start is reported on start, and leftover translation is cleared on cancel. On end, the
 * listener detaches itself, reports the move as finished, removes the holder from running moves
 * and asks the animator to check whether all work is done.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewPropertyAnimator;

class MoveAnimatorListener extends AnimatorListenerAdapter {
    final ItemAnimator itemAnimator;
    final RecyclerView.ViewHolder holder;
    final int deltaX;
    final View itemView;
    final int deltaY;
    final ViewPropertyAnimator animator;

    MoveAnimatorListener(ItemAnimator itemAnimator, RecyclerView.ViewHolder holder, int deltaX, View itemView, int deltaY, ViewPropertyAnimator animator) {
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.deltaX = deltaX;
        this.itemView = itemView;
        this.deltaY = deltaY;
        this.animator = animator;
    }

    public void onAnimationStart(Animator animator) {
        itemAnimator.dispatchMoveStarting(holder);
    }

    public void onAnimationCancel(Animator animator) {
        // Only the axes that moved are reset, e.g. deltaX 0 and deltaY 120 clear just the Y
        // translation.
        if (deltaX != 0) {
            //清除残影
            itemView.setTranslationX(0);
        }
        if (deltaY != 0) {
            //清除残影
            itemView.setTranslationY(0);
        }
    }

    public void onAnimationEnd(Animator animator) {
        // Detaching keeps a later animation on this view from calling back here. The holder then
        // leaves moveAnimations before the completion check runs.
        this.animator.setListener(null);
        // 结束时的监听
        itemAnimator.dispatchMoveFinished(holder);
        itemAnimator.moveAnimations.remove(holder);
        itemAnimator.dispatchFinishedWhenDone();
    }
}
