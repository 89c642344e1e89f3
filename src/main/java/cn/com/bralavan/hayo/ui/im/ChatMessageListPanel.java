/*
 * Keeps one chat's messages in items, which the adapter renders directly. Every change (history
 * pages, incoming messages of this session, status updates, local inserts) is funnelled onto the
 * main thread through uiHandler. The constructor wires the adapter, registers the SDK and UIKit
 * observers and loads the first page. onDestroy undoes the registration and drops pending posts
 * and the game timer. HistoryLoader fetches pages, ChatMessageHandler backs row taps and the
 * message menu, and ChatAdapter picks a view holder class per attachment.
 */
package cn.com.bralavan.hayo.ui.im;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.dratavan.xchat_android_core.im.custom.bean.ImGameAttachment;
import com.dratavan.xchat_android_core.im.game.ImGameMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's message list of one chat: the history (older pages fetched on demand), sent, received and
 * locally added messages in time order, a count-down on the pending IM games, and the menu of a message
 * (forward to a friend or a group). Rows use the view holder registered for the attachment's class.
 */
public class ChatMessageListPanel {
    /**
     * Page size for history queries; an older page shorter than this marks the start of the chat.
     */
    private static final int LOAD_COUNT = 20;
    final Container container;
    /**
     * The chat's container under the name the menu actions use.
     */
    final Container context;
    /**
     * The adapter's own data list, so changes here reach the screen only through the notify calls
     * that follow them.
     */
    final List<IMMessage> items = new ArrayList<>();
    final ChatAdapter adapter;
    /**
     * The message waiting for the contact picker to say where it is forwarded.
     */
    public IMMessage forwardMessage;
    /**
     * Null while no count-down runs. runDeferredUpdate starts a timer only in that state, and
     * onDestroy cancels and clears it.
     */
    CountDownTimer gameCountDownTimer;
    final ChatMessageHandler messageHandler = new ChatMessageHandler(this);
    private final RecyclerView listView;
    /**
     * Main-thread handler: posted tasks keep list changes and redraws in order, and onDestroy
     * drops them all together.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final LocalMessageListener localMessageListener = new LocalMessageListener(this);
    private final UserInfoChangeObserver userInfoObserver = new UserInfoChangeObserver(this);
    /**
     * Incoming messages of other chats are skipped; this chat's go through appendLocalMessage,
     * which also replaces a copy already shown.
     */
    private final Observer<List<IMMessage>> incomingObserver = messages -> {
        for (IMMessage message : messages) {
            if (isMine(message)) {
                appendLocalMessage(message);
            }
        }
    };
    /**
     * A status change only replaces a message already in the list and redraws that single row;
     * messages not in the list are ignored.
     */
    private final Observer<IMMessage> statusObserver = message -> {
        int index = indexOf(message);
        if (index >= 0) {
            items.set(index, message);
            uiHandler.post(new NotifyItemChangedTask(this, index));
        }
    };

