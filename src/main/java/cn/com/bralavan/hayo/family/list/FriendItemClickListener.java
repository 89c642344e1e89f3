/*
 * Opens the profile screen of the tapped friend, using the fragment's context and that row's uid.
 */
package cn.com.bralavan.hayo.family.list;

import android.view.View;

import cn.com.bralavan.hayo.ui.user.UserInfoActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

class FriendItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final FamilyFriendFragment fragment;

    FriendItemClickListener(FamilyFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Friend rows are already UserInfo, so the uid is read without any conversion.
        UserInfo userInfo = (UserInfo) adapter.getData().get(position);
        UserInfoActivity.Launcher.start(fragment.mContext, userInfo.getUid());
    }
}
