/*
 * Strips every carriage return and line feed from the message after each edit. For example, a
 * pasted "a\r\nb" becomes "ab". The text stays one line whether it was typed or pasted.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The gift message is one line: line breaks typed or pasted into it are removed.
 */
class MessageTextWatcher implements TextWatcher {
    final GiftDialog owner;
    /**
     * True while this watcher is deleting characters. Each delete fires afterTextChanged again,
     * and the flag ends those nested calls at once.
     */
    private boolean editing;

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
        if (editing) {
            return;
        }
        editing = true;
        try {
            // The loop walks from the end to the start, so deleting a character never shifts the
            // characters still to be checked.
            for (int i = s.length() - 1; i >= 0; i--) {
                if (s.charAt(i) == '\n' || s.charAt(i) == '\r') {
                    s.delete(i, i + 1);
                }
            }
        } finally {
            // The flag is reset in finally, so a failed delete cannot leave the watcher switched
            // off for good.
            editing = false;
        }
    }
}
