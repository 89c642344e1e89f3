/*
 * Keeps VerifyPhoneActivity's confirm button enabled only while the watched text has at least 4
 * characters and etSecond is non-empty.
 */
package cn.com.bralavan.hayo.ui.setting;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneCodeWatcher implements TextWatcher {
    final VerifyPhoneActivity activity;
    PhoneCodeWatcher(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, "123" disables the button, while "1234" with etSecond holding "x" enables
        // it. The check reruns only on edits to the watched field, not on edits to etSecond.
        if (s.length() >= 4 && activity.mBinding.etSecond.getText().toString().length() > 0) {
            activity.mBinding.btnConfirm.setEnabled(true);
        } else {
            activity.mBinding.btnConfirm.setEnabled(false);
        }
    }

}
