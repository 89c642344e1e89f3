/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.business.session.module.list;

import android.content.res.ColorStateList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.util.api.RequestResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of one session: loads the latest history, then follows sent, received and
 * locally added messages. Rows use the view holder the app registered for the attachment's class,
 * or show the message's text.
 */
public class MessageListPanelEx {
    private static final int LOAD_COUNT = 20;

    private final Container container;
    private final RecyclerView recyclerView;
    private final MsgAdapter adapter;

    private final Observer<List<IMMessage>> incomingObserver = this::onIncomingMessage;
    private final Observer<IMMessage> statusObserver = this::onMessageStatusChange;
    private final MessageListPanelHelper.LocalMessageObserver localObserver =
            new MessageListPanelHelper.LocalMessageObserver() {
                @Override
                public void onAddMessage(IMMessage message) {
                    if (isMyMessage(message)) {
                        onMsgSend(message);
                    }
                }

                @Override
                public void onClearMessages(String account) {
                    if (container.account.equals(account)) {
                        adapter.setNewData(new ArrayList<IMMessage>());
                    }
                }
            };

    public MessageListPanelEx(Container container, RecyclerView recyclerView) {
        this.container = container;
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(container.activity));
        adapter = new MsgAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        registerObservers(true);
        refreshMessageList();
    }

    /** Reloads the latest messages of the session from the history. */
    public void refreshMessageList() {
        IMMessage anchor = MessageBuilder.createEmptyMessage(container.account, container.sessionType,
                System.currentTimeMillis() + 1);
        // The history is queried once, with a synchronous request for the newest LOAD_COUNT (20)
        // messages before a time just after now. This stub never loads older messages, unlike the
        // kit's list, which fetches earlier history as the user scrolls up.
        RequestResult<List<IMMessage>> result = NIMClient.syncRequest(NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, LOAD_COUNT, true));
        List<IMMessage> list = result.data == null ? new ArrayList<IMMessage>() : new ArrayList<>(result.data);
        List<IMMessage> shown = container.proxy == null ? list : container.proxy.filterMessage(list);
        adapter.setNewData(shown == null ? new ArrayList<IMMessage>() : shown);
        scrollToBottom();
    }

    public void onIncomingMessage(List<IMMessage> messages) {
        List<IMMessage> mine = new ArrayList<>();
        for (IMMessage m : messages) {
            if (isMyMessage(m) && getItemIndex(m.getUuid()) < 0) {
                mine.add(m);
            }
        }
        List<IMMessage> shown = container.proxy == null ? mine : container.proxy.filterMessage(mine);
        if (shown != null && !shown.isEmpty()) {
            adapter.appendData(shown);
            scrollToBottom();
        }
    }

    /** Shows a message this screen has just sent (or saved). */
    public void onMsgSend(IMMessage message) {
        int index = getItemIndex(message.getUuid());
        if (index >= 0) {
            adapter.getData().set(index, message);
            refreshViewHolderByIndex(index);
        } else {
            List<IMMessage> one = new ArrayList<>();
            one.add(message);
            adapter.appendData(one);
            scrollToBottom();
        }
    }

    private void onMessageStatusChange(IMMessage message) {
        int index = isMyMessage(message) ? getItemIndex(message.getUuid()) : -1;
        if (index >= 0) {
            adapter.getData().set(index, message);
            refreshViewHolderByIndex(index);
        }
    }

    private boolean isMyMessage(IMMessage message) {
        return message.getSessionType() == container.sessionType && container.account.equals(message.getSessionId());
    }

    /** Where the message with this uuid is in the list, or -1. */
    public int getItemIndex(String uuid) {
        List<IMMessage> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUuid().equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    public void refreshViewHolderByIndex(int index) {
        if (index >= 0 && index < adapter.getItemCount()) {
            adapter.notifyDataItemChanged(index);
        }
    }

    public void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public List<IMMessage> getMessages() {
        return adapter.getData();
    }

    public void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingObserver, register);
        service.observeMsgStatus(statusObserver, register);
        MessageListPanelHelper.getInstance().registerObserver(localObserver, register);
    }

    public void onDestroy() {
        registerObservers(false);
    }

    /** Rows by view holder class; type 0 is the plain text row. */
    static final class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, RowHolder> {
        private final List<Class<? extends MsgViewHolderBase>> holderTypes = new ArrayList<>();

        MsgAdapter(RecyclerView recyclerView) {
            super(recyclerView, new ArrayList<IMMessage>());
            holderTypes.add(TextHolder.class);
        }

        @Override
        public int getViewType(int position) {
            Class<? extends MsgViewHolderBase> holder = NimUIKitImpl.viewHolderFor(getItem(position).getAttachment());
            if (holder == null) {
                return 0;
            }
            int type = holderTypes.indexOf(holder);
            if (type < 0) {
                holderTypes.add(holder);
                type = holderTypes.size() - 1;
            }
            return type;
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MsgViewHolderBase holder;
            try {
                holder = holderTypes.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                holder = new TextHolder(this);
            }
            return new RowHolder(holder, holder.createView(parent));
        }

        @Override
        public void onBindViewHolder(RowHolder row, int position) {
            row.holder.bind(getItem(position), position);
        }
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase holder;

        RowHolder(MsgViewHolderBase holder, android.view.View itemView) {
            super(itemView);
            this.holder = holder;
        }
    }

    /** The row of messages without a registered view holder: their text. */
    public static class TextHolder extends MsgViewHolderBase {
        private TextView textView;
        private ColorStateList receivedTextColors;

        public TextHolder(BaseMultiItemFetchLoadAdapter adapter) {
            super(adapter);
        }

        @Override
        protected int getContentResId() {
            return 0;
        }

        @Override
        protected void createContentView(LayoutInflater inflater, FrameLayout container) {
            textView = new TextView(container.getContext());
            receivedTextColors = textView.getTextColors();
            container.addView(textView);
        }

        @Override
        protected void inflateContentView() {
        }

        @Override
        protected void bindContentView() {
            textView.setText(message.getContent());
            textView.setTextColor(isReceivedMessage() ? receivedTextColors : ColorStateList.valueOf(SENT_TEXT_COLOR));
        }
    }
}
