/*
 * Click listener that empties ModifyPwdActivity's etEditThree field when clicked.
 */
package cn.com.bralavan.hayo.ui.setting;

import android.view.View;

class ConfirmPwdClearListener implements View.OnClickListener {
    final ModifyPwdActivity activity;
    ConfirmPwdClearListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mBinding.etEditThree.setText("");
    }
}
