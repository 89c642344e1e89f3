package cn.com.bralavan.hayo.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * The clear button of the first password field shows only while the field has text.
 */
class FirstPwdWatcher implements TextWatcher {
    final SetPassWordActivity activity;

    FirstPwdWatcher(SetPassWordActivity activity) {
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
        activity.mBinding.llPwdFirstClose.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
