/*
 * Click handler that forwards every click to the fragment's showJoinNoticeDialog and holds only
 * the fragment reference.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.view.View;

class LeaveRoomClickListener implements View.OnClickListener {
    final ChatRoomGameFragment fragment;

    LeaveRoomClickListener(final ChatRoomGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showJoinNoticeDialog();
    }
}
