/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.msg.constant;

/** Transfer state of a message's attachment file. */
public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
