/*
 * Enables the verify screen's confirm button only while the watched input and the etSecond field
 * both hold enough text.
 */
package cn.com.bralavan.hayo.ui.setting;

import android.text.Editable;
import android.text.TextWatcher;

class VerifyCodeWatcher implements TextWatcher {
    final VerifyPhoneActivity activity;

    VerifyCodeWatcher(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The watched text needs at least 4 characters and etSecond at least one. For example,
        // "123" keeps the button disabled, while "1234" with etSecond filled enables it. Edits to
        // etSecond alone do not run this check.
        if (s.length() >= 4
                && this.activity.mBinding.etSecond.getText().toString().length() > 0) {
            this.activity.mBinding.btnConfirm.setEnabled(true);
        } else {
            this.activity.mBinding.btnConfirm.setEnabled(false);
        }
    }
}
