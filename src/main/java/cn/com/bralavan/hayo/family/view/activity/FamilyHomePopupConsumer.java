/*
 * Consumes a Long emission by showing a ShareCreatedDialog on the activity's context; the emitted
 * value is ignored. The dialog's OK button goes through FamilyHomeClickListener to the share
 * dialog.
 */
package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.family.dialog.ShareCreatedDialog;

import io.reactivex.functions.Consumer;

class FamilyHomePopupConsumer implements Consumer<Long> {
    final FamilyHomeActivity activity;

    FamilyHomePopupConsumer(FamilyHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Long l) throws Exception {
        ShareCreatedDialog mShareSuccDialog = new ShareCreatedDialog(this.activity.context);
        mShareSuccDialog.setOkClickListener(new FamilyHomeClickListener(this));
        mShareSuccDialog.show();
    }
}
