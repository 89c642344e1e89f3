/*
 * RxJava mapping step that strips from a member list every member whose account matches the member
 * seated in any entry of the shared mic queue map held by AvRoomDataManager. The list is changed
 * in place and returned, so the caller's list must support removal through its iterator.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import android.util.SparseArray;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

class InviteFilterFunction implements Function {
    final RoomInvitePresenter presenter;

    InviteFilterFunction(RoomInvitePresenter roomInvitePresenter) {
        this.presenter = roomInvitePresenter;
    }

    // Removes members who already sit on a mic position.
    public List<ChatRoomMember> filterMembers(List<ChatRoomMember> list) throws Exception {
        // A null or empty map returns the list untouched. Example: entries seating A, nobody and B
        // with a list [A, C, B] leave [C]; the empty entry is skipped by the null check, and
        // Objects.equals also matches two null accounts.
        SparseArray sparseArray = AvRoomDataManager.get().mMicQueueMemberMap;
        if (!(sparseArray == null || sparseArray.size() <= 0)) {
            int size = sparseArray.size();
            ListIterator listIterator = list.listIterator();
            while (listIterator.hasNext()) {
                ChatRoomMember chatRoomMember = (ChatRoomMember) listIterator.next();
                for (int i = 0; i < size; i++) {
                    RoomQueueInfo roomQueueInfo = (RoomQueueInfo) sparseArray.valueAt(i);
                    if (!(roomQueueInfo.mChatRoomMember == null || !Objects.equals(chatRoomMember.getAccount(), roomQueueInfo.mChatRoomMember.getAccount()))) {
                        listIterator.remove();
                        // The break stops after one removal, because calling remove twice for the
                        // same element would throw.
                        break;
                    }
                }
            }
        }
        return list;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // Raw Function, so the input is cast unchecked; an input that is not a list throws
        // ClassCastException here.
        return filterMembers((List<ChatRoomMember>) obj);
    }
}
