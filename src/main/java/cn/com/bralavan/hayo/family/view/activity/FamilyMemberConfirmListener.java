/*
 * Dialog callback for confirming the removal of one family member. onOk asks the member list
 * activity to remove the member given at construction, and dismiss and cancel are passed to
 * DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;

public final class FamilyMemberConfirmListener implements DialogManager.DialogCallback {
    private final FamilyMemberListActivity activity;
    private final FamilyMemberInfo memberInfo;

    public FamilyMemberConfirmListener(FamilyMemberListActivity activity, FamilyMemberInfo memberInfo) {
        this.activity = activity;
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
        // The member is fixed when the callback is built, so each confirmation needs its own
        // instance.
        activity.removeMember(memberInfo);
    }
}
