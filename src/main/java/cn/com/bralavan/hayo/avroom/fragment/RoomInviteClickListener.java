/*
 * Dialog button action that starts RoomInviteActivity from the game fragment's activity, passing
 * the captured int roomId.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.avroom.activity.RoomInviteActivity;
import cn.com.bralavan.hayo.ui.widget.DialogButton;

class RoomInviteClickListener implements DialogButton.ButtonClickListener {
    final AvRoomGameFragment fragment;
    final int roomId;

    RoomInviteClickListener(AvRoomGameFragment avRoomGameFragment, int i) {
        this.fragment = avRoomGameFragment;
        this.roomId = i;
    }

    @Override
    public void onClick() {
        RoomInviteActivity.start(this.fragment.getActivity(), this.roomId);
    }
}
