/*
 * Handles avatar clicks on chat messages by opening the sender's profile from MainActivity. Long
 * clicks are ignored.
 */
package cn.com.bralavan.hayo;

import android.content.Context;

import cn.com.bralavan.hayo.ui.user.UserInfoActivity;

import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nimlib.sdk.msg.model.IMMessage;

class SessionClickListener implements SessionEventListener {
    final MainActivity activity;

    SessionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvatarClicked(Context context, IMMessage message) {
        // Team sessions and all other session types take the same path: the sender account is
        // parsed as a long and the profile is opened.
        switch (message.getSessionType()) {
            case Team:
                try {
                    UserInfoActivity.Launcher.start(activity, Long.valueOf(message.getFromAccount()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    UserInfoActivity.Launcher.start(activity, Long.valueOf(message.getFromAccount()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onAvatarLongClicked(Context context, IMMessage message) {
    }
}
