/*
 * Keeps the dialog's counter in step with typing. After each change it shows the current length
 * over maxLength; for example, 5 characters in topic mode give 5/15.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.text.Editable;
import android.text.TextWatcher;

class LimitTextWatcher implements TextWatcher {
    final InputEditDialog dialog;

    LimitTextWatcher(InputEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        dialog.limitView.setText(s.length() + "/" + dialog.maxLength);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
