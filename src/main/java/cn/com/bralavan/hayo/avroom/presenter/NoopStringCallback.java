/*
 * Accepts the reply to a String request and discards it, for calls whose success or failure needs
 * neither logging nor a view update.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import com.dratavan.xchat_android_library.net.request.callback.RequestCallback;

class NoopStringCallback implements RequestCallback<String> {

    final HomePartyPresenter presenter;

    NoopStringCallback(HomePartyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String param) {

    }

    @Override
    public void onFail(int code, String error) {

    }
}
