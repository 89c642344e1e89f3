package cn.com.bralavan.hayo.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Counts what is typed against the cap of the field being edited: 80 characters for the description
 * (type 1), 25 for the nickname (type 2).
 */
class ModifyTextWatcher implements TextWatcher {
    final ModifyInfoActivity activity;

    ModifyTextWatcher(ModifyInfoActivity activity) {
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
        activity.countView.setText(s.length() + "/" + (activity.modifyType == 2 ? 25 : 80));
    }
}
