/*
 * Text watcher for ModifyPwdActivity that shows ivBackTwo while the watched text is non-empty and
 * hides it otherwise. Only onTextChanged does any work.
 */
package cn.com.bralavan.hayo.ui.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class NewPwdWatcher implements TextWatcher {
    final ModifyPwdActivity activity;
    NewPwdWatcher(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space; null text also
        // counts as empty.
        if (TextUtils.isEmpty(s)) {
            activity.mBinding.ivBackTwo.setVisibility(View.GONE);
        } else {
            activity.mBinding.ivBackTwo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
