/*
 * Text watcher for ModifyPwdActivity that shows the ivClearOne view while the watched text is
 * non-empty and hides it once the text is empty. It reads the activity's mBinding field directly,
 * so that binding must exist before text changes arrive.
 */
package cn.com.bralavan.hayo.ui.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class PasswordTextWatcher implements TextWatcher {

    final ModifyPwdActivity activity;

    PasswordTextWatcher(ModifyPwdActivity context) {
        this.activity = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            activity.mBinding.ivClearOne.setVisibility(View.GONE);
        } else {
            activity.mBinding.ivClearOne.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
