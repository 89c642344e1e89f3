package com.dratavan.xchat_android_core.room.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

/**
 * A row of the room's online list: a member of the chat room with what the row shows of them
 * (taken from the member's extension), or a text row. Item types: 1 a noble shown in the top grid
 * (a quarter of a row), 4 a member (a whole row), 5 a text row.
 */
public class OnlineChatMember implements MultiItemEntity {
    public static final int TYPE_NOBLE = 1;
    public static final int TYPE_MEMBER = 4;
    public static final int TYPE_TEXT = 5;

    public ChatRoomMember chatRoomMember;
    public long uid;
    public String nick;
    public String avatar;
    public int gender;
    public NobleInfo nobleUsers;
    public boolean isOnMic;
    public boolean isAdmin;
    public boolean isRoomOwer;
    private int itemType = TYPE_MEMBER;

    public OnlineChatMember() {
    }

    public OnlineChatMember(ChatRoomMember chatRoomMember, boolean isOnMic, boolean isAdmin, boolean isRoomOwer) {
        this.chatRoomMember = chatRoomMember;
        this.isOnMic = isOnMic;
        this.isAdmin = isAdmin;
        this.isRoomOwer = isRoomOwer;
        if (chatRoomMember != null) {
            this.nick = chatRoomMember.getNick();
            this.avatar = chatRoomMember.getAvatar();
            try {
                this.uid = Long.parseLong(chatRoomMember.getAccount());
            } catch (NumberFormatException ignored) {
                // A member whose account is not a uid keeps uid 0.
            }
        }
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /** Columns of the 4-column grid the row takes. */
    public int getSpanSize() {
        return itemType == TYPE_NOBLE ? 1 : 4;
    }
}
