package cn.com.bralavan.hayo.avroom.fragment;

import android.view.View;

/**
 * The join button of a visitor (role 5): asks whether to apply to become a member of the room.
 */
class JoinMemberClickListener implements View.OnClickListener {
    final ChatRoomGameFragment fragment;

    JoinMemberClickListener(ChatRoomGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showJoinNoticeDialog();
    }
}
