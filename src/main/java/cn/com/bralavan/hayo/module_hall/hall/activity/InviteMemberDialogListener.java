/*
 * Dialog callback for inviting one user from HallSearchActivity. Confirming sends the invite
 * through HallModel, tied to the activity's lifecycle, and InviteMemberObserver shows the reply.
 * Cancelling does nothing.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class InviteMemberDialogListener implements DialogManager.DialogCallback {
    final long userId;
    final HallSearchActivity activity;

    InviteMemberDialogListener(HallSearchActivity activity, long userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void dismiss() {
        // Passes dismissal to the shared DialogCallbackUtil helper and adds no logic of its own.
        DialogCallbackUtil.notifyDismiss(this);
    }

    @Override
    public void onOk() {
        // RxHelper.bindActivity ties the request to the activity's lifecycle.
        HallModel.get().inviteMember(userId)
                .compose(RxHelper.bindActivity(activity))
                .subscribe(new InviteMemberObserver(this));
    }
}
