package com.dratavan.xchat_android_core.auth.event;

/**
 * Posted when the IM server kicked this account out (another device logged in).
 */
public class KickOutEvent {
}
