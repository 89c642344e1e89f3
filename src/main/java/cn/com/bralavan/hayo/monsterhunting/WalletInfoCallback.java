/*
 * Routes wallet-state changes to the activity: a loaded wallet updates the gold balance, and any
 * other change shows a failure toast.
 */
package cn.com.bralavan.hayo.monsterhunting;

import android.databinding.Observable;

import cn.com.bralavan.hayo.monsterhunting.state.WalletState;

class WalletInfoCallback extends Observable.OnPropertyChangedCallback {

    final MonsterHuntingActivity activity;

    WalletInfoCallback(MonsterHuntingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPropertyChanged(Observable observable, int i) {
        // Registered only on walletState, so the cast to WalletState holds.
        WalletState state = (WalletState) observable;
        if (state.isWalletLoaded()) {
            activity.updateGoldNum(state.getWallet());
        } else {
            activity.showGetCoinFailed();
        }
    }
}
