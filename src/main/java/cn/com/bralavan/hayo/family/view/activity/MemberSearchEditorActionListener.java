/*
 * Runs the member search of FamilyMemberSearchActivity from the keyboard. It stores the keyword
 * first, then starts the search and hides the keyboard.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search (or Enter) searches the members for the typed text; empty text is ignored.
 */
class MemberSearchEditorActionListener implements TextView.OnEditorActionListener {
    final FamilyMemberSearchActivity activity;

    MemberSearchEditorActionListener(FamilyMemberSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Anything other than the search action or an Enter key event returns false, which leaves
        // the event to the default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        String key = v.getText().toString();
        if (!TextUtils.isEmpty(key)) {
            activity.keyword = key;
            activity.search(key);
            activity.hideIME();
        }
        // The event is consumed even when the text was empty.
        return true;
    }
}
