/*
 * Handles the withdraw button. If a payment password is bound, it shows an OK/Cancel dialog naming
 * the selected option, handled by PasswordDialogCallback; otherwise it starts ModifyPwdActivity
 * with the value 3.
 */
package cn.com.bralavan.hayo.ui.withdraw;

import android.view.View;

import cn.com.bralavan.hayo.ui.setting.ModifyPwdActivity;

import com.dratavan.xchat_android_core.user.UserModel;

class WithdrawClickListener implements View.OnClickListener {
	final JewelItemClickListener parent;

	WithdrawClickListener(JewelItemClickListener par) {
		parent = par;
	}

	@Override
	public void onClick(View v) {
		// Reads the cached login user rather than loading a fresh copy.
		if (UserModel.get().getCacheLoginUserInfo().isBindPaymentPwd()) {
			parent.activity.getDialogManager().showOkCancelDialog("您将要兑换" + parent.activity.selectedJewel.getCashProdName(), true, new PasswordDialogCallback(this));
		} else {
			ModifyPwdActivity.start(parent.activity, 3);
		}
	}
}
