/*
 * Confirmation callback that blacklists a member in a room. OK passes the stored room id, account
 * id and nickname to RoomMenuHelper.markBlackList. Cancel and dismiss are only passed on to
 * DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.helper;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

public final class RoomConfirmDialogListener implements DialogManager.DialogCallback {
    private final String roomId;
    private final String accountId;
    private final String nickname;

    public RoomConfirmDialogListener(String roomId, String accountId, String nickname) {
        this.roomId = roomId;
        this.accountId = accountId;
        this.nickname = nickname;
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
    public final void onOk()
    {
        RoomMenuHelper.markBlackList(this.roomId, this.accountId, this.nickname);
    }
}
