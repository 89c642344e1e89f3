/*
 * Forwards a click on a contributor entry to the adapter's user-click callback with its uid,
 * skipping entries that are hidden or empty placeholders.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.view.View;

import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;

class ContributorClickListenerThree implements View.OnClickListener {
    final RoomConsumerListAdapterTemp adapter;
    final RoomContributeUserInfo info;

    ContributorClickListenerThree(RoomConsumerListAdapterTemp adapter, RoomContributeUserInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Both guards run before the null check on the callback, so a hidden or empty entry is
        // ignored even when a callback is set.
        if (info.isHide()) {
            return;
        }
        if (info.isEmptyBean()) {
            return;
        }
        // An unset userClickListener makes the click a no-op rather than an error.
        if (adapter.userClickListener != null) {
            adapter.userClickListener.onUserClick(info.getUid());
        }
    }
}
