/*
 * Observable wallet holder for data binding: setWallet stores silently and setWalletLoaded fires
 * notifyChange, so the wallet must be set before the loaded flag for bound views to read it.
 */
package cn.com.bralavan.hayo.monsterhunting.state;

import android.databinding.BaseObservable;

import com.dratavan.xchat_android_core.pay.bean.WalletInfo;

public class WalletState extends BaseObservable {
    private WalletInfo wallet;
    private boolean walletLoaded;

    public void setWalletLoaded(boolean walletLoaded) {
        this.walletLoaded = walletLoaded;
        notifyChange();
    }

    public boolean isWalletLoaded() {
        return walletLoaded;
    }

    public WalletInfo getWallet() {
        return wallet;
    }

    public void setWallet(WalletInfo wallet) {
        this.wallet = wallet;
    }
}
