/*
 * Title-bar text action that reads the hall-name field, trims surrounding spaces and passes the
 * result to submitHallName.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;

class HallNameSaveAction extends TitleBar.TextAction {
    final HallNameSettingActivity activity;

    HallNameSaveAction(HallNameSettingActivity activity, String title) {
        super(title);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        // Trimming here means input of only spaces arrives as an empty string.
        activity.submitHallName(activity.etHallName.getText().toString().trim());
    }
}
