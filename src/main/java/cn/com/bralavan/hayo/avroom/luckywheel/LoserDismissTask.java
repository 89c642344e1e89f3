/*
 * Runnable posted after the loser popup appears; it dismisses the shared dialog only if that
 * dialog is still showing.
 */
package cn.com.bralavan.hayo.avroom.luckywheel;

class LoserDismissTask implements Runnable {
    final LuckyWheelDialogs dialogs;

    LoserDismissTask(LuckyWheelDialogs dialogs) {
        this.dialogs = dialogs;
    }

    @Override
    public void run() {
        if (dialogs.dialog.isShowing()) {
            dialogs.dialog.dismissDialog();
        }
    }
}
