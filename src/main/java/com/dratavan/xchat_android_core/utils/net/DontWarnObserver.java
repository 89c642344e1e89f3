package com.dratavan.xchat_android_core.utils.net;

import android.util.Log;

import com.dratavan.xchat_android_core.utils.OldHttpErrorHandleUtil;

import io.reactivex.functions.BiConsumer;

/**
 * Result handler that never warns the user: a failure is only logged. Subclasses get the result
 * and, when it failed, a readable message (accept), or the failure itself (acceptThrowable).
 */
public class DontWarnObserver<T> implements BiConsumer<T, Throwable> {
    private static final String TAG = "DontWarnObserver";

    @Override
    public void accept(T t, Throwable throwable) {
        acceptThrowable(t, throwable);
    }

    public void acceptThrowable(T t, Throwable throwable) {
        accept(t, throwable == null ? null : OldHttpErrorHandleUtil.handle(throwable));
    }

    public void accept(T t, String error) {
        if (error != null) {
            Log.w(TAG, error);
        }
    }
}
