package cn.com.bralavan.hayo.ui.im.fragment;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * The one-to-one chat of the app: the IM kit's message list and input, where a message the peer refuses
 * (the sender is on the peer's black list) is marked failed and followed by a local tip saying so.
 */
public class MessageFragment2 extends MessageFragment {

    @Override
    public boolean sendMessage(IMMessage message) {
        if (!isAllowSendMessage(message)) {
            return false;
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false)
                .setCallback(new MessageSendCallback(this, message));
        messageListPanel.onMsgSend(message);
        return true;
    }

    /**
     * A send refused because of the peer's black list: the message shows as failed and a tip is saved
     * after it. Other failure codes change nothing here.
     */
    void sendFailWithBlackList(int code, IMMessage message) {
        if (code != MsgService.CODE_IN_BLACK_LIST) {
            return;
        }
        message.setStatus(MsgStatusEnum.fail);
        NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
        IMMessage tip = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
        tip.setContent(getString(R.string.user_join_in_user_blacklist));
        tip.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(tip, true, System.currentTimeMillis());
        refreshMessageList();
    }
}
