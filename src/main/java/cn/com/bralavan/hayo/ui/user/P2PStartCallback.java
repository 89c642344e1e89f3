/*
 * Handles the reply to a user info request before chatting: result code 200 opens the peer-to-peer
 * message screen for the activity's userId.
 */
package cn.com.bralavan.hayo.ui.user;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.im.avtivity.NimP2PMessageActivity;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

class P2PStartCallback extends RequestCallbackWrapper<NimUserInfo> {
    final UserInfoActivity activity;

    P2PStartCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, NimUserInfo result, Throwable exception) {
        // Any other code shows a network error toast; the returned NimUserInfo is not read.
        if (code == 200) {
            NimP2PMessageActivity.start(activity.context, String.valueOf(activity.userId));
        } else {
            activity.toast(activity.getString(R.string.network_error_try_again));
        }
    }
}
