/*
 * Retry click for RoomBlackListActivity: puts the screen in its loading state first, then reloads
 * the list through loadData.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.view.View;

class RoomBlackListRetryListener implements View.OnClickListener{
    final RoomBlackListActivity activity;

    RoomBlackListRetryListener(RoomBlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
        activity.loadData();
    }
}
