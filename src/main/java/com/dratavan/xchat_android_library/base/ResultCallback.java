/*
 * One-method callback that hands a single result to the caller.
 */
package com.dratavan.xchat_android_library.base;

public interface ResultCallback<T> {

    void onResult(T result);
}
