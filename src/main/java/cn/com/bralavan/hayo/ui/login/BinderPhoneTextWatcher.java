/*
 * Turns the bind button on only while both the phone field and the SMS code field hold text,
 * checking both again after each edit it sees.
 */
package cn.com.bralavan.hayo.ui.login;

import android.text.Editable;

import com.dratavan.xchat_android_library.utils.SimpleTextWatcher;

class BinderPhoneTextWatcher extends SimpleTextWatcher {

    final BinderPhoneActivity activity;

    BinderPhoneTextWatcher(BinderPhoneActivity context) {
        super();
        this.activity = context;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null or empty text in either field disables the button; for example, a filled phone
        // with an empty code gives false.
        if (activity.phoneInput.getText() != null && activity.phoneInput.getText().length() > 0
                && activity.smsCodeInput.getText()!=null && activity.smsCodeInput.getText().length() > 0) {
            activity.bindButton.setEnabled(true);
        } else {
            activity.bindButton.setEnabled(false);
        }
    }

}
