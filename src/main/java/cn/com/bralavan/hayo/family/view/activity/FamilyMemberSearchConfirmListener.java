/*
 * Confirmation-dialog callback for the member search screen. onOk removes the member given at
 * construction through the search activity, and dismiss and cancel are passed to
 * DialogCallbackUtil with this callback.
 */
package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;

public final class FamilyMemberSearchConfirmListener implements DialogManager.DialogCallback {
    private final FamilyMemberSearchActivity activity;
    private final FamilyMemberInfo memberInfo;

    public FamilyMemberSearchConfirmListener(FamilyMemberSearchActivity activity, FamilyMemberInfo memberInfo) {
        this.activity = activity;
        // Each callback keeps the single member it was built for, so removing another member needs
        // a new instance.
        this.memberInfo = memberInfo;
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
        activity.removeMember(memberInfo);
    }
}
