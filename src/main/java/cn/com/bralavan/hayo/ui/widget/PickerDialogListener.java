/*
 * Takes the quantity confirmed in the manual quantity dialog, sets it as the gift dialog's send
 * count, and then dismisses the quantity dialog held alongside the owner.
 */
package cn.com.bralavan.hayo.ui.widget;

import cn.com.bralavan.hayo.ui.widget.dialog.ManualQuantityDialog;

class PickerDialogListener implements ManualQuantityDialog.OnQuantityConfirmListener {
    final GiftDialog owner;
    final ManualQuantityDialog dialog;

    PickerDialogListener(GiftDialog owner, ManualQuantityDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(int value) {
        owner.setSendCount(value);
        dialog.dismiss();
    }
}
