/*
 * Dialog callback for the auth-setting screen: OK finishes the activity, and cancel does nothing,
 * so the screen stays open.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogManager.DialogCallback;

class AuthSettingDialogListener implements DialogCallback {
    final AuthSettingActivity activity;

    AuthSettingDialogListener(AuthSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOk() {
        activity.finish();
    }
}
