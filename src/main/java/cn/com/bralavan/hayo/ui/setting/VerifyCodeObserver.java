/*
 * Handles the code check sent by VerifyPhoneActivity.submit outside modify-phone mode. On success
 * it closes the dialog, sets the activity's codeType to 4, then either opens ModifyPwdActivity
 * with 5 and finishes, returns RESULT_OK and finishes, or switches the screen into modify-phone
 * mode.
 */
package cn.com.bralavan.hayo.ui.setting;

import android.app.Activity;

import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class VerifyCodeObserver extends BeanObserver<String> {

    final VerifyPhoneActivity activity;

    VerifyCodeObserver(VerifyPhoneActivity context) {
        this.activity = context;
    }

    @Override
    public void onSuccess(String s) {
        this.activity.getDialogManager().dismissDialog();
        this.activity.codeType = 4;
        // resetPwd is tested first, so it wins when both flags are set.
        if (this.activity.resetPwd) {
            ModifyPwdActivity.start(this.activity, 5);
            this.activity.finish();
        } else if (this.activity.isForgetPwd) {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        } else {
            this.activity.enterModifyPhoneMode();
        }
    }

    @Override
    public void onErrorMsg(String s) {
        this.activity.getDialogManager().dismissDialog();
        this.activity.toast(s);
    }

}
