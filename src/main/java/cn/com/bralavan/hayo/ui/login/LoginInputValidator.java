/*
 * Checks phone input for the login screens. When a check fails, it stores a localized error
 * message, which callers read through getErrorMessage after a false result. validatePhoneWithCode
 * runs the full PhoneNumberValidator check against a separate region number, while validatePhone
 * looks at the account text alone.
 */
package cn.com.bralavan.hayo.ui.login;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * @功能描述: 输入的校验
 */
public class LoginInputValidator {
    /**
     * Holds the message from the most recent failed check; a passing check does not clear it, so
     * it is only meaningful after a false result.
     */
    private String errorMessage;

    /**
     * 校验手机号
     */
    private boolean matchesPhone(String phone, String countryCode) {
        return PhoneNumberValidator.isValidPhoneWithCode(phone, countryCode);
    }

    /**
     * 校验带区号前缀（区号-号码）的手机号
     */
    private boolean isPrefixedPhoneValid(String phone) {
        if (TextUtils.isEmpty(phone) || !phone.contains("-")) return false;
        String[] phones = phone.split("-");
        if (phones.length < 2) return false;

        String countryCode = phones[0];
        return PhoneNumberValidator.isValidPhoneWithCode(phones[1], countryCode);
    }

    /**
     * 校验帐号（不能为空）
     */
    public boolean validatePhone(@NonNull CharSequence account) {
        if (TextUtils.isEmpty(account)) {
            errorMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.account_not_null);
            return false;
        }
        if (isPrefixedPhoneValid(account.toString())) {
            errorMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.phone_not_right);
            return false;
        }
        return true;
    }

    /**
     * 校验手机号+区号（包含合法性）
     */
    public boolean validatePhoneWithCode(@NonNull CharSequence phone, CharSequence countryCode) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(countryCode)) {
            errorMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.account_not_null);
            return false;
        }
        if (!matchesPhone(phone.toString(), countryCode.toString())) {
            errorMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.phone_not_right);
            return false;
        }

        return true;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

}
