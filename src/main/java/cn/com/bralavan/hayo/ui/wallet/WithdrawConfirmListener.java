/*
 * Handles the answer to the withdraw confirm dialog, reaching the activity through the click
 * listener that opened it. Cancel only closes the dialog, while OK closes it and shows the
 * withdraw password sheet with argument 0. A dismiss is passed on to DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.ui.wallet;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.ui.widget.password.PasswordFragment;

class WithdrawConfirmListener implements DialogManager.DialogCallback {

    final WithdrawClickListener withdrawClick;

    WithdrawConfirmListener(WithdrawClickListener withdrawClick){
        this.withdrawClick = withdrawClick ;
    }

    @Override
    public void onCancel() {
        this.withdrawClick.activity.getDialogManager().dismissDialog();
    }

    @Override
    public void onOk() {
        withdrawClick.activity.getDialogManager().dismissDialog();
        PasswordFragment.forWithdraw(0)
                .show(this.withdrawClick.activity.getSupportFragmentManager(),"PassWordFragment");
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }


}
