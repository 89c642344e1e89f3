/*
 * Title-bar icon on the hall screen; each tap opens GroupMemberListActivity with the hall screen
 * as the context.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;

class MemberListAction extends TitleBar.ImageAction {
    final ModuleHallActivity activity;

    MemberListAction(ModuleHallActivity activity, int imgRes) {
        super(imgRes);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        GroupMemberListActivity.start(activity);
    }
}
