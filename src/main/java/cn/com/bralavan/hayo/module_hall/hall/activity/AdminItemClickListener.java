/*
 * Handles taps on a row's child views in the add-admin member list and passes that member's uid,
 * nickname and admin flag to confirmRoleChange.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;

import java.util.List;

class AdminItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final AdminAddActivity activity;

    AdminItemClickListener(AdminAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List memberInfoList = activity.memberAdapter.getData();
        // The empty-list guard returns before get(position), which would throw on an empty list.
        if (memberInfoList.size() <= 0) {
            return;
        }
        MemberInfo member = (MemberInfo) memberInfoList.get(position);
        // Role type 2 is the only value this listener reports as isAdmin; any other role type
        // passes false.
        boolean isAdmin = member.getRoleType() == 2;
        activity.confirmRoleChange(member.getUid(), member.getNick(), isAdmin);
    }
}
