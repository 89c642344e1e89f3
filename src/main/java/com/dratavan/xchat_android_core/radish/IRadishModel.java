/*
 * Declares the radish wallet calls the screens use: paged records, the current wallet, deducting
 * an amount and an asynchronous wallet update.
 */
package com.dratavan.xchat_android_core.radish;

import io.reactivex.Single;

/**
 * What the screens may ask of RadishModel.
 */
public interface IRadishModel {

    Single<RadishRecordResult> getRadishRecord(int page, int pageSize, long date, byte type);

    RadishWalletInfo getRadishWalletInfo();

    void minusRadish(int amount);

    Single<RadishWalletInfo> updateRadishWallet();
}
