/*
 * Routes the result of a single String check to RedPacketWalletFragment: success continues with
 * gotoWithdraw, and failure passes the throwable's message to gotoRegister.
 */
package cn.com.bralavan.hayo.ui.wallet;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class RedPacketFragmentObserver implements SingleObserver<String> {

    final RedPacketWalletFragment redPacketFragment;

    RedPacketFragmentObserver(RedPacketWalletFragment redPacketFragment) {
        this.redPacketFragment = redPacketFragment;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onError(Throwable throwable) {
        redPacketFragment.gotoRegister(throwable.getMessage());
    }

    @Override
    public void onSuccess(String s) {
        redPacketFragment.gotoWithdraw();
    }

}
