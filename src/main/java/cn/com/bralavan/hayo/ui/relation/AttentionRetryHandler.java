/*
 * Handles a retry click from a status view: resets page to 1, shows the loading state and requests
 * the first page again.
 */
package cn.com.bralavan.hayo.ui.relation;

import android.view.View;

class AttentionRetryHandler implements View.OnClickListener {
    final AttentionListActivity activity;
    AttentionRetryHandler(AttentionListActivity aActivity) {
        activity = aActivity;
    }
    @Override
    public void onClick(View v) {
        activity.page = 1;
        activity.showLoading();
        activity.loadAttentionList();
    }
}
