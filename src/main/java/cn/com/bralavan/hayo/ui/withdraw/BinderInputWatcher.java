/*
 * After every edit, rechecks all three inputs of BinderAlipayActivity and toggles which bind
 * button is visible.
 */
package cn.com.bralavan.hayo.ui.withdraw;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class BinderInputWatcher implements TextWatcher {
	final BinderAlipayActivity activity;

	BinderInputWatcher(BinderAlipayActivity act) {
		activity = act;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// bindRequestButton replaces bindButton only when phone, name and code each have at least
		// one character. Clearing any one field, such as the code, switches back.
		if (activity.phoneEdit.getText() != null && activity.phoneEdit.getText().length() > 0
				&& activity.nameEdit.getText() != null && activity.nameEdit.getText().length() > 0
				&& activity.smsCodeEdit.getText() != null && activity.smsCodeEdit.getText().length() > 0) {
			activity.bindButton.setVisibility(View.GONE);
			activity.bindRequestButton.setVisibility(View.VISIBLE);
		} else {
			activity.bindButton.setVisibility(View.VISIBLE);
			activity.bindRequestButton.setVisibility(View.GONE);
		}
	}
}
