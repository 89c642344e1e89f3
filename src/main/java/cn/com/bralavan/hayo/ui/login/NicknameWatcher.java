/*
 * Updates AddUserInfoActivity after each nickname edit: it sets the counter to length over 25 (for
 * example 7/25), moves the cursor to the end, and asks the activity to recompute its submit state.
 */
package cn.com.bralavan.hayo.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

class NicknameWatcher implements TextWatcher {
    final AddUserInfoActivity activity;

    NicknameWatcher(AddUserInfoActivity activity) {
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
        activity.binding.tvNickCount.setText(s.length() + "/25");
        // The cursor is moved to the end after every change, even one made in the middle of the
        // text.
        activity.binding.etNick.setSelection(activity.binding.etNick.getText().toString().length());
        activity.updateSubmitState();
    }
}
