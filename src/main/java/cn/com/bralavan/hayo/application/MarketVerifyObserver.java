/*
 * Receives the result of a market verification Single and, on success, broadcasts a
 * MarketVerifyUpdateEvent on the default EventBus so that subscribers can refresh.
 */
package cn.com.bralavan.hayo.application;

import com.dratavan.xchat_android_core.market_verify.event.MarketVerifyUpdateEvent;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class MarketVerifyObserver implements SingleObserver<Boolean> {

    final XChatApplication application;

    MarketVerifyObserver(XChatApplication application) {
        this.application = application;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        // The Boolean is not inspected, so true and false both post the event; onError posts
        // nothing.
        EventBus.getDefault().post(new MarketVerifyUpdateEvent());
    }

    @Override
    public void onError(Throwable e) {

    }
}
