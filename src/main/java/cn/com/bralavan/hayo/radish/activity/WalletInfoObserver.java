/*
 * Forwards wallet updates from the wallet holder to RadishRecordActivity's total label.
 */
package cn.com.bralavan.hayo.radish.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dratavan.xchat_android_core.radish.RadishWalletInfo;

class WalletInfoObserver implements Observer<RadishWalletInfo> {
    final RadishRecordActivity activity;

    WalletInfoObserver(RadishRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable RadishWalletInfo radishWalletInfo) {
        // A null update is ignored, so the label keeps the last amount shown, starting with the
        // placeholder 0.
        if(radishWalletInfo != null) {
            activity.showRadishTotal(radishWalletInfo.getAmount());
        }
    }
}
