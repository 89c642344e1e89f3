/*
 * On click, sends the raw text of the phone (account), name and code fields to
 * WithdrawModel.binderAlipay. The result goes to BinderRequestObserver, which reaches the activity
 * through this listener.
 */
package cn.com.bralavan.hayo.ui.withdraw;

import android.view.View;

import com.dratavan.xchat_android_core.withdraw.WithdrawModel;

class BinderRequestClickListener implements View.OnClickListener {
	final BinderAlipayActivity activity;

	BinderRequestClickListener(BinderAlipayActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		WithdrawModel.get().binderAlipay(activity.phoneEdit.getText().toString(), activity.nameEdit.getText().toString(), activity.smsCodeEdit.getText().toString())
				.subscribe(new BinderRequestObserver(this));
	}
}
