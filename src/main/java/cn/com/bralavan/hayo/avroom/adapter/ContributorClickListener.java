/*
 * Forwards a click on a room contributor entry to the adapter's user-click callback, passing the
 * entry's uid, but only for entries that are neither hidden nor empty placeholders.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.view.View;

import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;

class ContributorClickListener implements View.OnClickListener {
    final RoomConsumerListAdapterTemp adapter;
    final RoomContributeUserInfo info;

    ContributorClickListener(RoomConsumerListAdapterTemp adapter, RoomContributeUserInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Hidden or empty entries swallow the click, so the callback never receives their uid.
        if (info.isHide()) {
            return;
        }
        if (info.isEmptyBean()) {
            return;
        }
        if (adapter.userClickListener != null) {
            adapter.userClickListener.onUserClick(info.getUid());
        }
    }
}
