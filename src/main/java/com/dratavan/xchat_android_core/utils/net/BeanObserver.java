package com.dratavan.xchat_android_core.utils.net;

import com.dratavan.xchat_android_core.utils.OldHttpErrorHandleUtil;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a request's data: onSuccess gets the data, onErrorMsg a message fit for the user.
 * Works for a Single and for an Observable (each item goes to onSuccess).
 */
public abstract class BeanObserver<T> implements SingleObserver<T>, Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        onErrorMsg(OldHttpErrorHandleUtil.handle(e));
    }

    @Override
    public abstract void onSuccess(T t);

    public abstract void onErrorMsg(String error);
}
