/*
 * Click listener that calls ModifyPwdActivity.togglePasswordVisibility with ivBackOne and the
 * etEditOne field.
 */
package cn.com.bralavan.hayo.ui.setting;

import android.view.View;

class OldPwdToggleListener implements View.OnClickListener {
    final ModifyPwdActivity activity;
    OldPwdToggleListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePasswordVisibility(activity.mBinding.ivBackOne, activity.mBinding.etEditOne);
    }
}
