/*
 * Dialog callback whose OK and cancel handlers are empty. Dismissal is the only event passed on,
 * through DialogCallbackUtil.notifyDismiss.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class CannotSendVoiceDialogListener implements DialogManager.DialogCallback {

    final BaseMessageActivity activity;

    CannotSendVoiceDialogListener(BaseMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
