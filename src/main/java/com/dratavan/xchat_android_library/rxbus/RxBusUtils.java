/*
 * Static helpers over the RxBus singleton: post forwards an event, and subscribe registers a typed
 * consumer whose Disposable is added to the caller's CompositeDisposable, so disposing or clearing
 * that composite ends the subscription. The public overloads always subscribe, deliver and
 * unsubscribe on the Android main thread.
 */
package com.dratavan.xchat_android_library.rxbus;

import io.reactivex.functions.Consumer;

public class RxBusUtils{
    public static void post(Object event) {
        RxBus.getInstance().post(event);
    }

    private static <T> void subscribe(Class<T> type, io.reactivex.disposables.CompositeDisposable disposable, Consumer<T> next, Consumer<Throwable> onError, boolean mainThread) {
        // A null composite means nothing is subscribed at all; a null onError subscribes with next
        // only, leaving stream errors to RxJava's default handling.
        if ((disposable == null) || (onError == null)) {
            if (disposable != null) {
                disposable.add(RxBus.getInstance().toObservable(type)
                   .subscribeOn(mainThread ? io.reactivex.android.schedulers.AndroidSchedulers.mainThread() : io.reactivex.schedulers.Schedulers.newThread())
                   .unsubscribeOn(mainThread ? io.reactivex.android.schedulers.AndroidSchedulers.mainThread() : io.reactivex.schedulers.Schedulers.newThread())
                   .observeOn(mainThread ? io.reactivex.android.schedulers.AndroidSchedulers.mainThread() : io.reactivex.schedulers.Schedulers.newThread())
                   .subscribe(next));
            }
        } else {
            disposable.add(RxBus.getInstance().toObservable(type)
               .subscribeOn(mainThread ? io.reactivex.android.schedulers.AndroidSchedulers.mainThread() : io.reactivex.schedulers.Schedulers.newThread())
               .unsubscribeOn(mainThread ? io.reactivex.android.schedulers.AndroidSchedulers.mainThread() : io.reactivex.schedulers.Schedulers.newThread())
               .observeOn(mainThread ? io.reactivex.android.schedulers.AndroidSchedulers.mainThread() : io.reactivex.schedulers.Schedulers.newThread())
               .subscribe(next, onError));
        }
    }


    public static <T> void subscribe(Class<T> type, io.reactivex.disposables.CompositeDisposable disposable, Consumer<T> next, Consumer<Throwable> onError) {
        subscribe(type, disposable, next, onError, true);
    }

    public static <T> void subscribe(Class<T> type, io.reactivex.disposables.CompositeDisposable disposable, Consumer<T> next) {
        // Passes a null error consumer, which takes the next-only branch.
        subscribe(type, disposable, next, null);
    }

}
