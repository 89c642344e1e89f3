/*
 * Builds the paged member list for room invitations on top of RoomBaseModel's online and guest
 * queries.
 */
package com.dratavan.xchat_android_core.room.model;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomInviteModel;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.functions.BiFunction;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class RoomInviteModel extends RoomBaseModel implements IRoomInviteModel {

    /**
     * 第一页合并在线列表和游客列表，其余页按 lastUid 只查游客列表
     */
    @Override
    public Single<List<ChatRoomMember>> getPageMembers(int currentPage, long lastUid) {
        Single<List<ChatRoomMember>> teamMemberObservable =
                queryOnlineList(500);
        Single<List<ChatRoomMember>> guestMemberObservable =
                queryGuestList(50, 0);

        if (currentPage == 1) {
            // zip subscribes to both queries and waits for both, so the page fails if either query
            // fails. Example: 3 online entries and 2 guests give a 5-element list with the 3
            // online entries first. A member who appears in both lists is kept twice.
            Single<List<ChatRoomMember>> membersObservable = Single
                    .zip(teamMemberObservable, guestMemberObservable, new BiFunction<List<ChatRoomMember>, List<ChatRoomMember>, List<ChatRoomMember>>() {
                        @Override
                        public List<ChatRoomMember> apply(List<ChatRoomMember> teamMembers, List<ChatRoomMember> guestMembers)
                                throws Exception {
                            List<ChatRoomMember> members = new ArrayList<>();

                            // ListUtils.isListEmpty guards each addAll, so an empty list on one
                            // side still yields the other side's members.
                            if (!ListUtils.isListEmpty(teamMembers)) {
                                members.addAll(teamMembers);
                            }

                            if (!ListUtils.isListEmpty(guestMembers)) {
                                members.addAll(guestMembers);
                            }

                            return members;
                        }
                    });

            return membersObservable;
        }

        // Later pages query only guests, passing lastUid as the second argument where page 1
        // passes 0.
        return queryGuestList(50, lastUid);
    }
}
