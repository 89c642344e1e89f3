/*
 * Backend stand-in (see BackendServer): the server's IM notices to a user.
 */
package backend;

import com.google.gson.JsonObject;
import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in: a notice the server sends a user as a person-to-person custom IM message
 * (the IM server's own API, not the SDK's) from its system account; the attachment is the
 * app's custom message JSON ({first, second, data}). The user's observers get it, or it waits as
 * an offline message until the user logs in.
 */
final class ImNotice {

    private ImNotice() {
    }

    /** The account server notices come from, the one the app treats as such (NimP2PMessageActivity). */
    static final String SYSTEM_ACCOUNT = "70006809";

    static void send(long to, int first, int second, JsonObject data) {
        JsonObject json = new JsonObject();
        json.addProperty("first", first);
        json.addProperty("second", second);
        json.add("data", data);
        String text = json.toString();
        MsgAttachment attachment = send -> text;
        IMMessage m = MessageBuilder.createCustomMessage(String.valueOf(to), SessionTypeEnum.P2P, attachment);
        m.setFromAccount(SYSTEM_ACCOUNT);
        LocalIM im = LocalIM.get();
        IMMessage copy = im.incomingCopy(m, SYSTEM_ACCOUNT);
        String receiver = String.valueOf(to);
        im.store(receiver, copy, true);
        List<IMMessage> list = new ArrayList<>();
        list.add(copy);
        if (!im.receiveMessage.notify(receiver, list)) {
            synchronized (im) {
                im.data(receiver).offline.add(copy);
            }
        }
    }
}
