package com.dratavan.xchat_android_core.radish.event;

/**
 * Posted on the EventBus when the radish wallet changed; read it from RadishModel.
 */
public class RadishWalletInfoUpdateEvent {
}
