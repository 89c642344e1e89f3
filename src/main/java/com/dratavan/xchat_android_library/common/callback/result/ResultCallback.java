package com.dratavan.xchat_android_library.common.callback.result;

/**
 * The request callback (net.result.callback.CallBack) under another name; it is accepted by every
 * model and manager method that takes one of the callback names.
 */
public interface ResultCallback<T> extends com.dratavan.xchat_android_library.net.http.callback.CallBack<T>,
        com.dratavan.xchat_android_library.net.rxnet.callback.CallBack<T> {
}
