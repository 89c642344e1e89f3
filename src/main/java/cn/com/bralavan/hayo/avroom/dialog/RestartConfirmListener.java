/*
 * On OK, starts the restart request through PkModel.toPKAgain and observes it with
 * RestartPkObserver; on cancel, passes itself to DialogCallbacks.bindListener.
 */
package cn.com.bralavan.hayo.avroom.dialog;

import cn.com.bralavan.hayo.ui.widget.dialog.DialogCallbacks;
import cn.com.bralavan.hayo.ui.widget.dialog.OkCancelDialog;

import com.dratavan.xchat_android_core.room.pk.model.PkModel;

class RestartConfirmListener implements OkCancelDialog.OkCancelCallback {
    final RestartClickListener owner;

    RestartConfirmListener(RestartClickListener restartClickListener) {
        this.owner = restartClickListener;
    }

    @Override
    public void onOk() {
        // The observer adds this subscription to the scoreboard's disposables, so stopping the
        // scoreboard cancels the request.
        PkModel.get().toPKAgain().subscribe(new RestartPkObserver(this));
    }

    @Override
    public void onCancel() {
        DialogCallbacks.bindListener(this);
    }
}
