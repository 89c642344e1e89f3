/*
 * Confirmation-dialog callback. OK asks the owner's member list fragment to kick the captured user
 * at the captured list position. Cancel does nothing, and dismiss is reported through
 * DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class MemberKickConfirmListener implements DialogManager.DialogCallback {
    final OwnerRoomMemberListFragment fragment;
    final int position;
    final long userId;

    MemberKickConfirmListener(OwnerRoomMemberListFragment ownerRoomMemberListFragment, long j, int i) {
        this.fragment = ownerRoomMemberListFragment;
        this.userId = j;
        this.position = i;
    }

    @Override
    public void onOk() {
        this.fragment.kickOutMember(this.userId, this.position);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
