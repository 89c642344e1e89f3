/*
 * Checks that a verification code entry is non-empty and keeps a localized error text for the last
 * failure, which callers read through getErrorMessage after validate returns false.
 */
package cn.com.bralavan.hayo.ui.login;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class CodeValidator {

    private String errorMessage;

    public boolean validate(@NonNull CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            errorMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.code_not_null);
            return false;
        } else {
            return true;
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }

}
