package com.dratavan.xchat_android_library.net.result.callback;

/**
 * Result of one asynchronous request: onSuccess with the data, or onFail with an error code and
 * message. The models and screens use this one interface under several names (CallBack and
 * RequestCallback in the net.* callback packages, common.callback.result.ResultCallback); all of
 * them extend this one, so a callback of any name reaches any method that takes one.
 */
public interface CallBack<T> {

    void onSuccess(T data);

    void onFail(int code, String error);
}
