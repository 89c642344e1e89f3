/*
 * Closes the exit confirmation dialog it was built with when the view is tapped, and never runs
 * that dialog's callback.
 */
package cn.com.bralavan.hayo.avroom.game;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ExitConfirmDialog exitConfirmDialog;

    CancelClickListener(ExitConfirmDialog exitConfirmDialog) {
        this.exitConfirmDialog = exitConfirmDialog;
    }

    @Override
    public void onClick(View view) {
        exitConfirmDialog.dismiss();
    }
}
