/*
 * Observer for a single string result of a PK board action, handled the same way as
 * PkBoardStatusObserver. It calls onFinish on the timer callback in both outcomes, refreshes the
 * board on success only, and toasts the returned text or the error message. The subscription goes
 * into the fragment's composite disposable.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.avroom.widget.PKBoardView;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class PkBoardStatusObserverAlt implements SingleObserver<String> {
    final AvRoomGameFragment fragment;
    final PKBoardView.TimerCallback listener;

    PkBoardStatusObserverAlt(AvRoomGameFragment fragment, PKBoardView.TimerCallback listener) {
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
