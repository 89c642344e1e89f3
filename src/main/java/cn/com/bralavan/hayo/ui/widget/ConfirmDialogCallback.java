/*
 * Serves as the callback for a confirm dialog opened from a UserInfoCardDialog: OK calls that
 * dialog's leaveMicAndClearMusic, while dismiss and cancel are only passed on to
 * DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.ui.widget;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

public final class ConfirmDialogCallback implements DialogManager.DialogCallback {
    private final UserInfoCardDialog dialog;

    public ConfirmDialogCallback(UserInfoCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

    @Override
    public void onCancel() {
        DialogCallbackUtil.notifyCancel(this);
    }

    @Override
    public final void onOk() {
        this.dialog.leaveMicAndClearMusic();
    }
}
