package com.dratavan.xchat_android_core.pay.event;

/**
 * Posted on the EventBus when the wallet changed (charge, exchange, spending); read the wallet
 * from PayModel.
 */
public class UpdateWalletInfoEvent {
}
