/*
 * Title bar action on the member list screen: a search icon with no text that opens the member
 * search list for the same team.
 */
package cn.com.bralavan.hayo.team.view;

import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;

//管理模块:成员列表界面
class SearchMemberAction implements TitleBar.Action {
    //管理模块:成员列表界面
    final TeamMemberListActivity activity;

    SearchMemberAction(TeamMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        // Passes the team's tid and hands the list's current operationType on unchanged.
        TeamMemberSearchListActivity.start(activity, activity.teamInfo.getTid(), activity.operationType);
    }

    @Override
    public int getDrawable() {
        return R.mipmap.ic_family_search;
    }

    @Override
    public String getText() {
        return null;
    }
}
