/*
 * Dialog callback that stores the arguments for AvRoomGameFragment.deleteSongAndSwitch and passes
 * them unchanged when OK is pressed; dismiss and cancel go to DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;

public final class OpenRoomDialogListener implements DialogManager.DialogCallback {
    private final int position;
    private final AvRoomGameFragment owner;
    private final boolean flag;
    private final RoomInfo room;
    private final String tag;

    /**
     * The parameters are stored as given; their order here (position, tag, flag, room) is also the
     * order onOk passes them in.
     */
    public OpenRoomDialogListener(AvRoomGameFragment avRoomGameFragment, int position1, String tag1, boolean flag1, RoomInfo room1) {
        owner = avRoomGameFragment;
        position = position1;
        tag = tag1;
        flag = flag1;
        room = room1;
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

    @Override
    public void onCancel() {
        DialogCallbackUtil.notifyCancel(this);
    }

    @Override
    public final void onOk() {
        // Every value is fixed at construction, so the call uses the position and room known when
        // the dialog was opened.
        owner.deleteSongAndSwitch(position, tag, flag, room);
    }
}
