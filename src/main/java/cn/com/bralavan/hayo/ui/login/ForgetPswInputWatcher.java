/*
 * Recomputes the ForgetPswActivity form after each edit of the phone text, deciding whether the
 * code button and the sign button can be used.
 */
package cn.com.bralavan.hayo.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.com.bralavan.hayo.R;

class ForgetPswInputWatcher implements TextWatcher {

    final ForgetPswActivity activity;

    ForgetPswInputWatcher(ForgetPswActivity activity) {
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
        // Any non-empty text shows the clear control, whether or not the phone is valid.
        activity.phoneClearLayout.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        //相关手机号处理
        if (activity.accountValidator.validatePhoneWithCode(activity.phoneEdit.getText(), activity.countryCodeView.getText())) {
            // A valid phone enables the code button even while the countdown runs; only its color
            // shows whether a countdown is active.
            activity.codeButton.setEnabled(true);
            // countDownTimer may be null, so the null check must come before isCounting.
            if (activity.countDownTimer != null && activity.countDownTimer.isCounting()) {
                activity.codeButton.setTextColor(activity.getResources().getColor(R.color.color_FE709B));
            } else {
                activity.codeButton.setTextColor(activity.getResources().getColor(R.color.color_26F0CE));
            }

            if (activity.passWordValidator.validate(activity.pwdEdit.getText()))
                activity.signButton.setEnabled(true);
            else
                activity.signButton.setEnabled(false);
        } else {
            // An invalid phone disables both buttons and greys the code button, whatever the
            // password field holds.
            activity.signButton.setEnabled(false);
            activity.codeButton.setEnabled(false);
            activity.codeButton.setTextColor(activity.getResources().getColor(R.color.color_CBD4DD));
        }
        //光标位置
        activity.phoneEdit.setSelection(activity.phoneEdit.getText().length());
    }
}
