/*
 * Handles taps on a row's child views in the admin list and opens AuthSettingActivity for the
 * tapped member.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;

import java.util.List;

class AdminListItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final AdminListActivity activity;

    AdminListItemClickListener(AdminListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List memberInfoList = activity.memberAdapter.getData();
        // Returns early on an empty list, because get(position) on an empty list would throw.
        if (memberInfoList.size() <= 0) {
            return;
        }
        MemberInfo member = (MemberInfo) memberInfoList.get(position);
        AuthSettingActivity.start(activity, member);
    }
}
