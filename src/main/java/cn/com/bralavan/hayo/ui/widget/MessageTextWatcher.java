package cn.com.bralavan.hayo.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The gift message is one line: line breaks typed or pasted into it are removed.
 */
class MessageTextWatcher implements TextWatcher {
    final GiftDialog owner;

    MessageTextWatcher(GiftDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (int i = s.length() - 1; i >= 0; i--) {
            if (s.charAt(i) == '\n' || s.charAt(i) == '\r') {
                s.delete(i, i + 1);
            }
        }
    }
}
