/*
 * Reacts to room events on the invite adapter's member list: four event codes remove the event's
 * account from the list and refresh it, and code 22 is handed back to the adapter.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.functions.Consumer;

import java.util.ListIterator;
import java.util.Objects;

class MemberRemovalConsumer implements Consumer<RoomEvent> {
    final RoomInviteAdapter adapter;

    MemberRemovalConsumer(RoomInviteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(RoomEvent roomEvent) throws Exception {
        if (roomEvent == null) return;
        int event = roomEvent.getEvent();
        // Codes 8, 6, 23 and 2 all mean removal here; any other code except 22 is ignored.
        if (roomEvent.getEvent() == 8
                || roomEvent.getEvent() == 6
                || event == 23
                || roomEvent.getEvent() == 2) {
            if (ListUtils.isEmpty(adapter.members)) return;
            // Removing through the iterator avoids a ConcurrentModificationException, and every
            // matching entry is removed, not just the first.
            for (ListIterator<ChatRoomMember> iterator = adapter.members.listIterator(); iterator.hasNext();) {
                ChatRoomMember member = iterator.next();
                if (member == null) continue;
                if (Objects.equals(member.getAccount(), roomEvent.getAccount())) {
                    iterator.remove();
                }
            }
            // The refresh and listener call happen even when nothing matched.
            adapter.notifyDataSetChanged();

            if (adapter.roomEventListener != null) {
                adapter.roomEventListener.onMemberInserted(adapter.getItemCount());
            }
        } else if (event == 22) {
            adapter.onRoomEvent(roomEvent);
        }
    }
}
