/*
 * Handles the sign-in detail reply that SignInHelper.fetchSignDetail requests. If the context is
 * still usable, the user has not signed in and a dialog is wanted, it records the prompt time, so
 * later checks that day skip the request.
 */
package cn.com.bralavan.hayo.radish.signin;

import android.content.Context;

import com.dratavan.xchat_android_core.radish.signin.bean.SignDetailInfo;
import com.dratavan.xchat_android_core.utils.ActivityUtil;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

final class SignDetailObserver extends BeanObserver<SignDetailInfo> {
    final Context context;

    SignDetailObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(SignDetailInfo detailInfo) {
        // A finished or invalid context ends handling, so no time is recorded.
        if (!ActivityUtil.isValidContext(context)) {
            return;
        }
        if (detailInfo.isSign() || !detailInfo.isNeedSignDialog()) {
            return;
        }
        SignInHelper.saveSignInTime();
    }

    @Override
    public void onErrorMsg(String message) {

    }
}
