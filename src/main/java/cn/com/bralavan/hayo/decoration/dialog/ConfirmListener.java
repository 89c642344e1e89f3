/*
 * Connects the buttons of the decoration dialog to its helper: OK starts the purchase or gift
 * through DecorationDialogHelper.confirmPurchase, and dismiss and cancel go to DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.decoration.dialog;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

/**
 * 对话框确认回调，确认后执行购买/赠送
 */
public final class ConfirmListener implements DialogManager.DialogCallback {
    /**
     * The helper whose request is sent when OK is pressed.
     */
    private final DecorationDialogHelper helper;

    public ConfirmListener(DecorationDialogHelper helper) {
        this.helper = helper;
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
        DecorationDialogHelper.confirmPurchase(helper);
    }
}
