/*
 * Recomputes RegisterActivity's form after each edit of the text it watches. That text's length
 * shows or hides the password close control. The sign button is enabled only while both the phone,
 * checked with its country code, and the password pass their validators.
 */
package cn.com.bralavan.hayo.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RegisterCodeWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterCodeWatcher(RegisterActivity activity) {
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
        activity.pwdCloseLayout.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        if (activity.phoneValidator.validatePhoneWithCode(activity.phoneEdit.getText(), activity.countryCodeView.getText()) && activity.pwdValidator.validate(activity.pwdEdit.getText()))
            activity.signButton.setEnabled(true);
        else
            activity.signButton.setEnabled(false);
        //光标位置
        activity.pwdEdit.setSelection(activity.pwdEdit.getText().length());
    }
}
