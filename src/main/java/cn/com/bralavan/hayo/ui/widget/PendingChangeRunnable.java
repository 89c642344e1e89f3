/*
 * Starts the change animation for every ChangeInfo in one pending batch. It then clears the batch
 * and takes it out of the animator's changesList.
 */
package cn.com.bralavan.hayo.ui.widget;

import java.util.ArrayList;

class PendingChangeRunnable implements Runnable {
    final ItemAnimator itemAnimator;
    final ArrayList changeInfos;

    PendingChangeRunnable(ItemAnimator itemAnimator, ArrayList changeInfos) {
        this.itemAnimator = itemAnimator;
        this.changeInfos = changeInfos;
    }

    @Override
    public void run() {
        for (ItemAnimator.ChangeInfo changeInfo : (ArrayList<ItemAnimator.ChangeInfo>) changeInfos) {
            itemAnimator.animateChangeImpl(changeInfo);
        }
        changeInfos.clear();
        itemAnimator.changesList.remove(changeInfos);
    }
}
