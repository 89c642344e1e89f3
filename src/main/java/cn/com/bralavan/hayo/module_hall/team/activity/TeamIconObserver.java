/*
 * Handles the reply to a team icon change: on success it loads the URL given at construction, not
 * the reply data, into the activity's ivTeamIcon; on error it toasts the message.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import cn.com.bralavan.hayo.image.ImageLoader;

import com.dratavan.xchat_android_core.utils.net.BeanObserver;

/**
 * 修改群头像
 */
class TeamIconObserver extends BeanObserver<String> {
    final TeamInfoShowActivity activity;
    final String iconUrl;

    TeamIconObserver(TeamInfoShowActivity activity, String iconUrl) {
        this.activity = activity;
        this.iconUrl = iconUrl;
    }

    @Override
    public void onSuccess(String data) {
        ImageLoader.loadUrlUserHeadDefault(iconUrl,activity.ivTeamIcon);
    }

    @Override
    public void onErrorMsg(String msg) {
        activity.toast(msg);
    }
}
