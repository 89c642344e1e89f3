/*
 * Confirm-dialog callback that revokes one member's manager role in the current room through
 * RoomManagerListActivity's presenter. Cancel does nothing, and dismiss is forwarded to
 * DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

class RoomManagerRemoveCallback implements DialogManager.DialogCallback {
    final RoomManagerListActivity activity;
    final ChatRoomMember member;

    RoomManagerRemoveCallback(RoomManagerListActivity activity, ChatRoomMember member) {
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onOk() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // Without a current room in AvRoomDataManager, OK has no effect.
        if (roomInfo != null) {
            // The false flag tells markManager to unset the role for the member's account.
            activity.getMvpPresenter().markManager(roomInfo.getRoomId(), member.getAccount(), false);
        }
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

    @Override
    public void onCancel() {

    }
}
