/*
 * Confirm-dialog callback that clears the current dragon-ball round through the dragon-ball model.
 * Only after that succeeds does it reset the room's haveStartDragon flag and call the card
 * dialog's sendFaceMessage and downMic, in that order. Cancel does nothing, and dismiss is handed
 * to the shared dialog helper.
 */
package cn.com.bralavan.hayo.ui.widget;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.dragonball.DragonBallModel;

class DragonBallClearListener implements DialogManager.DialogCallback {
    final UserInfoCardDialog owner;

    DragonBallClearListener(UserInfoCardDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onOk() {
        // The three follow-up steps sit in doOnSuccess, so a failed clear leaves the flag and the
        // mic untouched.
        DragonBallModel.get().clearDragonBar().doOnSuccess(result -> {
            AvRoomDataManager.get().haveStartDragon = false;
            owner.sendFaceMessage();
            owner.downMic();
        }).subscribe();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

}
