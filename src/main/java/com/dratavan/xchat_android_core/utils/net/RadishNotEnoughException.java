package com.dratavan.xchat_android_core.utils.net;

/**
 * The radish (second currency) balance is too low for what was bought or sent.
 */
public class RadishNotEnoughException extends Exception {
    public RadishNotEnoughException(String message) {
        super(message);
    }
}
