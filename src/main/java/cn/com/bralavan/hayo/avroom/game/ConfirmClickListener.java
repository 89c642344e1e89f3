/*
 * On tap, runs the owning dialog's confirm callback and then dismisses the dialog; if no callback
 * was given, the tap does nothing and the dialog stays open.
 */
package cn.com.bralavan.hayo.avroom.game;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ExitConfirmDialog exitConfirmDialog;

    ConfirmClickListener(ExitConfirmDialog exitConfirmDialog) {
        this.exitConfirmDialog = exitConfirmDialog;
    }

    @Override
    public void onClick(View view) {
        if (exitConfirmDialog.callback != null) {
            exitConfirmDialog.callback.onOk();
            exitConfirmDialog.dismiss();
        }
    }
}
