package cn.com.bralavan.hayo.chatroom.ait;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * The @ notices of the public chat hall go to each mentioned user as custom private messages.
 */
public final class AitMessageHelper {

    private static boolean prepared;

    private AitMessageHelper() {
    }

    /**
     * Called before the notices are sent: the app's parser of custom attachments must be in place
     * for their attachments to be encoded, also when the hall is used before the IM login set it.
     */
    public static synchronized void prepareSend() {
        if (!prepared) {
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
            prepared = true;
        }
    }
}
