/*
 * Title-bar image button that, whatever its class name says, calls showShareDialog on the home
 * activity and opens no settings screen.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;

class FamilyHomeSettingsAction extends TitleBar.ImageAction {
    final FamilyHomeActivity activity;

    FamilyHomeSettingsAction(FamilyHomeActivity activity, int drawable) {
        super(drawable);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        this.activity.showShareDialog();
    }
}
