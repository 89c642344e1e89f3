/*
 * Receives the outcome of the SMS-code request on the Alipay binding screen. On success it masks
 * the phone that UserPhoneCodeFunction wrote into the shared buffer and shows a tip built from it;
 * on failure it toasts the message.
 */
package cn.com.bralavan.hayo.ui.withdraw;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_library.utils.ScoreFormatter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class BindSmsCodeObserver implements SingleObserver<String> {
	final BinderAlipayActivity activity;
	/**
	 * Filled inside flatMap before the code request is made, so it already holds the phone when
	 * onSuccess runs.
	 */
	final StringBuffer phoneBuffer;

	BindSmsCodeObserver(BinderAlipayActivity act, StringBuffer buf) {
		activity = act;
		phoneBuffer = buf;
	}

	@Override
	public void onSubscribe(Disposable d) {

	}

	@Override
	public void onSuccess(String o) {
		// The phone goes to maskRange with 3 and 7 as bounds.
		String maskedPhone = ScoreFormatter.maskRange(phoneBuffer.toString(), 3, 7);
		String bindPhoneTip = activity.getResources().getString(R.string.tips_bind_alipay_sms_code, maskedPhone);
		activity.showSmsTip(bindPhoneTip);
	}

	@Override
	public void onError(Throwable throwable) {
		activity.showSmsError(throwable.getMessage());
	}
}
