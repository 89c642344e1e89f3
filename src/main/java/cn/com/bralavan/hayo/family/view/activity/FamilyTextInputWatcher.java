/*
 * Keeps FamilyTextInputActivity's lengthView showing the current character count after every edit
 * of the name.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the 25 characters a family name may have are used.
 */
class FamilyTextInputWatcher implements TextWatcher {
    final FamilyTextInputActivity activity;

    FamilyTextInputWatcher(FamilyTextInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts every character, spaces included: typing "ab c" shows "4/25".
        activity.lengthView.setText(s.length() + "/25");
    }
}
