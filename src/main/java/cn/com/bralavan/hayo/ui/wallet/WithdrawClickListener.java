/*
 * Click handler for the withdraw button. Without a bound Alipay account it shows a toast and
 * stops. Otherwise it opens an OK/cancel dialog, and WithdrawConfirmListener handles the answer.
 */
package cn.com.bralavan.hayo.ui.wallet;

import android.view.View;

import cn.com.bralavan.hayo.R;

class WithdrawClickListener implements View.OnClickListener {
    final RedPacketWithdrawActivity activity;

    WithdrawClickListener(RedPacketWithdrawActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(!this.activity.hasAlipayAccount()){
            this.activity.toast(R.string.bind_your_alipay);
            return;
        }
        // The message inserts the selected red packet's packet number twice. selectedRed is set by
        // WithdrawListItemClickListener when a list item is tapped.
        this.activity.getDialogManager().showOkCancelDialog(
                activity.getString(R.string.withdraw_dialog_notice,
                        activity.selectedRed.getPacketNum(),activity.selectedRed.getPacketNum()),
                true,
                new WithdrawConfirmListener(this));
    }
}
