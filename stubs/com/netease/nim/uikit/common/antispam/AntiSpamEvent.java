/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.common.antispam;

/** Posted (EventBus) when the local word filter stops a message from being sent. */
public class AntiSpamEvent {
}
