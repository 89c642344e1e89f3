/*
 * Adapts a BeanObserver of WalletInfo to ExchangeGoldActivity, passing a loaded WalletInfo to
 * onExchangeSuccess and an error message to onExchangeError, with no handling of its own.
 */
package cn.com.bralavan.hayo.ui.wallet;

import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class ExchangeWalletInfoObserver extends BeanObserver<WalletInfo> {

    final ExchangeGoldActivity activity;

    ExchangeWalletInfoObserver(ExchangeGoldActivity exchangeGoldActivity) {
        activity = exchangeGoldActivity;
    }

    @Override
    public void onSuccess(WalletInfo walletInfo) {
        activity.onExchangeSuccess(walletInfo);
    }

    @Override
    public void onErrorMsg(String message) {
        activity.onExchangeError(message);
    }
}
