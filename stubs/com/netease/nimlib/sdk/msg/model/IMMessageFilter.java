/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.msg.model;

/** Decides whether an incoming message is dropped before it is stored and reported. */
public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
