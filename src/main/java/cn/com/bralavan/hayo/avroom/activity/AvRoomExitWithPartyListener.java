/*
 * Room exit confirmation with an extra first step: OK calls clearDragonBar on the activity. Only
 * once that emits does it send the dragons message through a new HomePartyPresenter, cancel any
 * game, clear roomNoDestory and finish. Cancel does nothing, and dismiss goes to
 * DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.avroom.presenter.HomePartyPresenter;
import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.im.game.ImGameMode;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

class AvRoomExitWithPartyListener implements DialogManager.DialogCallback {
    final AVRoomActivity activity;

    AvRoomExitWithPartyListener(AVRoomActivity aVRoomActivity) {
        this.activity = aVRoomActivity;
    }

    @Override
    public void onOk() {
        // If clearDragonBar never emits a value, none of the exit steps below run and the activity
        // stays open.
        this.activity.clearDragonBar().subscribe(HomePartyRsp -> {
            new HomePartyPresenter().sendDragonsMessage();
            this.activity.cancelGameIfNeeded();
            ImGameMode.get().exitCancelGame(true);
            AvRoomDataManager.get().roomNoDestory = false;
            this.activity.finish();
        });
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
