/*
 * Passes the result of a redemption-code charge to its activity: the gold amount goes to the
 * success dialog, and an error message goes to showError.
 */
package cn.com.bralavan.hayo.ui.pay;

import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class CdKeyChargeObserver extends BeanObserver<Integer> {
    final CDKEYChargeActivity activity;

    CdKeyChargeObserver(CDKEYChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer gold) {
        activity.showChargeSuccessDialog(gold);
    }

    @Override
    public void onErrorMsg(String msg) {
        activity.showError(msg);
    }
}
