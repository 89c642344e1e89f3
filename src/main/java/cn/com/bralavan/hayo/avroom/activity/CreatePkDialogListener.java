/*
 * Dialog callback for the PK tip dialog: confirming calls confirmStartPk on CreatePKActivity.
 * Cancelling does nothing, and dismissal is reported through DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class CreatePkDialogListener implements DialogManager.DialogCallback {
    final CreatePKActivity activity;

    CreatePkDialogListener(CreatePKActivity createPKActivity) {
        this.activity = createPKActivity;
    }

    @Override
    public void onOk() {
        this.activity.confirmStartPk();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
