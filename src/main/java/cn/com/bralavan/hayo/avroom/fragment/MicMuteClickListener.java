/*
 * Dialog button action that flips one mic seat's mute state through the game fragment's presenter.
 * A seat that was muted when its info was captured is opened, and any other seat is closed.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.ui.widget.DialogButton;

import com.dratavan.xchat_android_core.bean.RoomMicInfo;

class MicMuteClickListener implements DialogButton.ButtonClickListener {
    final AvRoomGameFragment fragment;
    final RoomMicInfo micInfo;
    final int micPosition;

    MicMuteClickListener(AvRoomGameFragment avRoomGameFragment, RoomMicInfo roomMicInfo, int i) {
        this.fragment = avRoomGameFragment;
        this.micInfo = roomMicInfo;
        this.micPosition = i;
    }

    @Override
    public void onClick() {
        if (this.micInfo.isMicMute()) {
            this.fragment.getMvpPresenter().openMic(this.micPosition);
        } else {
            this.fragment.getMvpPresenter().closeMic(this.micPosition);
        }
    }
}
