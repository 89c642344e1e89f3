/*
 * Handles a failed mic unlock. It logs the account with the error message and sets
 * unlockInProgress to true, the same value the success path in UnmuteMicCallback sets.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

class UnmuteMicErrorCallback implements Consumer<Throwable> {

    final HomePartyPresenter presenter;
    final String account;

    UnmuteMicErrorCallback(HomePartyPresenter presenter, String account) {
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Logger.i("用户%1$s解麦失败: %2$s", String.valueOf(account), throwable.getMessage());
        presenter.unlockInProgress = true;
    }
}
