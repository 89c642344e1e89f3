/*
 * Opens the profile screen of the user captured at construction when an item in
 * FindNewUserListAdapter's list is clicked. It launches through that adapter's context with the
 * user's uid.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.view.View;

import cn.com.bralavan.hayo.ui.user.UserInfoActivity;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

/**
 * 点击新用户列表Item监听.
 */
class NewUserClickListener implements View.OnClickListener {
    final FindNewUserListAdapter adapter;
    final UserInfo user;
    NewUserClickListener(FindNewUserListAdapter adapter, UserInfo user) {
        this.adapter = adapter;
        this.user = user;
    }
    @Override
    public void onClick(View view) {
        UserInfoActivity.Launcher.start(adapter.context, user.getUid());
    }
}
