package cn.com.bralavan.hayo.ui.widget.dialog;

/**
 * Posted for monster status 4 to close the dialog 10 seconds after creation.
 */
class MonsterLeaveDismissTask implements Runnable {
    final MonsterDialog dialog;

    MonsterLeaveDismissTask(MonsterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
