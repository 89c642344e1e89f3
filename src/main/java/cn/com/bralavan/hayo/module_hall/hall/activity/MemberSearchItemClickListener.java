/*
 * Handles taps on a child view of a search-result row and opens the profile of the member at that
 * position.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;

import cn.com.bralavan.hayo.ActivityNavigator;

class MemberSearchItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final MemberSearchActivity activity;

    MemberSearchItemClickListener(MemberSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards for a null or empty members list stop get(position) from failing before any
        // search result has arrived.
        if (activity.members == null) {
            return;
        }
        if (activity.members.size() <= 0) {
            return;
        }

        MemberInfo userInfo = activity.members.get(position);
        ActivityNavigator.startUserInfo(activity, userInfo.getUid());
    }
}
