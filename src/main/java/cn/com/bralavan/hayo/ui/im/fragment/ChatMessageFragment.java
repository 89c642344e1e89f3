package cn.com.bralavan.hayo.ui.im.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.im.ChatMessageListPanel;

import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * The one-to-one chat of the app: the IM kit's message list and input, where a message the peer refuses
 * (the sender is on the peer's black list) is marked failed and followed by a local tip saying so.
 */
public class ChatMessageFragment extends MessageFragment {
    private ChatMessageListPanel chatList;

    /** The app's own message list of the chat, with its message menu, in place of the kit's. */
    @Override
    protected void initMessageList(RecyclerView listView) {
        chatList = new ChatMessageListPanel(container, listView);
    }

    @Override
    public void refreshMessageList() {
        chatList.refreshMessageList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chatList != null) {
            chatList.onDestroy();
        }
    }

    /** The forward pickers' results (1 a friend, 2 a group): the kept message goes to each picked id. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode != 1 && requestCode != 2) || resultCode != Activity.RESULT_OK || data == null
                || chatList == null || chatList.forwardMessage == null) {
            return;
        }
        SessionTypeEnum type = requestCode == 1 ? SessionTypeEnum.P2P : SessionTypeEnum.Team;
        for (String id : data.getStringArrayListExtra(ContactSelectActivity.RESULT_DATA)) {
            NIMClient.getService(MsgService.class).sendMessage(
                    MessageBuilder.createForwardMessage(chatList.forwardMessage, id, type), false);
        }
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        if (!isAllowSendMessage(message)) {
            return false;
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false)
                .setCallback(new MessageSendCallback(this, message));
        MessageListPanelHelper.getInstance().notifyAddMessage(message);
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
