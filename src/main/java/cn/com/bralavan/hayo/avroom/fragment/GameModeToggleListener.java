/*
 * Confirm-dialog callback that toggles the room's game mode. On OK it reads the shared gameModel
 * flag from AvRoomDataManager and passes its negation to the fragment's changeGameModel. Cancel
 * does nothing, and dismiss is forwarded to DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

class GameModeToggleListener implements DialogManager.DialogCallback {
    final AvRoomGameFragment fragment;

    GameModeToggleListener(AvRoomGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOk() {
        this.fragment.changeGameModel(!AvRoomDataManager.get().gameModel);
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

    @Override
    public void onCancel() {
    }
}
