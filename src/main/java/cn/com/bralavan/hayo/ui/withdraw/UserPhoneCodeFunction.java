/*
 * The flatMap step of the get-code chain, turning the loaded UserInfo into the SMS-code request.
 * For a user with a bound phone, the number is appended to the shared buffer and a code is sent to
 * it with "+86". Otherwise it returns an error Single carrying no_binding_phone, which stops the
 * countdown and is toasted.
 */
package cn.com.bralavan.hayo.ui.withdraw;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.code.CodeModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

class UserPhoneCodeFunction implements Function<UserInfo, SingleSource<String>> {
	final BinderAlipayActivity activity;
	final StringBuffer phoneBuffer;

	UserPhoneCodeFunction(BinderAlipayActivity act, StringBuffer buf) {
		activity = act;
		phoneBuffer = buf;
	}

	@Override
	public SingleSource<String> apply(UserInfo userInfo) throws Exception {
		if (userInfo.isBindPhone()) {
			String bindPhone = userInfo.getPhone();
			// Appended before the request, so BindSmsCodeObserver can read it on success.
			phoneBuffer.append(bindPhone);
			return CodeModel.get().sendCode(bindPhone, "+86", 5);
		} else {
			return Single.error(new Throwable(activity.getString(R.string.no_binding_phone)));
		}
	}
}
