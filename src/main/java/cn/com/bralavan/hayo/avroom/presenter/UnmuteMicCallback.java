/*
 * Handles a successful mic-unlock reply: it logs the reply with the account and sets the
 * presenter's unlockInProgress flag to true.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

class UnmuteMicCallback implements Consumer<String> {

    final HomePartyPresenter presenter;
    final String account;

    UnmuteMicCallback(HomePartyPresenter presenter, String account) {
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    public void accept(String name) throws Exception {
        Logger.i("用户%1$s解麦成功: %2$s", String.valueOf(account), name);
        // UnmuteMicErrorCallback sets the same flag when the request fails.
        presenter.unlockInProgress = true;
    }
}
