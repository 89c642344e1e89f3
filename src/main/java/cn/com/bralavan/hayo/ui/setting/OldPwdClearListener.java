/*
 * Click listener that empties ModifyPwdActivity's etEditOne field when clicked.
 */
package cn.com.bralavan.hayo.ui.setting;

import android.view.View;

class OldPwdClearListener implements View.OnClickListener {
    final ModifyPwdActivity activity;
    OldPwdClearListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mBinding.etEditOne.setText("");
    }
}
