/*
 * Handles the transfer dialog's cancel button: hides the keyboard from the amount field, then
 * reports onCancel if a listener is set, without dismissing the dialog.
 */
package cn.com.bralavan.hayo.family.dialog;

import android.view.View;

import com.dratavan.xchat_android_library.utils.KeyboardUtils;

class TransferCancelListener implements View.OnClickListener {

    final TransferDialog dialog;

    TransferCancelListener(TransferDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(dialog.getContext(), dialog.amountInput);
        if (dialog.listener != null) {
            dialog.listener.onCancel(dialog);
        }
    }
}
