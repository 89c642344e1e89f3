/*
 * Plays a 500 ms scripted left swipe of one card, posted by CardSwipeHandler. Each frame calls the
 * activity's touch callback onChildDraw with the card moved left by its width times the animated
 * fraction. The final frame calls onSwiped with LEFT and unfreezes the layout that the handler
 * froze.
 */
package cn.com.bralavan.hayo.audio;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

class SwipeAnimationTask implements Runnable {
    final CardSwipeHandler callback;
    final RecyclerView.ViewHolder holder;

    SwipeAnimationTask(CardSwipeHandler callback, RecyclerView.ViewHolder holder) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public void run() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setTarget(holder.itemView);
        animator.addListener(new SwipeAnimatorListener(this));
        final RecyclerView.ViewHolder finalViewHolder = holder;
        animator.addUpdateListener(animation -> {
            float value = animation.getAnimatedFraction();
            // Only the final frame reaches exactly 1. A card 600 px wide at fraction 0.5 is drawn
            // 300 px to the left.
            if (value == 1) {
                callback.activity.touchCallback.onSwiped(finalViewHolder, ItemTouchHelper.LEFT);
                callback.activity.recyclerViewCard.setLayoutFrozen(false);
            } else {
                callback.activity.touchCallback.onChildDraw(callback.activity.recyclerViewCard.getCanvas(),
                        callback.activity.recyclerViewCard,
                        finalViewHolder,
                        -finalViewHolder.itemView.getWidth() * value,
                        finalViewHolder.itemView.getTranslationY(),
                        ItemTouchHelper.ACTION_STATE_SWIPE,
                        false);
            }
        });
        animator.setDuration(500L);
        animator.start();
    }
}
