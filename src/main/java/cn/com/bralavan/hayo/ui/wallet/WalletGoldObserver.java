/*
 * Single observer for a string result: success calls the activity's onExchangeClick, ignoring the
 * string itself, and an error passes its message to onBindCheckFailed.
 */
package cn.com.bralavan.hayo.ui.wallet;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class WalletGoldObserver implements SingleObserver<String> {

    final WalletGoldActivity activity;

    WalletGoldObserver(WalletGoldActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(String s) {
        this.activity.onExchangeClick();
    }

    @Override
    public void onError(Throwable e) {
        this.activity.onBindCheckFailed(e.getMessage());
    }
}
