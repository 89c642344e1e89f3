/*
 * Confirms a join request from RoomMemberListFragment's join button. On OK, with a current room
 * present, it asks MemberModel to join that room. Success marks the local role as pending, redraws
 * the header, reloads the list from page one through initiate and toasts any server message.
 * Failure toasts a non-empty error message.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.text.TextUtils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.member.MemberModel;

import io.reactivex.functions.Consumer;

class JoinRoomDialogListener implements DialogManager.DialogCallback {
    final RoomMemberListFragment fragment;

    JoinRoomDialogListener(final RoomMemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onOk() {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            fragment.toast(R.string.roominfo_null_re_enter_again);
            return;
        }
        MemberModel.get().willJoinTheRoom(AvRoomDataManager.get().mCurrentRoomInfo.getUid())
                .doOnSuccess(s -> {
                    // 4: 入会申请待审核
                    AvRoomDataManager.get().setRoomRole(4);
                    // This must follow setRoomRole, because updateRoomStatus reads the role to
                    // switch the header to the disabled pending button.
                    fragment.updateRoomStatus();
                    fragment.initiate();
                    if (!TextUtils.isEmpty(s)) {
                        fragment.toast(s);
                    }
                })
                .doOnError((Consumer<Throwable>) e -> {
                    if (e == null || TextUtils.isEmpty(e.getMessage())) {
                        return;
                    }
                    fragment.toast(e.getMessage());
                })
                .subscribe(s -> { }, e -> { });
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
