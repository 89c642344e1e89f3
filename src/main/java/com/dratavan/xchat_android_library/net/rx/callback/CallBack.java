package com.dratavan.xchat_android_library.net.rx.callback;

/**
 * The request callback (net.result.callback.CallBack) under the name the room models take.
 */
public interface CallBack<T> extends com.dratavan.xchat_android_library.net.result.callback.CallBack<T> {
}
