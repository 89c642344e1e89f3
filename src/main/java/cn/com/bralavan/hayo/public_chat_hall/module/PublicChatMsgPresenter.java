/*
 * Drives the public chat hall message list. It ties a RecyclerView, a ChatMessageAdapter and a
 * LinkedList of at most 500 messages together, oldest at the head. The constructor builds the
 * views, starts the first history fetch through HistoryLoader, and registers observers for message
 * status and attachment progress; onPause unregisters them. Live messages enter through
 * onMessagesReceived or sendMessage2 and are appended by addMessage, and older pages are handed to
 * the adapter by HistoryLoader. Game messages are rewritten in place with new attachments,
 * persisted through MsgService and recorded in ImGameMode. Row refreshes from observers go through
 * runOnUiThread.
 */
package cn.com.bralavan.hayo.public_chat_hall.module;

import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.recyclerview.BaseChatAdapter;
import cn.com.bralavan.hayo.common.recyclerview.ItemTouchListener;
import cn.com.bralavan.hayo.common.recyclerview.LoadingFooterView;
import cn.com.bralavan.hayo.public_chat_hall.adapter.ChatMessageAdapter;
import cn.com.bralavan.hayo.public_chat_hall.msg.viewholder.ChatRoomMsgViewHolderBase;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.bean.GameRespondAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.ImGameAttachment;
import com.dratavan.xchat_android_core.im.game.ImGameInfo;
import com.dratavan.xchat_android_core.im.game.ImGameMode;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_core.public_chat_hall.model.PublicChatHallModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PublicChatMsgPresenter {
    /**
     * Supplies the activity, session type and account used for session filtering, dialogs and
     * history requests; setContainer can replace it.
     */
    Container container;
    private View rootView;

    // 消息列表
    private RecyclerView messageList;
    private View newMessageView;
    /**
     * Main-looper handler for the delayed scroll and badge hiding; onBackPressed drops every task
     * still pending on it.
     */
    private Handler mainHandler;


    // other
    ChatMessageAdapter adapter;
    /**
     * The same list instance is handed to the adapter in initViews. Items are edited here and the
     * adapter is then told which rows changed.
     */
    LinkedList<ChatRoomMessage> messages;

    public PublicChatMsgPresenter(Container container, View rootView) {
        this.container = container;
        this.rootView = rootView;
        // Field initializers such as itemTouchListener and both observers have already run at this
        // point, so initViews and observeMessages can use them.
        initialize();
    }


    // container设置
    public void setContainer(Container container) {
        this.container = container;
        // Only the adapter's data is cleared; the views, observers and timer set up in the
        // constructor stay as they are.
        if (adapter != null) {
            adapter.clearData();
        }
    }

    private void initialize() {
        initViews();
        // Bound to the UI kit's main looper, so posted tasks run on the UI thread whichever thread
        // posts them.
        mainHandler = new Handler(NimUIKit.getContext().getMainLooper());
        // 注册observer
        observeMessages(true);
    }

    private void initViews() {
        messageList = rootView.findViewById(R.id.messageListView);
        messageList.setLayoutManager(new LinearLayoutManager(container.activity));
        messageList.requestDisallowInterceptTouchEvent(true);
        messageList.addOnScrollListener(new MessageScrollListener(this));
        messageList.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        messages = new LinkedList<>();
        adapter = new ChatMessageAdapter(messageList, messages, container);
        adapter.closeLoadAnimation();
        adapter.setHeaderView(new LoadingFooterView());
        adapter.setFooterView(new LoadingFooterView());
        adapter.setItemEventListener(new MessageItemListener());
        // Constructing HistoryLoader starts the first history fetch at once; messages must exist
        // before this line because getOldestMessage reads it.
        adapter.setOnLoadMoreListener(new HistoryLoader());
        messageList.setAdapter(adapter);

        messageList.addOnItemTouchListener(itemTouchListener);
        newMessageView = rootView.findViewById(R.id.iv_bottom_new_message);
        // Tapping the new-message badge jumps to the newest item and hides the badge.
        newMessageView.setOnClickListener(v -> {
            scrollToBottom();
            newMessageView.setVisibility(View.GONE);
        });
        startCountDown();
    }

    private boolean isLastItemVisible() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) messageList.getLayoutManager();
        // True when the last fully visible row is at or past the adapter's bottom data position.
        // Callers read it before appending, to tell whether the user was already at the bottom.
        return linearLayoutManager.findLastCompletelyVisibleItemPosition() >= adapter.getBottomDataPosition();
    }

    final void scrollToBottom() {
        messageList.scrollToPosition(adapter.getBottomDataPosition());
    }

    public void stopAudio2() {
        MessageAudioControl.getInstance(container.activity).stopAudio();
    }

    public void refreshEarPhoneMode() {
        setEarPhoneMode(UserPreferences.isEarPhoneModeEnable(), false);
    }

    public void scrollToBottomDelayed() {
        // The scroll runs 200 ms later, unless onBackPressed clears the handler first.
        mainHandler.postDelayed(new ScrollToBottomTask(this), 200);
    }

    private Observer<ChatRoomMessage> messageObserver = new Observer<ChatRoomMessage>() {
        @Override
        public void onEvent(ChatRoomMessage message) {
            // Status changes for other sessions are ignored.
            if (!isCurrentSession(message)) {
                return;
            }
            updateMessage(message);
            // After the local row is updated, each status change for this session is also passed
            // to PublicChatHallDataManager.
            PublicChatHallDataManager.get().pushMyMessage(message);
        }
    };

    private Observer<AttachmentProgress> progressObserver = new Observer<AttachmentProgress>() {
        @Override
        public void onEvent(AttachmentProgress progress) {
            updateProgress(progress);
        }
    };

    private ItemTouchListener itemTouchListener = new ItemTouchListenerImpl(PublicChatMsgPresenter.this);

    CountDownTimer timer;

    public void startCountDown() {
        if (timer == null) {
            // Runs for 120000 ms (2 × 60 × 1000) and ticks every 1000 ms. It is created only while
            // timer is null, so once one exists later calls do nothing.
            timer = new HideNewMessageTimer(this, 2 * 60 * 1000, 1000);
            timer.start();
        }
    }

    public void updateGameMessage(ImGameInfo gameInfo) {
        ChatRoomMessage message = null;
        // Scans from the newest end and stops at the first UUID match; if no message matches,
        // nothing changes.
        for (int i = messages.size() - 1; i >= 0; --i) {
            if (messages.get(i).getUuid().equals(gameInfo.getUuId())) {
                message = messages.get(i);
                // A new attachment is built with the same constructor arguments used for every
                // game attachment in this class, then given the new game info.
                ImGameAttachment imGameAttachment = new ImGameAttachment(35, 351);
                imGameAttachment.setImGameInfo(gameInfo);
                message.setAttachment(imGameAttachment);
                // The change is persisted and recorded in ImGameMode before only row i is redrawn.
                NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                ImGameMode.addToMsgList(gameInfo);
                adapter.notifyDataItemChanged(i);
                break;
            }
        }

    }

    public boolean onBackPressed() {
        // Removes every pending post, such as the delayed scroll and badge hide, and stops audio.
        // It returns false, leaving the back press unconsumed.
        mainHandler.removeCallbacksAndMessages(null);
        MessageAudioControl.getInstance(container.activity).stopAudio();
        return false;
    }

    public void onPause() {
        // Both observers are unregistered with the same call that registered them, and the
        // countdown is cancelled.
        observeMessages(false);
        if (timer != null) {
            timer.cancel();
        }
    }

    public void addMessage(ChatRoomMessage message) {
        if (message == null) {
            return;
        }
        // Once 500 messages are held, the oldest is dropped just before a new one is added. For
        // example, 500 entries become 499 and then 500 again after the add.
        // add to list
        if (!messages.contains(message) && !(message.getAttachment() instanceof GameRespondAttachment)) {
            if (messages.size() >= 500) {
                messages.poll();
            }
            messages.add(message);
        }
    }

    private void updateMessage(ChatRoomMessage message) {
        // indexOfUuid returns -1 when the UUID is not listed, so unknown messages are skipped.
        int index = indexOfUuid(message.getUuid());
        if (index >= 0 && index < messages.size()) {
            IMMessage item = messages.get(index);
            item.setStatus(message.getStatus());
            item.setAttachStatus(message.getAttachStatus());
            // Status and attach status are always copied, but the attachment is replaced only for
            // audio and avchat messages.
            if (item.getMsgType() == MsgTypeEnum.audio ||
                    item.getMsgType() == MsgTypeEnum.avchat) {
                item.setAttachment(message.getAttachment());
            }
            List<ChatRoomMessage> messageList = new ArrayList<>(1);
            messageList.add(message);
            adapter.updateShowTimeItem(messageList, false, true);
            // Redraws the row through runOnUiThread, because observer callbacks reach this method.
            notifyItemChanged(index);
        }
    }

    public void sendMessage2(ChatRoomMessage message) {
        List<ChatRoomMessage> list = new ArrayList<>(1);
        list.add(message);
        // The time label is worked out before the message is added. The list is then fully
        // refreshed and scrolled, and the badge is hidden 200 ms later.
        adapter.updateShowTimeItem(list, false, true);
        addMessage(message);
        adapter.notifyDataSetChanged();
        scrollToBottom();
        mainHandler.postDelayed(() -> newMessageView.setVisibility(View.GONE), 200);
    }

    public void onMessagesReceived(List<ChatRoomMessage> data) {
        // Measured before anything is added, because the refresh below moves the bottom position.
        boolean isScroll = isLastItemVisible();
        List<ChatRoomMessage> list = new ArrayList<>(data.size());
        boolean fresh = false;
        for (ChatRoomMessage message : data) {
            if (isCurrentSession(message)) {
                if (message.getAttachment() instanceof ImGameAttachment) {
                    ImGameAttachment newAttachment = (ImGameAttachment) message.getAttachment();
                    // If the game's start time is more than 1000 ms away from now, it is reset to
                    // now, persisted and recorded. For example, a start time 5000 ms in the past
                    // becomes the current time.
                    if (Math.abs(newAttachment.getImGameInfo().getStartTime() - System.currentTimeMillis()) > 1000) {
                        newAttachment.getImGameInfo().setStartTime(System.currentTimeMillis());
                        NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                        ImGameMode.addToMsgList(newAttachment.getImGameInfo());
                    }
                    startCountDown();
                }
                // Respond messages also reach the time-label list and set fresh, even though
                // addMessage does not store them.
                addMessage(message);
                list.add(message);
                fresh = true;

                if (message.getAttachment() instanceof GameRespondAttachment) {
                    GameRespondAttachment newAttachment = (GameRespondAttachment) message.getAttachment();
                    // A respond with second value 371 refreshes the game message with the matching
                    // UUID. A respond with 372 marks every recent game from the same sender with
                    // status 3.
                    if (newAttachment.getSecond() == 371) {
                        updateGameMessage(newAttachment.getImGameInfo());
                    } else if (newAttachment.getSecond() == 372) {
                        markGameEnded((IMMessage) message);
                    }
                }
            }
        }

        // One full refresh for the whole batch instead of one per message.
        if (fresh) {
            adapter.notifyDataSetChanged();
        }

        adapter.updateShowTimeItem(list, false, true);
        // Scrolls only if the batch's last message belongs to this session and the user was at the
        // bottom before the batch. Otherwise the badge is shown, even if earlier messages in the
        // batch belonged to this session.
        if (isCurrentSession(data.get(data.size() - 1)) && isScroll) {
            scrollToBottom();
            newMessageView.setVisibility(View.GONE);
        } else {
            newMessageView.setVisibility(View.VISIBLE);
        }

    }

    private void sendCancelGameRespond(String uuid) {
        GameRespondAttachment attachment = new GameRespondAttachment(37, 372);
        // The respond carries only the UUID and status 3. It is sent to the hall ID as a string,
        // and a failure is only printed.
        attachment.setImGameInfo(new ImGameInfo().setUuId(uuid).setStatus(3));
        ChatRoomMessage respondMsg = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                PublicChatHallDataManager.get().getPublicChatHallId() + "", attachment);
        PublicChatHallModel.get().sendChatRoomMessage(respondMsg, true)
                .subscribe((chatRoomMessage, throwable) -> {
                    if (throwable != null) {
                        throwable.printStackTrace();
                    }
                });

    }

    private void markGameEnded(IMMessage message) {
        ChatRoomMessage message1 = null;
        // Only the newest 50 entries are scanned: with 120 messages, i runs from 119 down to 70;
        // with 30 messages, from 29 down to 0.
        for (int i = messages.size() - 1, size = messages.size(); i >= (size > 50 ? size - 50 : 0); --i) {
            message1 = messages.get(i);
            // No break, so every game message from that sender inside the window is set to status
            // 3.
            if (message1.getAttachment() instanceof ImGameAttachment &&
                    message.getFromAccount().equals(message1.getFromAccount())) {
                ImGameInfo imGameInfo = ((ImGameAttachment) message1.getAttachment()).getImGameInfo();
                imGameInfo.setStatus(3);
                ImGameAttachment attachment = new ImGameAttachment(35, 351);
                attachment.setImGameInfo(imGameInfo);
                message1.setAttachment(attachment);
                NIMClient.getService(MsgService.class).updateIMMessageStatus(message1);
                adapter.notifyDataItemChanged(i);
            }
        }
    }

    public void updateGameInfo(ImGameInfo newInfo) {
        ChatRoomMessage message = null;
        for (int i = messages.size() - 1, size = messages.size(); i >= (size > 50 ? size - 50 : 0); --i) {
            message = messages.get(i);
            // Matches by exact start time and stops at the newest match. newInfo itself is set to
            // status 3 and attached.
            if (message.getAttachment() instanceof ImGameAttachment &&
                    ((ImGameAttachment) message.getAttachment()).getImGameInfo().getStartTime() ==
                            newInfo.getStartTime()) {
                newInfo.setStatus(3);
                ImGameAttachment attachment = new ImGameAttachment(35, 351);
                attachment.setImGameInfo(newInfo);
                message.setAttachment(attachment);
                NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                adapter.notifyDataItemChanged(i);
                break;
            }
        }
    }

    // 观察者
    private void observeMessages(boolean enable) {
        ChatRoomServiceObserver service = NIMClient.getService(ChatRoomServiceObserver.class);
        // The same flag registers or unregisters both observers together.
        service.observeMsgStatus(messageObserver, enable);
        service.observeAttachmentProgress(progressObserver, enable);
    }

    private void updateProgress(AttachmentProgress progress) {
        int index = indexOfUuid(progress.getUuid());
        if (index >= 0 && index < messages.size()) {
            IMMessage item = messages.get(index);
            // Fraction of bytes transferred; for example, 512 of 2048 gives 0.25. With a total of
            // 0, float division gives NaN or Infinity instead of throwing.
            float value = (float) progress.getTransferred() / (float) progress.getTotal();
            adapter.putProgress(item, value);
            notifyItemChanged(index);
        }
    }

    // 监听器实现

    class MessageItemListener implements ChatMessageAdapter.ItemEventListener {

        private MessageItemListener() {
        }

        @Override
        public void onItemFooterClick(ChatRoomMsgViewHolderBase viewHolderBase, IMMessage message) {
            // Footer clicks are forwarded to the container's proxy.
            container.proxy.onItemFooterClick(message);
        }

        @Override
        public boolean onViewHolderLongClick(View clickView, View viewHolderView, IMMessage item) {
            // Long clicks are consumed and nothing else happens.
            return true;
        }

        @Override
        public void onFailedBtnClick(IMMessage message) {
            // Outgoing failed messages are resent. Other outgoing messages with a file attachment
            // that has neither a local path nor a thumbnail get the redownload prompt, and those
            // without a file attachment are resent. Incoming messages always get the prompt.
            if (message.getDirect() == MsgDirectionEnum.Out) {
                if (message.getStatus() == MsgStatusEnum.fail) {
                    resendMessage(message);
                } else {
                    if (message.getAttachment() instanceof FileAttachment) {
                        FileAttachment attachment = (FileAttachment) message.getAttachment();
                        boolean needRepost = TextUtils.isEmpty(attachment.getPath()) && TextUtils.isEmpty(attachment.getThumbPath());
                        if (needRepost) {
                            showRedownloadDialog(message);
                        }
                    } else {
                        resendMessage(message);
                    }
                }
            } else {
                showRedownloadDialog(message);
            }
        }

        private void showRedownloadDialog(IMMessage message) {
            // DownloadDialogListener stores this listener as owner but only uses the message.
            EasyAlertDialogHelper.OnDialogActionListener listener = new DownloadDialogListener(this, message);
            EasyAlertDialogHelper.createOkCancelDiolag(container.activity, null,
                    container.activity.getString(R.string.repeat_download_message), true, listener).show();
        }

        private void resendMessage(IMMessage message) {
            // The listed copy is marked as sending and its row redrawn before the send call, so
            // the row shows the new state right away. The message passed in must be a
            // ChatRoomMessage.
            int index = indexOfUuid(message.getUuid());
            if (index >= 0 && index < messages.size()) {
                IMMessage messageExpand = messages.get(index);
                messageExpand.setStatus(MsgStatusEnum.sending);
                notifyItemChanged(index);
            }

            NIMClient.getService(ChatRoomService.class).sendMessage((ChatRoomMessage) message, true);
        }
    }

    public boolean isCurrentSession(ChatRoomMessage message) {
        // Session type and account must both match; a null session ID never matches.
        return message.getSessionType() == container.sessionType
                && message.getSessionId() != null
                && message.getSessionId().equals(container.account);
    }

    private void notifyItemChanged(int index) {
        // runOnUiThread runs the task at once when already on the UI thread, otherwise it posts
        // the task.
        container.activity.runOnUiThread(new NotifyItemTask(this, index));
    }


    /**
     * Linear scan returning the first match or -1. TextUtils.equals treats two null UUIDs as
     * equal.
     */
    private int indexOfUuid(String uuid) {
        for (int index = 0; index < messages.size(); ++index) {
            IMMessage item = messages.get(index);
            if (TextUtils.equals(item.getUuid(), uuid)) {
                return index;
            }
        }
        return -1;
    }

    private void setEarPhoneMode(boolean earPhoneMode, boolean update) {
        // Only update=true saves the preference. refreshEarPhoneMode passes false, so it just
        // applies the stored value to audio playback.
        if (update) {
            UserPreferences.setEarPhoneModeEnable(earPhoneMode);
        }
        MessageAudioControl.getInstance(container.activity).setEarPhoneModeEnable(earPhoneMode);
    }


    // 加载历史记录
    class HistoryLoader implements BaseChatAdapter.OnFetchMoreListener, BaseChatAdapter.OnLoadMoreListener {
        private boolean firstLoad = true;
        /**
         * Set by fetchHistory2; while it is true, further fetch requests are ignored.
         */
        boolean loading = false; // 正在加载
        private RequestCallback<List<ChatRoomMessage>> historyCallback = new HistoryRequestCallback(HistoryLoader.this);
        /**
         * Fallback anchor read by getOldestMessage when the list is empty.
         */
        private IMMessage lastMessage = null; // 最后一条消息

        public HistoryLoader() {
            fetchHistory2();
        }

        @Override
        public void onFetchMoreRequested() {
            fetchHistory2();
        }

        @Override
        public void onLoadMoreRequested() {
        }

        private void fetchHistory2() {
            if (loading)
                return;
            loading = true;
            PublicChatHallDataManager.get().fetchHistory(container, getOldestMessage(), historyCallback);
        }

        private IMMessage getOldestMessage() {
            if (messages.size() == 0) {
                // With an empty list, the anchor is lastMessage, or else an empty message for the
                // container's account with time 0.
                return lastMessage == null ? ChatRoomMessageBuilder.createEmptyChatRoomMessage(container.account, 0) : lastMessage;
            } else {
                // The head is the oldest item, because addMessage always appends at the tail.
                return messages.get(0);
            }
        }

        final void onHistoryFetched(List<ChatRoomMessage> list) {


            // Game-respond messages are removed from the caller's list in place before anything
            // else reads it.
            Iterator<ChatRoomMessage> it = list.iterator();
            while (it.hasNext()) {
                IMMessage message = it.next();
                if (message.getAttachment() instanceof GameRespondAttachment)
                    it.remove();
            }

            // 对于游戏消息的处理
            ChatRoomMessage message1;
            for (Iterator<ChatRoomMessage> it1 = list.iterator(); it1.hasNext(); ) {
                message1 = it1.next();
                if (message1.getAttachment() instanceof ImGameAttachment) {
                    // A locally stored record for this UUID takes precedence over the fetched
                    // attachment.
                    ImGameInfo newInfo = ImGameMode.queryGameMsgInfo(message1.getUuid());
                    // 如果这个消息已经存在本地数据库中，修改这个消息的attachment
                    if (newInfo != null) {
                        ImGameAttachment newAttachment = new ImGameAttachment(35, 351);
                        newAttachment.setImGameInfo(newInfo);
                        message1.setAttachment(newAttachment);
                    } else {
                        // 如果这个消息不存在本地数据库中，而这个游戏有没有超时，把这个消息加入数据库
                        ImGameAttachment attachment = (ImGameAttachment) message1.getAttachment();
                        ImGameAttachment newAttachment = new ImGameAttachment(35, 351);
                        // 如果游戏还未结束
                        if (attachment.getImGameInfo().getStartTime() > System.currentTimeMillis()) {
                            // 将其设置为取消状态
                            attachment.getImGameInfo().setStatus(3).setUuId(message1.getUuid());
                            newAttachment.setImGameInfo(attachment.getImGameInfo());
                            message1.setAttachment(newAttachment);
                            ImGameMode.addToMsgList(attachment.getImGameInfo());
                        }
                    }
                }
            }

            // The adapter receives a reversed copy; list itself keeps the fetched order.
            List<ChatRoomMessage> fetches = new ArrayList<>(list);
            Collections.reverse(fetches);
            int size = list.size();
            // 缓存消息达到500条或没有拉到消息时，不再拉取
            if (messages.size() >= 500) {
                adapter.fetchMoreEnd(fetches, true);
            } else if (size <= 0) {
                adapter.fetchMoreEnd(fetches, true);
            } else {
                adapter.fetchMoreComplete(fetches);
            }
            adapter.updateShowTimeItem(fetches, true, firstLoad);
            // Only the first page scrolls to the bottom, and firstLoad is cleared after every
            // page.
            if (firstLoad) {
                scrollToBottom();
            }
            firstLoad = false;
        }
    }

    // 取消未完成的游戏
    public boolean cancelUnfinishedGames() {
        ChatRoomMessage message = null;
        boolean needSend = false;
        for (int i = messages.size() - 1, size = messages.size(); i >= (size > 50 ? size - 50 : 0); --i) {

            message = messages.get(i);
            if (message.getAttachment() instanceof ImGameAttachment) {
                ImGameInfo info = ((ImGameAttachment) message.getAttachment()).getImGameInfo();
                // A game still counts as running while startTime + TIME × 1000 is later than now.
                // For example, a game started 10 s ago qualifies whenever TIME exceeds 10.
                if (info.getStartTime() + ImGameMode.TIME * 1000 > System.currentTimeMillis()) {
                    // Only games sent by the current user (uid compared as a string) and still at
                    // status 1 are cancelled.
                    if (message.getFromAccount().equals(AuthModel.get().getCurrentUid() + "")
                            && info.getStatus() == 1) {
                        ImGameAttachment imGameAttachment = new ImGameAttachment(35, 351);
                        // The game is marked with status 3 and its message UUID, attached,
                        // recorded and persisted before the cancel requests go out.
                        info.setStatus(3);
                        info.setUuId(message.getUuid());
                        imGameAttachment.setImGameInfo(info);
                        message.setAttachment(imGameAttachment);
                        ImGameMode.addToMsgList(info);
                        NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                        // 发送取消请求
                        ImGameMode.get().cancelGame(message.getUuid()).subscribe();
                        sendCancelGameRespond(message.getUuid());
                        needSend = true;
                    }
                }
            }
        }
        return needSend;
    }


}
