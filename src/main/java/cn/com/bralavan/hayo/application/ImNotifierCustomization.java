/*
 * Supplies the text the IM SDK shows in notifications and tickers for incoming messages. A custom
 * message whose attachment's first value is 6 shows the sender's nickname. A sign-in attachment
 * shows its notice content. Everything else gets the generic notice string. The notify content and
 * the ticker follow the same branches.
 */
package cn.com.bralavan.hayo.application;

import android.text.TextUtils;

import cn.com.bralavan.hayo.R;

import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.OpenSignInAttachment;
import com.dratavan.xchat_android_core.radish.signin.bean.ImNotice;

class ImNotifierCustomization implements MessageNotifierCustomization {

    final XChatApplication application;

    ImNotifierCustomization(XChatApplication application) {
        this.application = application;
    }

    @Override
    public String makeNotifyContent(String nick, IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.custom) {
            // Every custom message is assumed to carry a CustomAttachment; any other attachment
            // type would throw ClassCastException on this cast.
            CustomAttachment attachment = (CustomAttachment) message.getAttachment();
            if (attachment.getFirst() == 6) {
                return message.getFromNick();
            }

            if (attachment instanceof OpenSignInAttachment) {
                // 签到通知栏
                return getAttachmentText(attachment);
            }
        }
        return application.getString(R.string.nim_message_notice);
    }

    /**
     * Uses the same decision as makeNotifyContent, so the status bar ticker and the notification
     * body always match for a given message.
     */
    @Override
    public String makeTicker(String nick, IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.custom) {
            CustomAttachment attachment = (CustomAttachment) message.getAttachment();
            if (attachment.getFirst() == 6) {
                return message.getFromNick();
            }

            if (attachment instanceof OpenSignInAttachment) {
                // 签到通知栏
                return getAttachmentText(attachment);
            }
        }
        return application.getString(R.string.nim_message_notice);
    }

    @Override
    public String makeRevokeMsgTip(String s, IMMessage imMessage) {
        return null;
    }

    /**
     * Falls back to the generic notice string when the attachment is not a sign-in one, carries no
     * notice, or the notice content is null or empty.
     */
    private String getAttachmentText(CustomAttachment attachment) {
        String content = null;
        if (attachment instanceof OpenSignInAttachment) {
            ImNotice imNotice = ((OpenSignInAttachment) attachment).getImNotice();
            if (imNotice != null) {
                content = imNotice.getContent();
            }
        }
        if (TextUtils.isEmpty(content)) {
            content = application.getString(R.string.nim_message_notice);
        }
        return content;
    }
}
