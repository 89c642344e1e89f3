/*
 * Title bar image button that, when tapped, opens the activity's permission dialog anchored at the
 * tapped view, passing the activity's current authInfos.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;

class MenuAction extends TitleBar.ImageAction {
    final GroupMemberListActivity activity;

    MenuAction(GroupMemberListActivity activity, int id) {
        super(id);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        activity.showPermissionDialog(view,activity.authInfos);
    }
}
