/*
 * Forwards top-area clicks to the fragment's topClickListener, read at each click, so a later
 * setTopClickListener still applies; with none set the click is dropped.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.view.View;

class MemberListTopClickListener implements View.OnClickListener {
    final RoomMemberListFragment fragment;

    MemberListTopClickListener(RoomMemberListFragment roomMemberListFragment) {
        this.fragment = roomMemberListFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.topClickListener != null)
            fragment.topClickListener.onClick(v);
    }
}
