/*
 * Reports the bind request result: success shows the success toast and closes the binding screen,
 * and an error message is toasted through showError.
 */
package cn.com.bralavan.hayo.ui.withdraw;

import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class BinderRequestObserver extends BeanObserver<String> {
	final BinderRequestClickListener parent;

	BinderRequestObserver(BinderRequestClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(String s) {
		parent.activity.onBindSuccess();
	}

	@Override
	public void onErrorMsg(String message) {
		parent.activity.showError(message);
	}
}
