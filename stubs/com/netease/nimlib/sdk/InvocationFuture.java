/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk;

/**
 * The outcome of a request. The stand-in does its work when the request is made, so the outcome is
 * known at once and setCallback reports it right away on the caller's thread.
 */
public class InvocationFuture<T> {
    final int code;
    final T result;
    final Throwable exception;

    private InvocationFuture(int code, T result, Throwable exception) {
        this.code = code;
        this.result = result;
        this.exception = exception;
    }

    public static <T> InvocationFuture<T> success(T result) {
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, result, null);
    }

    public static <T> InvocationFuture<T> failed(int code) {
        return new InvocationFuture<>(code, null, null);
    }

    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if (exception != null) {
            callback.onException(exception);
        } else if (code == ResponseCode.RES_SUCCESS) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }
}
