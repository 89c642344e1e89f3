/*
 * Title bar action on the member list screen that shows the add icon with no text and opens the
 * add-member page for the list's team.
 */
package cn.com.bralavan.hayo.team.view;

import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;

//管理模块:成员列表界面
class AddMemberAction implements TitleBar.Action {
    final TeamMemberListActivity activity;

    AddMemberAction(TeamMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        //跳转到添加家族成员的页面
        AddMemberActivity.start(activity, activity.teamId);
    }

    @Override
    public int getDrawable() {
        return R.drawable.ic_family_add;
    }

    @Override
    public String getText() {
        return null;
    }
}
