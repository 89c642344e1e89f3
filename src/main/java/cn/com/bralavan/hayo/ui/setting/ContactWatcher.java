/*
 * Updates the feedback screen's contact counter after every edit of the contact field.
 */
package cn.com.bralavan.hayo.ui.setting;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the contact (phone or mail) has.
 */
class ContactWatcher implements TextWatcher {
    final FeedbackActivity activity;

    ContactWatcher(FeedbackActivity activity) {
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
        // The whole text's length is shown as a bare number, so "abc" shows "3". No cap is written
        // beside it.
        activity.contactCountView.setText(String.valueOf(s.length()));
    }
}
