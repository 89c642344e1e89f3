/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.api.model.contact;

import android.content.Context;

/** Clicks on contacts in kit lists. */
public interface ContactEventListener {
    void onItemClick(Context context, String account);

    void onItemLongClick(Context context, String account);

    void onAvatarClick(Context context, String account);
}
