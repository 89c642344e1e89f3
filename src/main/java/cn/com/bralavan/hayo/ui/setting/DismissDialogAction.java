/*
 * An RxJava Action that closes the verify-phone activity's current dialog when the stream calls
 * it.
 */
package cn.com.bralavan.hayo.ui.setting;

import io.reactivex.functions.Action;

class DismissDialogAction implements Action {
    final VerifyPhoneActivity activity;

    DismissDialogAction(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        this.activity.getDialogManager().dismissDialog();
    }
}
