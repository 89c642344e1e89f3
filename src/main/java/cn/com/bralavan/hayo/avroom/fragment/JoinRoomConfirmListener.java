/*
 * Confirms a join request raised from ChatRoomGameFragment's join notice. On OK, if a current room
 * exists, it asks MemberModel to join that room by its uid. On success the local role becomes
 * pending, any server message is toasted, the join notice is hidden and the first member page is
 * reloaded. On failure a non-empty error message is toasted. Cancel does nothing.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.text.TextUtils;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.member.MemberModel;

import io.reactivex.functions.Consumer;

class JoinRoomConfirmListener implements DialogManager.DialogCallback {
    final ChatRoomGameFragment fragment;

    JoinRoomConfirmListener(final ChatRoomGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onOk() {
        // Without a current room there is no uid to send, so the user is told to re-enter.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            fragment.toast(R.string.roominfo_null_re_enter_again);
            return;
        }
        // The work happens in doOnSuccess and doOnError. The trailing subscribe with empty
        // callbacks starts the request, and its empty error handler absorbs the error after it has
        // been toasted.
        MemberModel.get().willJoinTheRoom(AvRoomDataManager.get().mCurrentRoomInfo.getUid())
                .doOnSuccess(s -> {
                    // 4: 入会申请待审核
                    AvRoomDataManager.get().setRoomRole(4);
                    if (!TextUtils.isEmpty(s)) {
                        fragment.toast(s);
                    }
                    fragment.binding.joinRoomNotice.setVisibility(View.GONE);
                    fragment.loadFirstMember();
                })
                .doOnError((Consumer<Throwable>) e -> {
                    if (e == null || TextUtils.isEmpty(e.getMessage())) {
                        return;
                    }
                    fragment.toast(e.getMessage());
                })
                .subscribe(s -> {
                }, e -> {
                });
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
