/*
 * Cancel click handler for ContributionDialog: hides the soft keyboard from amountInput, then
 * calls the listener's onCancel with the dialog when a listener is set. It does not dismiss the
 * dialog itself.
 */
package cn.com.bralavan.hayo.family.dialog;

import android.view.View;

import com.dratavan.xchat_android_library.utils.KeyboardUtil;

/**
 * ================================================
 * 取消按钮
 * ================================================
 */
class TransferCancelClickListener implements View.OnClickListener {
    final ContributionDialog dialog;

    TransferCancelClickListener(ContributionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtil.hideKeyboard(dialog.getContext(), dialog.amountInput);
        if (dialog.listener != null) {
            dialog.listener.onCancel(dialog);
        }
    }
}
