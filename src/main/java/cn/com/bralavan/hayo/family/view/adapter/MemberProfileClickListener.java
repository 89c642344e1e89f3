/*
 * Row click handler used in list mode 3, alongside the remove button. It reports the member
 * through onMemberProfile and does nothing while the adapter has no listener.
 */
package cn.com.bralavan.hayo.family.view.adapter;

import android.view.View;

import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;

class MemberProfileClickListener implements View.OnClickListener {
    final FamilyMemberListAdapter adapter;
    final FamilyMemberInfo info;

    MemberProfileClickListener(FamilyMemberListAdapter adapter, FamilyMemberInfo info) {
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
