/*
 * Shows the member search's clear button while the field holds text and hides it once the field is
 * empty.
 */
package cn.com.bralavan.hayo.team.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * The clear button of the member search shows only while there is text to clear.
 */
class SearchTextWatcher implements TextWatcher {
    final TeamMemberSearchListActivity activity;

    SearchTextWatcher(TeamMemberSearchListActivity activity) {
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
        // Checked after every edit, so pasting or clearing the whole text in one step also updates
        // the button.
        activity.mBinding.clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
