package cn.com.bralavan.hayo.family.view.activity;

import android.content.DialogInterface;

import cn.com.bralavan.hayo.family.dialog.InviteConfirmDialog;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

/**
 * Confirming the invitation hands the picked friend to whoever opened the friend picker.
 */
class InviteFriendListener implements InviteConfirmDialog.ConfirmListener {
    final FamilySelectFriendActivity activity;
    final UserInfo userInfo;

    InviteFriendListener(FamilySelectFriendActivity activity, UserInfo userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onConfirm(DialogInterface dialog) {
        dialog.dismiss();
        if (FamilySelectFriendActivity.listener != null) {
            FamilySelectFriendActivity.listener.onFriendPicked(activity, userInfo.getUid());
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
