/*
 * Click listener that hands every click straight to the member list activity's onLeftClickListener
 * and holds no state of its own.
 */
package cn.com.bralavan.hayo.team.view;

import android.view.View;

//管理模块:成员列表界面(查看,禁言,移除)
class LeftClickListener implements View.OnClickListener {
    final TeamMemberListActivity activity;

    LeftClickListener(TeamMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClickListener();
    }
}
