/*
 * Handles the join dialog's cancel button: hides the soft keyboard from the number field, then
 * reports onCancel if a listener is set, without dismissing the dialog itself.
 */
package cn.com.bralavan.hayo.family.dialog;

import android.view.View;

import com.dratavan.xchat_android_library.utils.KeyboardUtils;

class JoinCancelListener implements View.OnClickListener {

    final JoinFamilyDialog dialog;

    JoinCancelListener(JoinFamilyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(dialog.getContext(), dialog.inputView);
        if (dialog.listener != null) {
            dialog.listener.onCancel(dialog);
        }
    }
}
