/*
 * Observer for a single string result of a PK board action. In both outcomes it first calls the
 * timer callback's onFinish, then toasts either the returned text or the error message. On success
 * it also refreshes the fragment's PK board. Its subscription is added to the fragment's composite
 * disposable.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.avroom.widget.PKBoardView;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class PkBoardStatusObserver implements SingleObserver<String> {
    final AvRoomGameFragment fragment;
    final PKBoardView.TimerCallback listener;

    PkBoardStatusObserver(AvRoomGameFragment fragment, PKBoardView.TimerCallback listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String s) {
        this.listener.onFinish();
        this.fragment.pkBoardView.refreshBoard();
        this.fragment.toast(s);
    }

    @Override
    public void onError(Throwable e) {
        this.listener.onFinish();
        this.fragment.toast(e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.fragment.mCompositeDisposable.add(d);
    }
}
