/*
 * Title-bar text button on the auth-setting screen; each tap calls saveAuth on the owning
 * activity.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;

class AuthSettingAction extends TitleBar.TextAction {
    final AuthSettingActivity activity;

    AuthSettingAction(AuthSettingActivity activity, String txtRes) {
        super(txtRes);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        activity.saveAuth();
    }
}
