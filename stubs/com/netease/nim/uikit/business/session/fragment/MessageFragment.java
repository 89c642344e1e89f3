/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.business.session.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A P2P or team chat: the message list above the input. Its arguments are "account" (the session
 * id), "type" (SessionTypeEnum) and "customization" (SessionCustomization, for the input actions).
 */
public class MessageFragment extends TFragment implements ModuleProxy {
    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected SessionCustomization customization;
    protected Container container;
    protected MessageListPanelEx messageListPanel;
    protected InputPanel inputPanel;
    private RecyclerView listView;
    private LinearLayout inputRoot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new RecyclerView(getContext());
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        inputRoot = new LinearLayout(getContext());
        inputRoot.setOrientation(LinearLayout.VERTICAL);
        root.addView(inputRoot, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        sessionId = args.getString("account");
        sessionType = (SessionTypeEnum) args.getSerializable("type");
        customization = (SessionCustomization) args.getSerializable("customization");
        container = new Container(getActivity(), sessionId, sessionType, this);
        initMessageList(listView);
        inputPanel = new InputPanel(container, inputRoot, actionsOf(customization));
    }

    /**
     * Puts the chat's message list into listView: the kit's list, unless a chat of the app shows
     * its own there (and then shows what it sends, refreshes and destroys it itself).
     */
    protected void initMessageList(RecyclerView listView) {
        messageListPanel = new MessageListPanelEx(container, listView);
    }

    private static List<BaseAction> actionsOf(SessionCustomization customization) {
        return customization == null || customization.actions == null
                ? new ArrayList<BaseAction>() : customization.actions;
    }

    @Override
    public void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE,
                SessionTypeEnum.None);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
    }

    /** Gives an action's activity result to the action that asked for it (index in the high byte). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = (requestCode >> 8) - 1;
        List<BaseAction> actions = inputPanel == null ? null : inputPanel.getActions();
        if (actions != null && index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    public void refreshMessageList() {
        if (messageListPanel != null) {
            messageListPanel.refreshMessageList();
        }
    }

    public void reloadInputPanel(SessionCustomization customization) {
        this.customization = customization;
        if (inputPanel != null) {
            inputPanel.reload(actionsOf(customization));
        }
    }

    /** Whether this message may be sent now; subclasses refuse, for example, outside a team. */
    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }

    /** Which loaded messages are shown; all of them unless a subclass says otherwise. */
    public List<IMMessage> filterLoadedMessage(List<IMMessage> list) {
        return list;
    }

    @Override
    public List<IMMessage> filterMessage(List<IMMessage> messages) {
        return filterLoadedMessage(messages);
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        if (!isAllowSendMessage(message)) {
            return false;
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        if (messageListPanel != null) {
            messageListPanel.onMsgSend(message);
        }
        return true;
    }

    @Override
    public void onInputPanelExpand() {
        if (messageListPanel != null) {
            messageListPanel.scrollToBottom();
        }
    }

    @Override
    public void shouldCollapseInputPanel() {
    }

    @Override
    public boolean isLongClickEnabled() {
        return true;
    }

    @Override
    public void onItemFooterClick(IMMessage message) {
    }
}
