/*
 * Dialog callback whose confirm shows a waiting dialog and calls closePk on the presenter. It
 * hands the result to CreatePkFromRecordObserver, which dismisses that dialog on both success and
 * error.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class CreatePkRecordDialogListener implements DialogManager.DialogCallback {
    final CreatePKActivity activity;

    CreatePkRecordDialogListener(CreatePKActivity createPKActivity) {
        this.activity = createPKActivity;
    }

    @Override
    public void onOk() {
        this.activity.getDialogManager().showWaitingDialog(this.activity);
        this.activity.getMvpPresenter().closePk().subscribe(new CreatePkFromRecordObserver(this));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
