package com.dratavan.xchat_android_library.rxbus;

import io.reactivex.b.g;

public class RxBusUtils{
    public static void post(Object event) {
        RxBus.getInstance().post(event);
    }

    /**
     * Subscribes nothing when disposable is null. When onError is null, only next is passed. The
     * same mainThread choice goes to all three chained calls.
     */
    private static <T> void subscribe(Class<T> type, io.reactivex.disposables.a_2 disposable, g<T> next, g<Throwable> onError, boolean mainThread) {
        if ((disposable == null) || (onError == null)) {
            if (disposable != null) {
                disposable.b(RxBus.getInstance().toObservable(type)
                   .b(mainThread ? io.reactivex.android.b.b_2.a() : io.reactivex.f.b_2.c())
                   .c(mainThread ? io.reactivex.android.b.b_2.a() : io.reactivex.f.b_2.c())
                   .a(mainThread ? io.reactivex.android.b.b_2.a() : io.reactivex.f.b_2.c())
                   .b(next));
            }
        } else {
            disposable.b(RxBus.getInstance().toObservable(type)
               .b(mainThread ? io.reactivex.android.b.b_2.a() : io.reactivex.f.b_2.c())
               .c(mainThread ? io.reactivex.android.b.b_2.a() : io.reactivex.f.b_2.c())
               .a(mainThread ? io.reactivex.android.b.b_2.a() : io.reactivex.f.b_2.c())
               .a(next, onError));
        }
    }


    /**
     * Always passes mainThread as true, so no public overload selects the other branch.
     */
    public static <T> void subscribe(Class<T> type, io.reactivex.disposables.a_2 disposable, g<T> next, g<Throwable> onError) {
        subscribe(type, disposable, next, onError, true);
    }

    /**
     * Passing null for onError takes the next-only path.
     */
    public static <T> void subscribe(Class<T> type, io.reactivex.disposables.a_2 disposable, g<T> next) {
        subscribe(type, disposable, next, null);
    }

}
