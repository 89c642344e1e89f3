/*
 * Row click handler used in list mode 2. It reports the member through onMemberClick on the
 * adapter's listener, which it reads at click time, and does nothing while that listener is null.
 */
package cn.com.bralavan.hayo.family.view.adapter;

import android.view.View;

import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;

class MemberDetailClickListener implements View.OnClickListener {
    final FamilyMemberListAdapter adapter;
    final FamilyMemberInfo info;

    MemberDetailClickListener(FamilyMemberListAdapter adapter, FamilyMemberInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onMemberClick(info);
        }
    }
}
