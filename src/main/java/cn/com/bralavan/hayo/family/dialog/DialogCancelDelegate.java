/*
 * Cancel click handler for InviteConfirmDialog: forwards the click to the dialog's listener as
 * onCancel with the dialog itself, and does nothing when no listener is set.
 */
package cn.com.bralavan.hayo.family.dialog;

import android.view.View;

/**
 * ================================================
 * dialog取消按钮
 * ================================================
 */
class DialogCancelDelegate implements View.OnClickListener {
    final InviteConfirmDialog dialog;

    DialogCancelDelegate(InviteConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onCancel(dialog);
        }
    }
}
