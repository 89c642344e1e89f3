/*
 * Handles taps on child views inside member list rows. In remove mode only the remove icon reacts,
 * opening a kick confirmation for that member. In any other mode, any registered child tap opens
 * the member's profile.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.view.View;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;

import java.util.List;

class GroupMemberItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final GroupMemberListActivity activity;

    GroupMemberItemClickListener(GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<MemberInfo> infos = activity.adapter.getData();
        // Stops a tap that arrives while the adapter holds no rows before get(position) below is
        // reached.
        if (infos.size() <= 0) return;
        MemberInfo info = infos.get(position);
        // mode 1: remove icon is shown
        if (activity.adapter.getMode() == 1) {
            if (view.getId() == R.id.iv_remove) {
                activity.showKickConfirm(info.getUid(), info.getRoleType(), info.getNick());
            }
        } else {
            ActivityNavigator.startUserInfo(activity, info.getUid());
        }
    }
}
