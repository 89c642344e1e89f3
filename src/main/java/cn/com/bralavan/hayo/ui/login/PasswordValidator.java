/*
 * Validates a password and records a localized error text for the first rule that fails, which is
 * read through getErrorMessage after validate returns false.
 */
package cn.com.bralavan.hayo.ui.login;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class PasswordValidator {

    private String errorMessage;

    public boolean validate(@NonNull CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            errorMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.password_null_tip);
            return false;
        } else {
            // Length must be 8 to 18 characters: 7 or 19 fail here with the length message.
            if (18 < target.length() || target.length() < 8) {
                errorMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.password_num_tip);
                return false;
            }
            // Only ASCII letters, ASCII digits and the ten escaped characters are allowed. Text
            // made only of ASCII digits, only of letters or only of the escaped characters is
            // rejected, so "abcd1234" passes and "12345678" fails.
            if (!target.toString().matches("^(?![0-9]+$)(?![a-zA-Z]+$)(?![\u0661\u0662\u0663\u0664\u0665\u0666\u0667\u0668\u0669\u0660]+$)[0-9A-Za-z\u0661\u0662\u0663\u0664\u0665\u0666\u0667\u0668\u0669\u0660]{8,18}$")) {
                errorMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.note_password_must_contain_at_least_8_charecters_including_both_letters_and_numbers);
                return false;
            }
        }
        return true;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

}
