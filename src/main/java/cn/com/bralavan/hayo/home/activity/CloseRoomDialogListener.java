/*
 * Confirm-dialog callback for AllGameActivity. On OK it shows a waiting dialog and asks
 * AvRoomModel to quit the current room. It hands itself to CloseRoomThenMatchCallback, which reads
 * the activity, adapter and position from it; Cancel does nothing.
 */
package cn.com.bralavan.hayo.home.activity;

import cn.com.bralavan.hayo.bindadapter.BaseAdapter;
import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.room.model.AvRoomModel;

class CloseRoomDialogListener implements DialogManager.DialogCallback {

    final AllGameActivity activity;
    final BaseAdapter adapter;
    final int position;

    CloseRoomDialogListener(AllGameActivity outerThis, BaseAdapter adapter, int position) {
        this.activity = outerThis;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onOk() {
        // The waiting dialog stays up until CloseRoomThenMatchCallback dismisses it, which it does
        // on both success and failure.
        activity.getDialogManager().showWaitingDialog(activity);
        AvRoomModel.get().quitRoomForOurService(new CloseRoomThenMatchCallback(this));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
