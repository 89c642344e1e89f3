package cn.com.bralavan.hayo.public_chat_hall.msg.viewholder;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * Helpers of the public chat hall's message rows.
 */
public final class ChatRoomViewHolderHelper {

    private ChatRoomViewHolderHelper() {
    }

    /**
     * The sender's name: the nick the message carries, else the known user's name, else the
     * account.
     */
    public static String getNameText(ChatRoomMessage message) {
        ChatRoomMessageExtension extension = message.getChatRoomMessageExtension();
        if (extension != null && !TextUtils.isEmpty(extension.getSenderNick())) {
            return extension.getSenderNick();
        }
        UserInfo userInfo = NimUIKit.getUserInfoProvider() == null ? null
                : NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount());
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
            return userInfo.getName();
        }
        return message.getFromAccount();
    }
}
