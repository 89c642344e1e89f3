/*
 * Handles the reply to a public team request. On success it opens the hall team chat, and on
 * failure it shows the error as a toast.
 */
package cn.com.bralavan.hayo.ui.user;

import android.text.TextUtils;

import cn.com.bralavan.hayo.module_hall.team.activity.HallTeamMessageActivity;

import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class PublicTeamObserver extends BeanObserver<String> {

    final UserInfoFragment fragment;

    PublicTeamObserver(UserInfoFragment fragment_) {
        super();
        fragment = fragment_;
    }

    @Override
    public void onSuccess(String res) {
        // The id comes from the hallInfo that HallInfoObserver stored. A null or empty id opens
        // nothing.
        String teamId = fragment.hallInfo.getPublicTeamId();
        if (!TextUtils.isEmpty(teamId)) {
            HallTeamMessageActivity.start(fragment.getActivity(), teamId);
        }
    }

    @Override
    public void onErrorMsg(String error) {
        fragment.toast(error);
    }
}
