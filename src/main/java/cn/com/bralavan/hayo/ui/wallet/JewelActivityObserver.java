/*
 * Forwards a single String result to JewelActivity: success calls proceedWithdraw whatever the
 * value, and failure passes the throwable's message to onVerifyResult.
 */
package cn.com.bralavan.hayo.ui.wallet;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class JewelActivityObserver implements SingleObserver<String> {

    final JewelActivity activity;

    JewelActivityObserver(JewelActivity jewelActivity) {
        activity = jewelActivity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {}

    @Override
    public void onSuccess(String s) {
        activity.proceedWithdraw();
    }

    @Override
    public void onError(Throwable throwable) {
        activity.onVerifyResult(throwable.getMessage());
    }
}
