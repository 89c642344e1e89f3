/*
 * Copies the uid, nick and avatar of a selected fan into a new UserInfo and hands it to the
 * select-friend activity.
 */
package cn.com.bralavan.hayo.family.list;

import android.view.View;

import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_core.user.bean.FansInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

class FansSelectListener implements OnItemClickListener<FansInfo> {
    final FamilyFansFragment fragment;

    FansSelectListener(FamilyFansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, FansInfo data) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUid(data.getUid());
        userInfo.setNick(data.getNick());
        userInfo.setAvatar(data.getAvatar());
        // selectActivity is filled in the fragment's onAttach only when the host is
        // FamilySelectFriendActivity.
        fragment.selectActivity.onUserClicked(userInfo);
    }
}
