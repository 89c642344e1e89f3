/*
 * Retry click for RoomManagerListActivity: shows the loading state before calling loadData to
 * fetch the manager list again.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.view.View;

class RoomManagerRetryListener implements View.OnClickListener {
    final RoomManagerListActivity activity;

    RoomManagerRetryListener(RoomManagerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
        activity.loadData();
    }
}
