/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk;

import android.app.Activity;

/**
 * How new messages show in the status bar while the app is in the background: the activity a tap
 * on the notification opens (it gets the messages in the extra
 * "com.netease.nim.EXTRA.NOTIFY_CONTENT", an ArrayList of IMMessage) and the small icon.
 */
public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
    public int notificationSmallIconId;
}
