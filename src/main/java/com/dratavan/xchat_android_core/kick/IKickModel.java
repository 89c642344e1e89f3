package com.dratavan.xchat_android_core.kick;

import com.dratavan.xchat_android_core.base.IModel;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * Spaces out the room's effect messages (magic, gifts) so the room shows them one after another.
 */
public interface IKickModel extends IModel {

    /** A room message this user sent: queued and shown 150 ms apart. */
    void onSendRoomMessageSuccess(ChatRoomMessage message);

    /** A room message to show after a short delay. */
    void sendMessage(ChatRoomMessage message);
}
