/*
 * Contract for paging the room members shown for a mic invitation by page number and lastUid,
 * returning SDK ChatRoomMember lists.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import io.reactivex.Single;
import java.util.List;

/**
 * Inviting the room's members onto a mic.
 */
public interface IRoomInviteModel extends IModel {
    Single<List<ChatRoomMember>> getPageMembers(int currentPage, long lastUid);
}
