/*
 * Delivers wallet info to ChargeActivity: on success the balance views are filled, and on error
 * its message is shown.
 */
package cn.com.bralavan.hayo.ui.pay;

import com.dratavan.xchat_android_core.pay.bean.WalletInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class WalletInfoObserver implements SingleObserver<WalletInfo> {
    final ChargeActivity activity;

    WalletInfoObserver(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(WalletInfo walletInfo) {
        activity.showWalletInfo(walletInfo);
    }

    @Override
    public void onError(Throwable throwable) {
        activity.showError(throwable.getMessage());
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The subscription is added to the activity's mCompositeDisposable, next to the activity's
        // other subscriptions.
        activity.mCompositeDisposable.add(disposable);
    }
}
