/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.msg.constant;

/** Sending state of an outgoing message, read state of an incoming one. */
public enum MsgStatusEnum {
    draft, sending, success, fail, read, unread
}
