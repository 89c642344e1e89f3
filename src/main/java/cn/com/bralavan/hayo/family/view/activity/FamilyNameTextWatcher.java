/*
 * Updates the name counter and the create button after each edit of the family name. The create
 * button is enabled only when the trimmed name isn't empty and a family picture URL is set.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

// 家族创建
class FamilyNameTextWatcher implements TextWatcher  {
    final FamilyCreateActivity activity;

    FamilyNameTextWatcher(FamilyCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The counter uses the untrimmed length, so "ab " shows 3/25; the trimming applies only to
        // the enable check.
        activity.nameLengthText.setText(s.toString().length() + "/25");
        if (!TextUtils.isEmpty(s.toString().trim()) && !TextUtils.isEmpty(activity.familyPicUrl)) {
            activity.createButton.setEnabled(true);
        } else {
            activity.createButton.setEnabled(false);
        }
    }
}
