/*
 * Click listener that empties ModifyPwdActivity's etEditTwo field when clicked.
 */
package cn.com.bralavan.hayo.ui.setting;

import android.view.View;

class NewPwdClearListener implements View.OnClickListener {
    final ModifyPwdActivity activity;
    NewPwdClearListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mBinding.etEditTwo.setText("");
    }
}
