/*
 * Confirms giving up a role in the current room from RoomMemberListFragment. The action depends on
 * the locally stored role. An admin quits the admin role and becomes a member, a member leaves and
 * becomes a non-member, and any other role does nothing. After success the role is updated
 * locally, the header and list are reloaded and any server message is toasted. Failures toast a
 * non-empty error message.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.text.TextUtils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.member.MemberModel;
import com.dratavan.xchat_android_core.room.model.ManagerModel;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.functions.Consumer;

class QuitRoleConfirmListener implements DialogManager.DialogCallback {
    final RoomMemberListFragment fragment;

    QuitRoleConfirmListener(final RoomMemberListFragment fragment) {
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
        // 2: 管理员, 3: 会员, 5: 非会员
        if (AvRoomDataManager.get().getRoomRole() == 2) {
            ManagerModel.get().ownQuitAdmin(AvRoomDataManager.get().mCurrentRoomInfo.getUid())
                    .doOnError((Consumer<Throwable>) e -> {
                        if (e == null || TextUtils.isEmpty(e.getMessage())) {
                            return;
                        }
                        // Admin errors go through ToastUtil directly, while the member path uses
                        // fragment.toast.
                        ToastUtil.show(e.getMessage());
                    })
                    .doOnSuccess(s -> {
                        // The role changes locally before updateRoomStatus reads it, so the header
                        // switches to member controls.
                        AvRoomDataManager.get().setRoomRole(3);
                        fragment.updateRoomStatus();
                        fragment.initiate();
                        if (!TextUtils.isEmpty(s)) {
                            fragment.toast(s);
                        }
                    })
                    .subscribe(s -> { }, e -> { });
        } else if (AvRoomDataManager.get().getRoomRole() == 3) {
            MemberModel.get().unJoinTheRoom(AvRoomDataManager.get().mCurrentRoomInfo.getUid())
                    .doOnSuccess(s -> {
                        AvRoomDataManager.get().setRoomRole(5);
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
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
