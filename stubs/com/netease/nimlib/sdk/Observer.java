/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk;

import java.io.Serializable;

/** Receives the events of one registration made with an observe... call. */
public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
