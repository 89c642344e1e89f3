/*
 * Dialog callback for AccountBindActivity's unbind confirmation: cancelling only dismisses the
 * activity's dialog, confirming calls unbindThirdParty with the fixed value 4, and dismiss
 * notifications are passed to DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.ui.setting;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class FacebookUnbindListener implements DialogManager.DialogCallback {

	final AccountBindActivity activity;

	FacebookUnbindListener(AccountBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		this.activity.getDialogManager().dismissDialog();
	}

	@Override
	public void onOk() {
		this.activity.unbindThirdParty(4);
	}

	@Override
	public void dismiss() {
		DialogCallbackUtil.notifyDismiss(this);
	}
}
