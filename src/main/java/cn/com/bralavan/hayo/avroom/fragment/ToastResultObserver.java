/*
 * Observer that, on the host fragment, toasts the returned string on success or the error message
 * on failure.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class ToastResultObserver implements SingleObserver<String> {
    final ChatRoomGameFragment host;

    ToastResultObserver(ChatRoomGameFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess(String s) {
        host.toast(s);
    }

    @Override
    public void onError(Throwable e) {
        host.toast(e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
