/*
 * Passes a selected friend's UserInfo straight to the select-friend activity hosting the fragment.
 */
package cn.com.bralavan.hayo.family.list;

import android.view.View;

import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

class FriendSelectListener implements OnItemClickListener<UserInfo> {
    final FamilyFriendFragment fragment;

    FriendSelectListener(FamilyFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, UserInfo data) {
        // The row object itself is handed over; unlike the fans and attention listeners, no new
        // UserInfo is built.
        fragment.selectActivity.onUserClicked(data);
    }
}
