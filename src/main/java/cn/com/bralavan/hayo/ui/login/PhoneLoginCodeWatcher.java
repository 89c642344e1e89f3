/*
 * Updates PhoneLoginActivity's binding after each edit of the text it watches. That text's length
 * shows or hides the password clear and eye controls and, together with the phone field, decides
 * whether login is enabled.
 */
package cn.com.bralavan.hayo.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;


class PhoneLoginCodeWatcher implements TextWatcher {

    final PhoneLoginActivity activity;

    PhoneLoginCodeWatcher(PhoneLoginActivity activity) {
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

        activity.mBinding.passwordClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        activity.mBinding.passwordEye.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

        // With a non-empty phone, 7 characters keep login disabled, 8 to 18 enable it, and 19
        // disable it again.
        if (s.length() >= 8 && s.length() <= 18 && activity.mBinding.phoneEdit.getText().toString().length() > 0)
            activity.mBinding.loginButton.setEnabled(true);
        else
            activity.mBinding.loginButton.setEnabled(false);
        //光标位置
        activity.mBinding.passwordEdit.setSelection(activity.mBinding.passwordEdit.getText().length());
    }
}
