/*
 * Remove-button handler, attached only in list mode 3 and only to non-patriarch rows. It passes
 * the member to onMemberRemove and does nothing while the adapter has no listener.
 */
package cn.com.bralavan.hayo.family.view.adapter;

import android.view.View;

import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;

class MemberRemoveClickListener implements View.OnClickListener {
    final FamilyMemberListAdapter adapter;
    final FamilyMemberInfo info;

    MemberRemoveClickListener(FamilyMemberListAdapter adapter, FamilyMemberInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onMemberRemove(info);
        }
    }
}
