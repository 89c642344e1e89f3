package com.dratavan.xchat_android_core.utils.net;

/**
 * A request the server answered with a code other than success; code is that code, the message is
 * the server's text.
 */
public class ServerException extends Exception {
    public final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }
}
