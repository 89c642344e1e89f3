package com.dratavan.xchat_android_core.utils.net;

/**
 * The gold balance is too low for what was bought or sent; the screens offer to recharge.
 */
public class BalanceNotEnoughExeption extends Exception {
    public BalanceNotEnoughExeption(String message) {
        super(message);
    }
}
