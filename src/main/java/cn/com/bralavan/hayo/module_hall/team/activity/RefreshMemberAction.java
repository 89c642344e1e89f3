/*
 * Title bar image action that switches the member list adapter into managing mode, then asks the
 * list's wrapper adapter to redraw every row so the change appears.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;

class RefreshMemberAction extends TitleBar.ImageAction {
  final HTeamMemberListActivity activity;

  RefreshMemberAction(HTeamMemberListActivity activity, int drawable) {
    super(drawable);
    this.activity = activity;
  }

  @Override
  public void performAction(View view) {
    activity.adapter.setManaging(true);
    activity.refreshRecyclerView.getWrapper().notifyDataSetChanged();
  }
}
