/*
 * Row click handler used in list mode 4. It passes the member to onMemberMessage on the adapter's
 * listener, which it reads at click time, and skips the call when that listener is null.
 */
package cn.com.bralavan.hayo.family.view.adapter;

import android.view.View;

import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;

class MemberMessageClickListener implements View.OnClickListener {
    final FamilyMemberListAdapter adapter;
    final FamilyMemberInfo info;

    MemberMessageClickListener(FamilyMemberListAdapter adapter, FamilyMemberInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onMemberMessage(info);
        }
    }
}
