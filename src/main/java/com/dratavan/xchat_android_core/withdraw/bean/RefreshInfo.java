package com.dratavan.xchat_android_core.withdraw.bean;

/**
 * Posted on the EventBus when the withdrawal account changed (bound), so the withdraw pages
 * reload it.
 */
public class RefreshInfo {
}
