/*
 * Callback for a request made from the owner's room member list. On failure it shows the server's
 * message if there is one. On success it always shows the removal tip, and it rebuilds the list
 * only when that list already holds rows.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.text.TextUtils;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.room.member.MemberModel;
import com.dratavan.xchat_android_core.room.model.ManagerModel;
import com.dratavan.xchat_android_library.utils.ListUtils;

class AdminRemoveCallback implements ManagerModel.resultCallBack {
    final OwnerRoomMemberListFragment fragment;

    AdminRemoveCallback(OwnerRoomMemberListFragment ownerRoomMemberListFragment) {
        this.fragment = ownerRoomMemberListFragment;
    }

    @Override
    public void onFailed(int i, String str) {
        // A null or empty message is dropped, so a failure with no message shows nothing.
        if (!TextUtils.isEmpty(str)) {
            this.fragment.toast(str);
        }
    }

    @Override
    public void onSuccess(String str, String str2, String str3) {
        if (this.fragment.adapter != null && !ListUtils.isEmpty(this.fragment.adapter.getData())) {
            this.fragment.initiate();
            // The pending-list refresh flag is cleared only when the list was rebuilt.
            MemberModel.get().setRefreshPendingList(false);
        }
        this.fragment.toast(this.fragment.getString(R.string.tip_remove_admin_success));
    }
}
