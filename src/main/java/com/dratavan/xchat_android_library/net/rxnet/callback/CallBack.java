package com.dratavan.xchat_android_library.net.rxnet.callback;

/**
 * The request callback (net.result.callback.CallBack) under the name the room manager model takes.
 */
public interface CallBack<T> extends com.dratavan.xchat_android_library.net.result.callback.CallBack<T> {
}
