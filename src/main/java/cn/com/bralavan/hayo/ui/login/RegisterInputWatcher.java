/*
 * Recomputes RegisterActivity's form after each edit of the phone text, deciding whether the code
 * view and the sign button can be used.
 */
package cn.com.bralavan.hayo.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.com.bralavan.hayo.R;

class RegisterInputWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterInputWatcher(RegisterActivity activity) {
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
        // Any non-empty text shows the close control, whether or not the phone is valid.
        activity.phoneCloseLayout.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        //相关手机号处理
        if (activity.phoneValidator.validatePhoneWithCode(activity.phoneEdit.getText(), activity.countryCodeView.getText())) {
            // A valid phone enables the code view even while codeTimer runs; only the color tells
            // whether a countdown is active.
            activity.codeView.setEnabled(true);
            // codeTimer may be null, so the null test has to come before isCounting.
            if (activity.codeTimer != null && activity.codeTimer.isCounting()) {
                activity.codeView.setTextColor(activity.getResources().getColor(R.color.color_FE709B));
            } else {
                activity.codeView.setTextColor(activity.getResources().getColor(R.color.color_26F0CE));
            }

            if (activity.pwdValidator.validate(activity.pwdEdit.getText()))
                activity.signButton.setEnabled(true);
            else
                activity.signButton.setEnabled(false);
        } else {
            // An invalid phone disables both controls and greys the code view, regardless of the
            // password.
            activity.signButton.setEnabled(false);
            activity.codeView.setEnabled(false);
            activity.codeView.setTextColor(activity.getResources().getColor(R.color.color_CBD4DD));
        }
        //光标位置
        activity.phoneEdit.setSelection(activity.phoneEdit.getText().length());
    }
}
