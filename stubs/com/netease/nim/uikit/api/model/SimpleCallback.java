/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.api.model;

/** Outcome of a kit lookup: success, the result and the IM code. */
public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
