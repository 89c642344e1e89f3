/*
 * Handles the buttons of a recharge prompt opened from the public chat hall fragment. Cancel and
 * OK both clear the fragment's rechargePrompting flag, and OK also opens the charge screen with
 * the stored context.
 */
package cn.com.bralavan.hayo.chatroom.social;

import android.content.Context;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.ui.pay.ChargeActivity;

class ChargeDialogListener implements DialogManager.DialogCallback {
    final PublicChatHallFragment outer;
    final Context context;

    ChargeDialogListener(PublicChatHallFragment publicChatHallFragment, Context context2) {
        this.outer = publicChatHallFragment;
        this.context = context2;
    }

    @Override
    public void onCancel() {
        this.outer.rechargePrompting = false;
    }

    @Override
    public void onOk() {
        this.outer.rechargePrompting = false;
        ChargeActivity.start(this.context);
    }

    @Override
    public void dismiss() {
        // Dismissal only forwards this callback to DialogCallbackUtil; rechargePrompting is reset
        // only by onCancel and onOk.
        DialogCallbackUtil.notifyDismiss(this);
    }
}
