/*
 * Dialog button action that toggles the lock on one mic seat through the game fragment's
 * presenter. It uses the lock state captured in RoomMicInfo when the button was built.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.ui.widget.DialogButton;

import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.room.game.GameModel;

class MicLockClickListener implements DialogButton.ButtonClickListener {
    final AvRoomGameFragment fragment;
    final RoomMicInfo micInfo;
    final int micPosition;

    MicLockClickListener(AvRoomGameFragment avRoomGameFragment, RoomMicInfo roomMicInfo, int i) {
        this.fragment = avRoomGameFragment;
        this.micInfo = roomMicInfo;
        this.micPosition = i;
    }

    @Override
    public void onClick() {
        if (this.micInfo.isMicLock()) {
            this.fragment.getMvpPresenter().unLockMic(this.micPosition);
            return;
        }
        // Before locking, the current game's pool is removed when GameModel says so. That removal
        // is not awaited, so lockMic runs right away whatever its outcome.
        if (GameModel.get().needRemovePool()) {
            GameModel.get().removePool(GameModel.get().getGameId()).subscribe();
        }
        this.fragment.getMvpPresenter().lockMic(this.micPosition);
    }
}
