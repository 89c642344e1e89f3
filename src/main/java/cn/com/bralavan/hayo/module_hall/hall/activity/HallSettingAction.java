/*
 * Title-bar settings icon on the hall screen; each tap opens the more menu anchored to the tapped
 * view.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;

class HallSettingAction extends TitleBar.ImageAction {
    final ModuleHallActivity activity;

    HallSettingAction(ModuleHallActivity activity, int imgRes) {
        super(imgRes);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        activity.showMoreMenu(view);
    }
}
