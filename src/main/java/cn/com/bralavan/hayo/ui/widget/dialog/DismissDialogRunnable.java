/*
 * Runnable that dismisses the given MagicBangNoticeDialog when run, so the dismissal can be posted
 * for later.
 */
package cn.com.bralavan.hayo.ui.widget.dialog;

class DismissDialogRunnable implements Runnable {
    final MagicBangNoticeDialog dialog;

    DismissDialogRunnable(MagicBangNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
