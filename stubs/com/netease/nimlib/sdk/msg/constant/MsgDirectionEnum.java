/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.msg.constant;

/** Whether the logged-in account sent (Out) or received (In) a message. */
public enum MsgDirectionEnum {
    Out, In
}
