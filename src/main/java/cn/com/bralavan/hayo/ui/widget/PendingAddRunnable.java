/*
 * Starts the add animation for every holder in one pending batch. It then clears the batch and
 * takes it out of the animator's additionsList.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

class PendingAddRunnable implements Runnable {
    final ItemAnimator itemAnimator;
    final ArrayList addHolders;

    PendingAddRunnable(ItemAnimator itemAnimator, ArrayList addHolders) {
        this.itemAnimator = itemAnimator;
        this.addHolders = addHolders;
    }

    public void run() {
        for (RecyclerView.ViewHolder holder : (ArrayList<RecyclerView.ViewHolder>) addHolders) {
            itemAnimator.animateAddImpl(holder);
        }
        addHolders.clear();
        itemAnimator.additionsList.remove(addHolders);
    }
}
