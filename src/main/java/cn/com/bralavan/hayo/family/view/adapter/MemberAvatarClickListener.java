/*
 * Click handler set on a member row's avatar in every list mode. It reports the member through
 * onMemberProfile and skips the call while the adapter has no listener.
 */
package cn.com.bralavan.hayo.family.view.adapter;

import android.view.View;

import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;

class MemberAvatarClickListener implements View.OnClickListener {
    final FamilyMemberListAdapter adapter;
    final FamilyMemberInfo info;

    MemberAvatarClickListener(FamilyMemberListAdapter adapter, FamilyMemberInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onMemberProfile(info);
        }
    }
}
