/*
 * Turns a selected attention row into a UserInfo that carries only uid, nick and avatar, and
 * passes it to the select-friend activity hosting the fragment.
 */
package cn.com.bralavan.hayo.family.list;

import android.view.View;

import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

class AttentionSelectListener implements OnItemClickListener<AttentionInfo> {
    final FamilyAttentionFragment fragment;

    AttentionSelectListener(FamilyAttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, AttentionInfo data) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUid(data.getUid());
        userInfo.setNick(data.getNick());
        userInfo.setAvatar(data.getAvatar());
        // selectActivity is set in the fragment's onAttach only when that host is
        // FamilySelectFriendActivity.
        fragment.selectActivity.onUserClicked(userInfo);
    }
}
