package com.dratavan.xchat_android_core.web.event;

/**
 * Asks the open web pages to reload.
 */
public class WebViewRefreshEvent {
}
