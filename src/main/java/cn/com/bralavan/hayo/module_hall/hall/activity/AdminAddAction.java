/*
 * Title-bar image button for the admin list screen; each tap opens the add-admin screen through
 * AdminAddActivity.start, using the owning activity as the context.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;

class AdminAddAction extends TitleBar.ImageAction {
    final AdminListActivity activity;

    AdminAddAction(AdminListActivity activity, int imgRes) {
        super(imgRes);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        AdminAddActivity.start(activity);
    }
}
