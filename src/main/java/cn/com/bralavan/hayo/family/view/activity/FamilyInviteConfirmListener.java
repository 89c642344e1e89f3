/*
 * Confirms a friend chosen in FamilySelectFriendActivity. On confirm the dialog closes, the user's
 * uid goes to the static listener if one is set, and the picker finishes in either case; cancel
 * just closes the dialog.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.content.DialogInterface;

import cn.com.bralavan.hayo.family.dialog.InviteConfirmDialog;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

class FamilyInviteConfirmListener implements InviteConfirmDialog.ConfirmListener {
    final FamilySelectFriendActivity activity;
    final UserInfo user;

    FamilyInviteConfirmListener(FamilySelectFriendActivity activity, UserInfo user) {
        super();
        this.activity = activity;
        this.user = user;
    }

    @Override // cn.com.bralavan.hayo.family.dialog.InviteConfirmDialog.ConfirmListener
    public void onConfirm(DialogInterface dialog) {
        dialog.dismiss();
        // The listener is a static field and may be unset; the picker then closes without any
        // callback.
        if (FamilySelectFriendActivity.listener != null) {
            FamilySelectFriendActivity.listener.onFriendPicked(this.activity, this.user.getUid());
        }
        this.activity.finish();
    }

    @Override // cn.com.bralavan.hayo.family.dialog.InviteConfirmDialog.ConfirmListener
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
