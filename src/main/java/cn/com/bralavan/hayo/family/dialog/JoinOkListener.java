/*
 * Handles the join dialog's OK button: hides the keyboard, then reports onJoin with the typed
 * number or, when the field is empty, the stored fallback.
 */
package cn.com.bralavan.hayo.family.dialog;

import android.text.TextUtils;
import android.view.View;

import com.dratavan.xchat_android_library.utils.KeyboardUtils;

class JoinOkListener implements View.OnClickListener {

    final JoinFamilyDialog dialog;

    JoinOkListener(JoinFamilyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(dialog.getContext(), dialog.inputView);
        String text = dialog.inputView.getText().toString();
        // A non-empty entry also replaces the fallback for later clicks.
        if (!TextUtils.isEmpty(text)) {
            dialog.inputText = text;
        }
        if (dialog.listener != null) {
            dialog.listener.onJoin(dialog, dialog.inputText);
        }
    }
}
