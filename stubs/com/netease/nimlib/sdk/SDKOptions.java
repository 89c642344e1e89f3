/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;

/** Settings given to NIMClient.init. */
public class SDKOptions {
    public MessageNotifierCustomization messageNotifierCustomization;
    /** Without it no notification is shown. */
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
