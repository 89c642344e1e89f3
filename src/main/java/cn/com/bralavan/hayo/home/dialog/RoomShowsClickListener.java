/*
 * Opens a new RoomShowsDialog in the create-room dialog's context and leaves the create-room
 * dialog showing beneath it.
 */
package cn.com.bralavan.hayo.home.dialog;

import android.view.View;

/**
 * <p> 直播秀监听器
 */
class RoomShowsClickListener implements View.OnClickListener {

    final CreateRoomDialog dialog;
    RoomShowsClickListener(CreateRoomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new RoomShowsDialog(dialog.getContext()).showSafely();
    }
}
