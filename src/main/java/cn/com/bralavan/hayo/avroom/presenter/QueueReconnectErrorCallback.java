/*
 * Logs a failed queue fetch after a reconnect and prints the stack trace; the local mic queue and
 * the view stay unchanged.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

class QueueReconnectErrorCallback implements Consumer<Throwable> {
    final HomePartyPresenter presenter;

    QueueReconnectErrorCallback(HomePartyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        Logger.i("断网重连获取队列信息失败....");
    }
}
