package com.dratavan.xchat_android_library.net.http.callback;

/**
 * The request callback (net.result.callback.CallBack) under the name the room base model takes; it
 * is accepted where the room models take theirs.
 */
public interface CallBack<T> extends com.dratavan.xchat_android_library.net.rx.callback.CallBack<T> {
}
