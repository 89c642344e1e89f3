/*
 * Routes clicks in the contact list. Tapping an item opens a one-to-one chat with that account,
 * tapping an avatar opens the user's profile, and long clicks do nothing.
 */
package cn.com.bralavan.hayo;

import android.content.Context;

import cn.com.bralavan.hayo.ui.im.avtivity.NimP2PMessageActivity;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;

import com.netease.nim.uikit.api.model.contact.ContactEventListener;

class ContactClickListener implements ContactEventListener {
    final MainActivity activity;

    ContactClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Context context, String account) {
        NimP2PMessageActivity.start(context, account);
    }

    @Override
    public void onAvatarClick(Context context, String account) {
        // The account must be a numeric string, or Long.valueOf throws NumberFormatException. The
        // profile is started from the stored activity, not from the context that was passed in.
        UserInfoActivity.Launcher.start(activity, Long.valueOf(account));
    }

    @Override
    public void onItemLongClick(Context context, String account) {
    }
}
