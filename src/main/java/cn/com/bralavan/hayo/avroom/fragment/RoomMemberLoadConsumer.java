/*
 * Completion handler for a member-list load on ChatRoomGameFragment. In both outcomes it hides the
 * join notice and removes its click listener. Only when no error arrived does it report a role
 * change to the fragment, passing null.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.view.View;

import com.dratavan.xchat_android_core.room.member.bean.RoomMemberInfo;

import io.reactivex.functions.BiConsumer;

import java.util.List;

class RoomMemberLoadConsumer implements BiConsumer<List<RoomMemberInfo>, Throwable> {
    final ChatRoomGameFragment fragment;

    RoomMemberLoadConsumer(final ChatRoomGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<RoomMemberInfo> roomMemberInfos, Throwable throwable) throws Exception {
        fragment.binding.joinRoomNotice.setVisibility(View.GONE);
        fragment.binding.joinRoomNotice.setOnClickListener(null);
        if (throwable != null) {
            return;
        }
        fragment.onRoomRoleChange(null);
    }
}
