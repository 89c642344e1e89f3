/*
 * Callback for the exchange confirmation dialog, which reaches WithdrawActivity through
 * WithdrawClickListener and then JewelItemClickListener. Confirming closes the dialog, then opens
 * PasswordFragment if an option is still selected and otherwise toasts the redemption failure.
 * Cancelling only closes the dialog.
 */
package cn.com.bralavan.hayo.ui.withdraw;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.ui.widget.password.PasswordFragment;

class PasswordDialogCallback implements DialogManager.DialogCallback {
	final WithdrawClickListener parent;

	PasswordDialogCallback(WithdrawClickListener par) {
		parent = par;
	}

	@Override
	public void onCancel() {
		parent.parent.activity.getDialogManager().dismissDialog();
	}

	@Override
	public void onOk() {
		parent.parent.activity.getDialogManager().dismissDialog();
		WithdrawActivity activity = parent.parent.activity;
		if (activity.selectedJewel != null) {
			PasswordFragment.newInstance(0L).show(activity.getSupportFragmentManager(), "PassWordFragment");
		} else {
			activity.toast(activity.context.getString(R.string.redemption_failed));
		}
	}

	@Override
	public void dismiss() {
		// Dismissal is forwarded to DialogCallbackUtil.notifyDismiss with this callback.
		DialogCallbackUtil.notifyDismiss(this);
	}
}
