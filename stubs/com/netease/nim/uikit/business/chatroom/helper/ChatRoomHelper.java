/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.business.chatroom.helper;

import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.util.api.RequestResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Chat room helpers of the kit. */
public final class ChatRoomHelper {
    private ChatRoomHelper() {
    }

    /** Puts the sender's role in the room (key "type", the MemberType's name) into the remote extension. */
    public static void buildMemberTypeInRemoteExt(ChatRoomMessage message, String roomId) {
        String me = com.netease.nimlib.LocalIM.get().account();
        if (me == null) {
            return;
        }
        RequestResult<List<ChatRoomMember>> result = NIMClient.syncRequest(
                NIMChatRoomSDK.getChatRoomService().fetchRoomMembersByIds(roomId, Collections.singletonList(me)));
        if (result.data == null || result.data.isEmpty()) {
            return;
        }
        Map<String, Object> ext = message.getRemoteExtension() == null
                ? new HashMap<String, Object>() : message.getRemoteExtension();
        ext.put("type", result.data.get(0).getMemberType().name());
        message.setRemoteExtension(ext);
    }
}
