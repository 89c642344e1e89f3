/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.business.session.helper;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Message chores of the kit: the tip left where a message was taken back. */
public class MessageHelper {
    private static final MessageHelper INSTANCE = new MessageHelper();

    public static MessageHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Saves, in place of the revoked message, a tip naming who took it back: the app's text when
     * its notifier customization gives one, else "You"/the name and "recalled a message".
     */
    public void onRevokeMessage(IMMessage item, String revokeAccount) {
        if (item == null) {
            return;
        }
        String content = null;
        if (LocalIM.get().options != null && LocalIM.get().options.messageNotifierCustomization != null) {
            content = LocalIM.get().options.messageNotifierCustomization.makeRevokeMsgTip(revokeAccount, item);
        }
        if (content == null) {
            String who = revokeAccount != null && revokeAccount.equals(LocalIM.get().account())
                    ? "You" : UserInfoHelper.getUserDisplayName(revokeAccount);
            content = who + " recalled a message";
        }
        IMMessage tip = MessageBuilder.createTipMessage(item.getSessionId(), item.getSessionType());
        tip.setContent(content);
        tip.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(tip, true, item.getTime());
    }
}
