/*
 * Dialog callback that does nothing on OK or cancel. Only dismissal has an effect: it passes this
 * callback to DialogCallbackUtil.notifyDismiss, so the dialog machinery learns the dialog went
 * away.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class NewBaseDialogListener implements DialogManager.DialogCallback {
    final NewBaseMessageActivity activity;

    NewBaseDialogListener(NewBaseMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onOk() {

    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
