package com.dratavan.xchat_android_core.pay.event;

/**
 * Posted on the EventBus when the wallet was fetched from the server; read the wallet from
 * PayModel.
 */
public class GetWalletInfoEvent {
}
