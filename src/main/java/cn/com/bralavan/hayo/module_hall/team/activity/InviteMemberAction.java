/*
 * Title bar image action for the member list screen: tapping it opens SelectTeamMemberActivity for
 * the list's team, read from activity.teamInfo at tap time, so teamInfo must already be set.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;

class InviteMemberAction extends TitleBar.ImageAction {
  final HTeamMemberListActivity activity;

  InviteMemberAction(HTeamMemberListActivity activity, int drawable) {
    super(drawable);
    this.activity = activity;
  }

  @Override
  public void performAction(View view) {
    SelectTeamMemberActivity.start(activity.context, 1, activity.teamInfo.getChatId());
  }
}
