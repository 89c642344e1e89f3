/*
 * Keeps the search screen's clear and search buttons in step with the query box. After each edit,
 * an empty query hides the clear button and greys out and disables search. Any text shows the
 * clear button and turns search back on in the accent colour.
 */
package cn.com.bralavan.hayo.ui.search;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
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
        // Only afterTextChanged reacts; the other two callbacks are required by TextWatcher and
        // left empty.
        if (TextUtils.isEmpty(s.toString())) {
            activity.clearButton.setVisibility(View.GONE);
            activity.searchButton.setTextColor(Color.parseColor("#b3b3b3"));
            activity.searchButton.setEnabled(false);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.searchButton.setTextColor(Color.parseColor("#00DBDB"));
            activity.searchButton.setEnabled(true);
        }
    }
}
