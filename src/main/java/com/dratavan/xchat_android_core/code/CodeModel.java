package com.dratavan.xchat_android_core.code;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;

import io.reactivex.Single;

/**
 * SMS verification codes. The code is requested through the account's own request
 * (AuthModel.requestSMSCode), with the phone number in the server's form "areaCode-phone".
 */
public class CodeModel extends BaseModel {
    private CodeModel() {
    }

    public static CodeModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final CodeModel INSTANCE = new CodeModel();
    }

    /**
     * Sends a code for type (1 sign-up, 3 password reset, 4 phone binding, 5 withdrawal) to the
     * phone; areaCode (e.g. "+971") is joined in front unless the phone already carries one.
     * Emits the text to show on success.
     */
    public Single<String> sendCode(String phone, String areaCode, int type) {
        if (TextUtils.isEmpty(phone)) {
            return Single.error(new Throwable(getContext().getString(R.string.phone_num_not_allow_empty)));
        }
        String fullPhone = !TextUtils.isEmpty(areaCode) && !phone.contains("-") ? areaCode + "-" + phone : phone;
        return AuthModel.get().requestSMSCode(fullPhone, type);
    }
}
