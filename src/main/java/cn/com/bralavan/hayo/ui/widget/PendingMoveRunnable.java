/*
 * Starts the move animation for every MoveInfo in one pending batch, using its holder and from/to
 * coordinates. It then clears the batch and takes it out of the animator's movesList.
 */
package cn.com.bralavan.hayo.ui.widget;

import java.util.ArrayList;

class PendingMoveRunnable implements Runnable {
    final ItemAnimator itemAnimator;
    final ArrayList moveInfos;

    PendingMoveRunnable(ItemAnimator itemAnimator, ArrayList moveInfos) {
        this.itemAnimator = itemAnimator;
        this.moveInfos = moveInfos;
    }

    @Override
    public void run() {
        for (ItemAnimator.MoveInfo moveInfo : (ArrayList<ItemAnimator.MoveInfo>) moveInfos) {
            itemAnimator.animateMoveImpl(moveInfo.holder, moveInfo.fromX,
                    moveInfo.fromY, moveInfo.toX, moveInfo.toY);
        }
        moveInfos.clear();
        itemAnimator.movesList.remove(moveInfos);
    }
}
