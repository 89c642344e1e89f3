package cn.com.bralavan.hayo.avroom.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The room's title may not be blank: the confirm button is on only while the title has text.
 */
class RoomTitleTextWatcher implements TextWatcher {
    final RoomTitleEditActivity activity;

    RoomTitleTextWatcher(RoomTitleEditActivity activity) {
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
        activity.mBinding.tvConfirm.setEnabled(s.toString().trim().length() > 0);
    }
}
