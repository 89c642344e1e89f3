/*
 * Lets the keyboard start a family search. It accepts the IME search action or an Enter key, acts
 * only on key-down, and then does the same empty check, search and keyboard hiding as the search
 * button.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

class FamilySearchEditorActionListener implements TextView.OnEditorActionListener {

    final FamilySearchActivity activity;

    FamilySearchEditorActionListener(FamilySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Anything that is neither the search action nor Enter returns false, so default handling
        // applies.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        // Enter sends a down and an up event; only the down event searches, and the up event is
        // consumed, so one press searches once.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            //consume
            return true;
        }
        activity.keyword = v.getText().toString();
        // An empty keyword shows a toast and still consumes the action.
        if (TextUtils.isEmpty(activity.keyword)) {
            activity.toast(R.string.enter_search_content);
            //consume
            return true;
        }
        activity.search(activity.keyword);
        activity.hideIME();
        //consume
        return true;
    }
}
