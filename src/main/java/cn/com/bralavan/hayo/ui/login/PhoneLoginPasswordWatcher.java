/*
 * Updates PhoneLoginActivity's binding after each edit of the text it watches. That text's length
 * shows or hides the phone clear control and, together with the password length, decides whether
 * login is enabled.
 */
package cn.com.bralavan.hayo.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;


class PhoneLoginPasswordWatcher implements TextWatcher {

    final PhoneLoginActivity activity;

    PhoneLoginPasswordWatcher(PhoneLoginActivity activity) {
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

        activity.mBinding.phoneClear.
                setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

        // These use the same 8 to 18 password bounds as PhoneLoginCodeWatcher, so editing either
        // field gives the same button state.
        if (s.length() > 0 && activity.mBinding.passwordEdit.getText().length() >= 8 && activity.mBinding.passwordEdit.getText().length() <= 18)
            activity.mBinding.loginButton.setEnabled(true);
        else
            activity.mBinding.loginButton.setEnabled(false);
        //光标位置
        activity.mBinding.phoneEdit.setSelection(activity.mBinding.phoneEdit.getText().toString().length());
    }
}
