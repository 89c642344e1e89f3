/*
 * Save button for the text input screen. It rejects input that is blank after trimming and
 * removing full-width spaces; otherwise it passes the untouched text to the static listener, if
 * set, and closes the screen.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;

class FamilyTextInputSaveAction extends TitleBar.TextAction {
    final FamilyTextInputActivity activity;

    FamilyTextInputSaveAction(FamilyTextInputActivity activity, String name) {
        super(name);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        String inputContent = this.activity.editText.getText().toString();
        if (inputContent.trim().replaceAll("　", "").isEmpty()) {
            this.activity.toast(this.activity.getString(R.string.content_filled_in_is_empty));
            return;
        }
        if (FamilyTextInputActivity.listener != null) {
            FamilyTextInputActivity.listener.onTextConfirmed(inputContent);
        }
        this.activity.finish();
    }
}
