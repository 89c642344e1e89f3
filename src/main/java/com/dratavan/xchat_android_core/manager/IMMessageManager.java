package com.dratavan.xchat_android_core.manager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Iterator;
import java.util.List;

/**
 * The user's private messages (IM): how many are unread, for the badges of the message tab and
 * the room's message button.
 */
public class IMMessageManager {

    private IMMessageManager() {
    }

    public static IMMessageManager get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final IMMessageManager INSTANCE = new IMMessageManager();
    }

    /** Unread messages of all conversations (0 when the IM is not ready). */
    public int queryUnreadMsg() {
        MsgService service = NIMClient.getService(MsgService.class);
        return service == null ? 0 : Math.max(0, service.getTotalUnreadCount());
    }

    /**
     * Drops, in place, the received messages there is nothing to handle in: empty entries and
     * custom messages whose attachment no parser understood.
     */
    public static void filterMessage(List<IMMessage> messages) {
        if (messages == null) {
            return;
        }
        Iterator<IMMessage> it = messages.iterator();
        while (it.hasNext()) {
            IMMessage message = it.next();
            if (message == null || (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() == null)) {
                it.remove();
            }
        }
    }
}
