/*
 * Dismisses the monster dialog when run. MonsterDialog posts it 30 seconds after opening for
 * status 3.
 */
package cn.com.bralavan.hayo.ui.widget.dialog;

class MonsterArrivalDismissTask implements Runnable {
    final MonsterDialog dialog;

    MonsterArrivalDismissTask(MonsterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
