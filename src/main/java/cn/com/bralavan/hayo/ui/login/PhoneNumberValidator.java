/*
 * Validates a phone number against a country calling code. Quick string checks run first, then the
 * digits go to libphonenumber's PhoneNumberUtil for a region-aware validity test.
 */
package cn.com.bralavan.hayo.ui.login;

import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberValidator {

    public static boolean isValidPhoneWithCode(String phone,
                                               String prefixCode) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(prefixCode)) {
            return false;
        }

        // The minimum length is checked before leading zeros and spaces are removed, so "0123 4"
        // (6 characters) passes here and becomes "1234".
        if (phone.length() < 5) {
            return false;
        }

        // 过滤开头为0的号码
        phone = phone.replaceAll("^(0+)", "");
        phone = phone.replaceAll(" ", "");
        // Stripping can leave an empty string, e.g. "00000", which fails the digit check.
        if (!isNumeric(phone)) {
            return false;
        } else {
            return checkPhoneNumber(phone, prefixCode);
        }

    }

    /**
     * 使用googlePhoneNumber库进行手机号码校验
     */
    private static boolean checkPhoneNumber(String phone,
                                            String prefixCode) {
        long phoneNum;
        int phoneCode;
        try {
            // A number too long for a long, or a prefix that is not an integer, throws
            // NumberFormatException and yields false.
            phoneNum = Long.valueOf(phone);
            phoneCode = Integer.valueOf(prefixCode);
        } catch (NumberFormatException e) {
            return false;
        }
        Phonenumber.PhoneNumber pn = new Phonenumber.PhoneNumber();
        pn.setCountryCode(phoneCode);
        pn.setNationalNumber(phoneNum);
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        return phoneNumberUtil.isValidNumber(pn);
    }

    /**
     * 使用正则表达式验证是否为数字
     */
    private static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("^[0-9]+");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

}
