/*
 * Singleton callback for the close-KTV confirmation dialog: OK calls KtvView.sendStartMessage,
 * while dismiss and cancel hand this instance to DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.avroom.ktv;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

public final class CloseSongConfirm implements DialogManager.DialogCallback {

    /**
     * Shared by every such dialog; the private constructor keeps it the only instance.
     */
    public final static CloseSongConfirm INSTANCE = new CloseSongConfirm();

    private CloseSongConfirm() {
    }

    @Override
    public final void onOk() {
        KtvView.sendStartMessage();
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

    @Override
    public void onCancel() {
        DialogCallbackUtil.notifyCancel(this);
    }
}
