/*
 * Dialog callback for the chat screen's unblock confirmation. OK asks the activity to remove the
 * captured account from the blacklist, while cancel and dismiss are only reported through
 * DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

public final class UnblockConfirmListener implements DialogManager.CancelableDialogCallback {

    private final NimP2PMessageActivity activity;
    private final String account;

    public UnblockConfirmListener(NimP2PMessageActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    final public void onOk() {
        activity.removeFromBlackList(account);
    }

    @Override
    public void onCancel() {
        DialogCallbackUtil.notifyCancel(this);
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
