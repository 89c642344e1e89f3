/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** The content of a non-text message; toJson is what travels to the receiver. */
public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
