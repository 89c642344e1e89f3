/*
 * Runnable posted three seconds after the winner popup appears; it stops the rotation animator,
 * detaches its listeners, then dismisses the shared dialog if it is still showing.
 */
package cn.com.bralavan.hayo.avroom.luckywheel;

import android.animation.ValueAnimator;

class WinnerDismissTask implements Runnable {
    final LuckyWheelDialogs dialogs;
    final ValueAnimator animator;

    WinnerDismissTask(LuckyWheelDialogs dialogs, ValueAnimator animator) {
        this.dialogs = dialogs;
        this.animator = animator;
    }

    @Override
    public void run() {
        // Cancelling stops the infinite repeat, and removing the listeners drops the animator's
        // hold on the light view.
        animator.cancel();
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        if (dialogs.dialog.isShowing()) {
            dialogs.dialog.dismissDialog();
        }
    }
}
