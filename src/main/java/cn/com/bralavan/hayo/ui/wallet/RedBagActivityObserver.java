/*
 * Forwards a single String result to RedBagActivity: success, with any value, calls
 * proceedWithdraw, and failure passes the throwable's message to onVerifyResult.
 */
package cn.com.bralavan.hayo.ui.wallet;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class RedBagActivityObserver implements SingleObserver<String> {

    final RedBagActivity activity;

    RedBagActivityObserver(RedBagActivity redBagActivity) {
        activity = redBagActivity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(String s) {
        activity.proceedWithdraw();
    }

    @Override
    public void onError(Throwable throwable) {
        activity.onVerifyResult(throwable.getMessage());
    }
}
