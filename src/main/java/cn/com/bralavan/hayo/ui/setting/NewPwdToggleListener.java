package cn.com.bralavan.hayo.ui.setting;

import android.view.View;

/**
 * Click listener that calls ModifyPwdActivity.togglePasswordVisibility with ivBackThree and the
 * etEditTwo field.
 */
class NewPwdToggleListener implements View.OnClickListener {
    final ModifyPwdActivity activity;
    NewPwdToggleListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePasswordVisibility(activity.mBinding.ivBackThree, activity.mBinding.etEditTwo);
    }
}
