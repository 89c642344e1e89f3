/*
 * Callback for the confirm dialog shown before leaving a family. Only OK does work of its own,
 * calling the owning FamilyHomeDialogListener's exitFamily, while dismiss and cancel are forwarded
 * to DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

public final class FamilyExitConfirmListener implements DialogManager.DialogCallback {
    private final FamilyHomeDialogListener owner;

    public FamilyExitConfirmListener(FamilyHomeDialogListener owner) {
        super();
        this.owner = owner;
    }

    @Override // cn.com.bralavan.hayo.common.widget.dialog.DialogManager.DialogCallback
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

    @Override // cn.com.bralavan.hayo.common.widget.dialog.DialogManager.DialogCallback
    public void onCancel() {
        DialogCallbackUtil.notifyCancel(this);
    }

    @Override // cn.com.bralavan.hayo.common.widget.dialog.DialogManager.DialogCallback
    public final void onOk() {
        // The exit request starts here with no further prompt, since the user has already accepted
        // the dialog.
        this.owner.exitFamily();
    }
}
