package cn.com.bralavan.hayo.avroom.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The description may be empty, but it changes what confirm sends, so confirm follows the title
 * again (on only while the title has text).
 */
class RoomDescTextWatcher implements TextWatcher {
    final RoomTitleEditActivity activity;

    RoomDescTextWatcher(RoomTitleEditActivity activity) {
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
        activity.mBinding.tvConfirm.setEnabled(activity.mBinding.etTitle.getText().toString().trim().length() > 0);
    }
}
