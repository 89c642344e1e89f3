package cn.com.bralavan.hayo.common.widget.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Stay button of the exit-room dialog: closes that dialog when clickDismiss, then calls onCancel.
 */
class ExitCancelListener implements View.OnClickListener {
    final DialogManager manager;
    final boolean clickDismiss;
    final Dialog dialog;
    final DialogManager.DialogCallback clickListener;

    ExitCancelListener(DialogManager manager, boolean clickDismiss, Dialog dialog, DialogManager.DialogCallback clickListener) {
        this.manager = manager;
        this.clickDismiss = clickDismiss;
        this.dialog = dialog;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first when asked to, so the callback may open the next one.
        if (clickDismiss) {
            dialog.dismiss();
        }
        if (clickListener != null) {
            clickListener.onCancel();
        }
    }
}
