/*
 * Forwards a click on a contributor entry to the adapter's user-click callback with its uid,
 * skipping entries that are hidden or empty placeholders.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.view.View;

import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;

class ContributorClickListenerTwo implements View.OnClickListener {
    final RoomConsumerListAdapterTemp adapter;
    final RoomContributeUserInfo info;

    ContributorClickListenerTwo(RoomConsumerListAdapterTemp adapter, RoomContributeUserInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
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
