/*
 * Handles the server's answer about the current user's own room when a room of a given type is
 * requested. A complete valid room of another type prompts for confirmation. A complete room of
 * the same type, or one that is not valid, goes straight to enterRoom. An incomplete answer or a
 * failed request opens the open-room page instead.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.text.TextUtils;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.net.request.callback.RequestCallback;

class RoomInfoCallback implements RequestCallback<RoomInfo> {

    final MainFragment owner;

    final int roomType;

    RoomInfoCallback(MainFragment owner, int roomType) {
        this.owner = owner;
        this.roomType = roomType;
    }

    @Override
    public void onSuccess(RoomInfo res) {
        // A room counts as existing only with a positive uid and room id, a non-zero type, and a
        // non-empty title and avatar.
        if ((res != null && res.getUid() > 0 && res.getRoomId() > 0 && res.getType() != 0 && !TextUtils.isEmpty(res.getTitle()) && !TextUtils.isEmpty(res.getAvatar()))) {
            // Example: requesting type 5 while holding a valid type-3 room shows the cp-room tip,
            // requesting type 3 with a valid type-5 room shows the normal-room tip, and requesting
            // 3 with a type-3 room enters directly.
            if (res.getType() != 0 && res.getType() != roomType && res.isValid()) {
                String tip = roomType == 5
                        ? owner.getString(R.string.create_cp_room_tip)
                        : owner.getString(R.string.create_normal_room_tip);
                owner.getDialogManager().showOkCancelTexts(tip,
                        owner.getString(R.string.ok),
                        owner.getString(R.string.cancel),
                        new CreateRoomDialogListener(this));
            } else {
                owner.enterRoom(roomType);
            }
        } else {
            owner.showOpenRoomPage(roomType);
        }
    }

    @Override
    public void onFail(int code, String error) {
        // Any failure, whatever its code, falls back to the open-room page.
        owner.showOpenRoomPage(roomType);
    }

}