    public ChatMessageListPanel(Container container, RecyclerView listView) {
        this.container = container;
        this.context = container;
        this.listView = listView;
        listView.setLayoutManager(new LinearLayoutManager(container.activity));
        adapter = new ChatAdapter(listView, items);
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new CollapseInputOnScrollListener(this));
        registerObservers(true);
        // First page: the anchor is an empty message stamped 1 ms in the future, so the query for
        // older messages also takes any message stored in the current millisecond.
        new HistoryLoader(this, QueryDirectionEnum.QUERY_OLD,
                MessageBuilder.createEmptyMessage(container.account, container.sessionType, System.currentTimeMillis() + 1))
                .load();
    }

    public void onDestroy() {
        // The same registrations as in the constructor, passed false, so every observer registered
        // there is released.
        registerObservers(false);
        // The null token drops all pending posts, so no deferred task touches the list after the
        // chat is gone.
        uiHandler.removeCallbacksAndMessages(null);
        if (gameCountDownTimer != null) {
            gameCountDownTimer.cancel();
            gameCountDownTimer = null;
        }
    }

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingObserver, register);
        service.observeMsgStatus(statusObserver, register);
        MessageListPanelHelper.getInstance().registerObserver(localMessageListener, register);
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
    }

    /**
     * Older messages: the page before the oldest one shown.
     */
    public void loadOlderMessages() {
        // Needs a loaded message as the anchor. With nothing shown, or once a short page has ended
        // the history, nothing is queried.
        if (!items.isEmpty() && !adapter.fetchMoreEnded) {
            new HistoryLoader(this, QueryDirectionEnum.QUERY_OLD, items.get(0)).load();
        }
    }

    public void refreshMessageList() {
        // Posted rather than run at once, so it runs on the main thread after the tasks already
        // queued there.
        uiHandler.post(new RefreshAdapterTask(this));
    }

    /**
     * After a change of the list: redraw, go to the newest message, and count down pending games.
     */
    void runDeferredUpdate() {
        // Full redraw, because a page inserted at the front shifts the index of every row.
        adapter.notifyDataSetChanged();
        if (!items.isEmpty()) {
            listView.scrollToPosition(items.size() - 1);
        }
        // Example: if a game message's start plus ImGameMode.TIME seconds still lies ahead and no
        // timer exists yet, a new timer starts.
        if (gameCountDownTimer == null && hasPendingGame()) {
            startGameCountDown();
        }
    }

    void appendLocalMessage(IMMessage message) {
        // Matching uses isTheSame, so a message already shown is updated in place and keeps its
        // position; only a new one triggers the re-sort.
        int index = indexOf(message);
        if (index >= 0) {
            items.set(index, message);
        } else {
            items.add(message);
            // Re-sorting after each insert keeps the list in comparator order even when the new
            // message belongs before the tail.
            Collections.sort(items, new MessageTimeComparator());
        }
        uiHandler.post(new DeferredPanelTask(this));
    }

    /**
     * Rows act on clicks only while the chat takes long clicks (not while it is busy elsewhere).
     */
    boolean canHandleItemClick() {
        return container.proxy == null || container.proxy.isLongClickEnabled();
    }

    /**
     * Takes the message off the list; keepPosition leaves the list where it is scrolled.
     */
    void deleteItem(IMMessage message, boolean keepPosition) {
        // A message not in the list is ignored; otherwise only that row is removed, without a full
        // redraw.
        int index = indexOf(message);
        if (index < 0) {
            return;
        }
        items.remove(index);
        adapter.notifyItemRemoved(index);
        // deleteMessage passes true here, so deleting from the chat does not jump to the newest
        // message.
        if (!keepPosition && !items.isEmpty()) {
            listView.scrollToPosition(items.size() - 1);
        }
    }

    void startGameCountDown() {
        // Runs for ImGameMode.TIME seconds and ticks every second; the tick and finish behaviour
        // live in ImGameCountdownTimer.
        gameCountDownTimer = new ImGameCountdownTimer(this, ImGameMode.TIME * 1000L, 1000L).start();
    }

    private boolean hasPendingGame() {
        for (IMMessage message : items) {
            // A game counts as pending while startTime plus TIME seconds, in milliseconds, is
            // still after now. For example, if TIME were 30 and the game started 10 s ago, it
            // stays pending for 20 more seconds.
            if (message.getAttachment() instanceof ImGameAttachment
                    && ((ImGameAttachment) message.getAttachment()).getImGameInfo().getStartTime()
                    + 1000L * ImGameMode.TIME > System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Voice messages play through the earpiece (true) or the speaker; save keeps the choice.
     */
    static void setEarPhoneMode(ChatMessageListPanel panel, boolean earPhone, boolean save) {
        // Only the saved preference outlives this call; the audio control is switched whether or
        // not the choice is saved.
        if (save) {
            UserPreferences.setEarPhoneModeEnable(earPhone);
        }
        MessageAudioControl.getInstance(panel.container.activity).setEarPhoneModeEnable(earPhone);
    }

    private boolean isMine(IMMessage message) {
        // Both the session type and the account id must match; the same id under another session
        // type is a different chat.
        return message.getSessionType() == container.sessionType && container.account.equals(message.getSessionId());
    }

    private int indexOf(IMMessage message) {
        for (int i = 0; i < items.size(); i++) {
            // Compared with the SDK's isTheSame, not by object identity.
            if (items.get(i).isTheSame(message)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Loads one page of history next to an anchor message, older (prepended) or newer (appended).
     */
    static class HistoryLoader {
        final ChatMessageListPanel panel;
        final QueryDirectionEnum direction;
        private final IMMessage anchor;

        HistoryLoader(ChatMessageListPanel panel, QueryDirectionEnum direction, IMMessage anchor) {
            this.panel = panel;
            this.direction = direction;
            this.anchor = anchor;
        }

        void load() {
            // Asks for LOAD_COUNT messages beside the anchor in the chosen direction. The callback
            // object receives this loader, so the result can be reported back to it.
            NIMClient.getService(MsgService.class).queryMessageListEx(anchor, direction, LOAD_COUNT, true)
                    .setCallback(new QueryMessagesCallback(this));
        }

        void onMessageLoaded(List<IMMessage> messages) {
            // A proxy may filter the page; a null from the filter becomes an empty list, so the
            // steps after it never see null.
            List<IMMessage> shown = panel.container.proxy == null ? messages : panel.container.proxy.filterMessage(messages);
            onHistoryMessagesLoaded(shown == null ? new ArrayList<IMMessage>() : shown);
        }

        void onHistoryMessagesLoaded(List<IMMessage> messages) {
            if (direction == QueryDirectionEnum.QUERY_OLD) {
                panel.items.addAll(0, messages);
                // Only a short page of older messages ends fetching: 20 returned keeps it open, 12
                // closes it. The short page is still prepended first.
                if (messages.size() < LOAD_COUNT) {
                    panel.adapter.fetchMoreEnd(messages, true);
                }
            } else {
                // Newer pages are appended and never end fetching.
                panel.items.addAll(messages);
            }
            panel.uiHandler.post(new DeferredPanelTask(panel));
        }
    }

    /**
     * What a message offers: a tap downloads an attachment not fetched yet; the menu forwards a text to a
     * friend or a group; delete takes it off the chat.
     */
    static class ChatMessageHandler {
        final ChatMessageListPanel panel;

        ChatMessageHandler(ChatMessageListPanel panel) {
            this.panel = panel;
        }

        void onMessageItemClick(IMMessage message) {
            // Only a file attachment that is not yet transferred offers a download; any other tap
            // does nothing here.
            if (message.getAttachment() instanceof FileAttachment && message.getAttachStatus() != AttachStatusEnum.transferred) {
                EasyAlertDialogHelper.createOkCancelDiolag(panel.container.activity, null,
                        panel.container.activity.getString(R.string.no_download_message), true,
                        new DownloadAttachmentDialogListener(this, message)).show();
            }
        }

        void onMessageMenuClick(IMMessage message) {
            // The forward menu exists for text messages only; a long press on any other type does
            // nothing.
            if (message.getMsgType() != MsgTypeEnum.text) {
                return;
            }
            CustomAlertDialog menu = new CustomAlertDialog(panel.container.activity);
            menu.addItem(panel.container.activity.getString(R.string.select_person_to_forward),
                    new ForwardToBuddyListener(this, message));
            menu.addItem(panel.container.activity.getString(R.string.select_the_team_to_forward),
                    new ForwardToTeamListener(this, message));
            menu.show();
        }

        void deleteMessage(IMMessage message) {
            panel.deleteItem(message, true);
        }
    }

    /**
     * Rows by the view holder registered for the attachment's class (type 0: the message's text).
     */
    final class ChatAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, RecyclerView.ViewHolder> {
        private final List<Class<? extends MsgViewHolderBase>> holderTypes = new ArrayList<>();
        private boolean fetchMoreEnded;

        ChatAdapter(RecyclerView recyclerView, List<IMMessage> data) {
            super(recyclerView, data);
            // TextHolder is registered first so it owns type 0, the type returned when no holder
            // class is found.
            holderTypes.add(MessageListPanelEx.TextHolder.class);
        }

        /**
         * No older messages are left (the last page was short).
         */
        void fetchMoreEnd(List<IMMessage> data, boolean end) {
            // Only records the flag that loadOlderMessages checks.
            fetchMoreEnded = end;
        }

        void fetchMoreFailed() {
            // Clears the end flag so loadOlderMessages may query again.
            fetchMoreEnded = false;
        }

        void loadMoreFail() {
            notifyDataSetChanged();
        }

        @Override
        public int getViewType(int position) {
            Class<? extends MsgViewHolderBase> holder = NimUIKitImpl.viewHolderFor(getItem(position).getAttachment());
            if (holder == null) {
                return 0;
            }
            // Types are assigned on first sight and never removed. For example, the first new
            // holder class seen gets 1 and the next gets 2, and later messages reuse those
            // numbers.
            int type = holderTypes.indexOf(holder);
            if (type < 0) {
                holderTypes.add(holder);
                type = holderTypes.size() - 1;
            }
            return type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MsgViewHolderBase holder;
            try {
                // Needs a public constructor that takes the adapter; if reflection fails for any
                // reason, the row falls back to a text holder.
                holder = holderTypes.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                holder = new MessageListPanelEx.TextHolder(this);
            }
            RecyclerView.ViewHolder row = new RecyclerView.ViewHolder(holder.createView(parent)) {
            };
            // The holder rides on the row's tag; onBindViewHolder reads it back to bind the
            // message.
            row.itemView.setTag(holder);
            return row;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder row, int position) {
            IMMessage message = getItem(position);
            ((MsgViewHolderBase) row.itemView.getTag()).bind(message, position);
            // A long press on a row opens the message's menu.
            row.itemView.setOnLongClickListener(v -> {
                // Checked at press time, so a busy chat ignores the press; true is returned either
                // way, which consumes the long press.
                if (canHandleItemClick()) {
                    messageHandler.onMessageMenuClick(message);
                }
                return true;
            });
        }
    }
}
