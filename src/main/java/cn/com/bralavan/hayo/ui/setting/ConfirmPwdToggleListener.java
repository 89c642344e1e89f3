/*
 * Click listener that calls ModifyPwdActivity.togglePasswordVisibility with ivClearTwo and the
 * etEditThree field it pairs with.
 */
package cn.com.bralavan.hayo.ui.setting;

import android.view.View;

class ConfirmPwdToggleListener implements View.OnClickListener {
    final ModifyPwdActivity activity;
    ConfirmPwdToggleListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePasswordVisibility(activity.mBinding.ivClearTwo, activity.mBinding.etEditThree);
    }
}
