/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk;

/** Result codes the stand-in answers with (the SDK's numbering: 200 is success). */
public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_EUNAUTHORIZED = 302;
    int RES_FORBIDDEN = 403;
    int RES_ENONEXIST = 404;
    int RES_EPARAM = 414;
    int RES_EXCEPTION = 1000;
    /** Not (or no longer) in the chat room. */
    int RES_CHATROOM_STATUS_EXCEPTION = 13002;
    /** On the chat room's blacklist. */
    int RES_CHATROOM_BLACKLIST = 13003;
}
