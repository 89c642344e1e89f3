/*
 * Confirm-dialog callback for AllGameActivity. On OK it shows a waiting dialog and calls
 * AvRoomModel.exitRoom with an ExitRoomThenMatchCallback that carries this listener. Cancel does
 * nothing, and dismissal is forwarded to DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.home.activity;

import cn.com.bralavan.hayo.bindadapter.BaseAdapter;
import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.room.model.AvRoomModel;

class ExitRoomDialogListener implements DialogManager.DialogCallback {

    final AllGameActivity activity;
    final BaseAdapter adapter;
    final int position;

    ExitRoomDialogListener(AllGameActivity outerThis, BaseAdapter adapter, int position) {
        this.activity = outerThis;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onOk() {
        activity.getDialogManager().showWaitingDialog(activity);
        // The waiting dialog shown just above is closed by ExitRoomThenMatchCallback in both of
        // its handlers.
        AvRoomModel.get().exitRoom(new ExitRoomThenMatchCallback(this));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
