/*
 * Click handler for the invite button. It sends each selected friend a room-sharing IM message,
 * then passes the joined uid list to RoomSettingModel.invite and sets the room setting "isInvite".
 * It closes the screen once both server calls succeed.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.view.View;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.model.RoomSettingModel;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

class CpRoomInviteClickListener implements View.OnClickListener {
    final CpRoomInviteActivity activity;

    CpRoomInviteClickListener(CpRoomInviteActivity cpRoomInviteActivity) {
        this.activity = cpRoomInviteActivity;
    }

    @Override
    public void onClick(View view) {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        if (this.activity.selectedUids.size() == 0) {
            this.activity.toast(this.activity.getString(R.string.choose_friend_error_music_friend));
            return;
        }
        // Builds a comma-separated uid list and sends each invitee a room-sharing message
        String str = "";
        for (int i = 0; i < this.activity.selectedUids.size(); i++) {
            String str2 = this.activity.selectedUids.get(i);
            // selectedNames is read at the same index, so it must be at least as long as
            // selectedUids.
            String str3 = this.activity.selectedNames.get(i);
            // Each uid is followed by a comma, so uids "12" and "34" give "12,34," with a trailing
            // comma.
            str = str + this.activity.selectedUids.get(i) + ",";
            // Messages go out inside the loop, before any server call, so invitees receive them
            // even if invite later fails.
            IMNetEaseManager.get().sendSharingRoomMessage(1, str2);
        }
        // An error from either invite or updateRoomSettings reaches the second consumer, which
        // toasts its message and leaves the screen open.
        new RoomSettingModel().invite(AvRoomDataManager.get().mCurrentRoomInfo.getUid(), str)
                .flatMap(result -> this.activity.updateRoomSettings("", "isInvite"))
                .subscribe(info -> {
                    this.activity.toast(this.activity.getString(R.string.invite_success));
                    this.activity.finish();
                }, throwable -> this.activity.toast(throwable.getMessage()));
    }
}
