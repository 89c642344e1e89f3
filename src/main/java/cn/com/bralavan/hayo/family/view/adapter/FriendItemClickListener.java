/*
 * Click handler for one friend-list row. On a click it passes the view, the holder's current
 * adapter position and the user's data to the adapter's itemClickListener, and does nothing if
 * none is set.
 */
package cn.com.bralavan.hayo.family.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

class FriendItemClickListener implements View.OnClickListener {

    final FamilyFriendListAdapter adapter;

    final BaseViewHolder holder;

    final UserInfo info;

    FriendItemClickListener(FamilyFriendListAdapter adapter, BaseViewHolder holder, UserInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
        }
    }

}
