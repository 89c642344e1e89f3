package com.dratavan.xchat_android_core.family.event;

/**
 * Posted on the RxBus when the family currency changed (donation, transfer, notice), so balances
 * reload.
 */
public class FamilyCurrencyUpdateEvent {
}
