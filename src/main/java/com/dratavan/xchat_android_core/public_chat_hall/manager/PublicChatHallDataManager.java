/*
 * Keeps the public chat hall's in-memory message cache and broadcasts changes over EventBus. The
 * singleton's constructor subscribes to the NIM chat room receive stream, so every incoming batch
 * passes through dealChatMessage. That method drops messages from other rooms and unsupported
 * types, posts gift-animation and mention events, and inserts kept messages at the head of the
 * shared list via addMessages. loadHistory and fetchHistory instead replace the whole list with a
 * pulled page. The room filter compares each session id with publicChatHallId, so the id should be
 * set before messages arrive; a separate 12-second countdown posts tick and finish events.
 */
package com.dratavan.xchat_android_core.public_chat_hall.manager;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.public_chat_hall.attachment.AitFriendsAttachment;
import com.dratavan.xchat_android_core.public_chat_hall.event.PublicChatHallAitMeEvent;
import com.dratavan.xchat_android_core.public_chat_hall.event.PublicChatHallHistoryEvent;
import com.dratavan.xchat_android_core.public_chat_hall.event.PublicChatHallMsgCountingDownEvent;
import com.dratavan.xchat_android_core.public_chat_hall.event.PublicChatHallMsgIncomingEvent;
import com.dratavan.xchat_android_core.public_chat_hall.event.PublicChatHallPlayGiftAnimationEvent;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 公聊大厅消息管理器
 */

public class PublicChatHallDataManager {
    private static final String TAG = "PublicChatHallDataMgr";
    /**
     * Page size for both history pulls; the first pull puts at most this many messages in the
     * cache.
     */
    private static final int LOAD_MESSAGE_COUNT = 10;

    /**
     * Cap applied after every head insertion; history replacement does not pass through this
     * check.
     */
    private static final int MAX_MESSAGE_SIZE = 1000;
    private long publicChatHallId;
    private String publicChatHallUid;
    /**
     * Newest first: addMessages inserts at index 0, so the tail holds the oldest entries, which
     * keepSizeUnderLimit removes. getMessages hands out this same list object, so callers read and
     * can change the cache directly.
     */
    private volatile List<ChatRoomMessage> messages = new ArrayList<>();
    /**
     * Remaining countdown in milliseconds, or -1 when idle; startCountingDown sets 12000 and each
     * tick overwrites it with the timer's value.
     */
    public long millisUntilFinished = -1;
    /**
     * Ticks about once per second for 12 seconds, mirroring each tick into the public field and
     * posting a non-finished event so listeners can show the remaining time.
     */
    private CountDownTimer timer = new CountDownTimer(12000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            PublicChatHallDataManager.this.millisUntilFinished = millisUntilFinished;
            EventBus.getDefault().post(new PublicChatHallMsgCountingDownEvent()
                    .setFinish(false)
                    .setMillisUntilFinished(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            // Resets to -1 before posting, so a listener that reads the field on the finish event
            // already sees the idle value.
            PublicChatHallDataManager.this.millisUntilFinished = -1;
            EventBus.getDefault().post(new PublicChatHallMsgCountingDownEvent()
                    .setFinish(true));
        }
    };

    /**
     * Lazy holder: INSTANCE is built on the first get(), so the receive observer below is
     * registered exactly once per process.
     */
    private static final class Helper {
        private static final PublicChatHallDataManager INSTANCE = new PublicChatHallDataManager();
    }

    private PublicChatHallDataManager() {
        // Registration happens at construction, so messages are only observed once something has
        // called get().
        registerInComingRoomMessage();
    }

    public static PublicChatHallDataManager get() {
        return Helper.INSTANCE;
    }

    private void noticeReceiverMessage(ChatRoomMessage message) {
        EventBus.getDefault().post(new PublicChatHallMsgIncomingEvent().setChatRoomMessage(message));
    }

    /**
     * Drops entries from the end (the oldest) until at most MAX_MESSAGE_SIZE (1000) remain.
     */
    private void keepSizeUnderLimit() {
        while (messages.size() > MAX_MESSAGE_SIZE) {
            messages.remove(messages.size() - 1);
        }
    }

    /**
     * Handles one SDK batch in order. Only custom messages with an attachment and text messages
     * reach the cache; any other type, and any message from a different room, is skipped without
     * an event.
     */
    private void dealChatMessage(List<ChatRoomMessage> list) {
        for (ChatRoomMessage message : list) {
            Log.d(TAG, message + "ChatRoomMessage");
            if (message.getAttachment() != null) {
                Log.d(TAG, message.getAttachment() + "getAttachment");
            }
            if (filterAnotherChatRoom(message)) continue;
            if (message.getMsgType() == MsgTypeEnum.custom) {
                // Custom messages without an attachment are skipped before the cast below, which
                // assumes every custom attachment is a CustomAttachment.
                if (message.getAttachment() == null) continue;
                CustomAttachment customAttachment = (CustomAttachment) message.getAttachment();
                Logger.i("自定义消息:" + customAttachment);
                int second = customAttachment.getSecond();
                // Only first type 28 triggers side events; custom messages with any other first
                // value still fall through to addMessages and are cached.
                if (customAttachment.getFirst() == 28) {
                    switch (second) {
                        // gift message
                        case 281: {
                            GiftReceiveInfo giftReceiveInfo = ((GiftAttachment) customAttachment).getGiftReceiveInfo();
                            if (giftReceiveInfo != null) {

                                GiftInfo giftInfo = giftReceiveInfo.getGift();
                                if (giftInfo == null) {
                                    giftInfo = GiftModel.get().findGiftInfoById(giftReceiveInfo.getGiftId());
                                }
                                // Animation threshold is total value, price times count: a gift
                                // priced 33 sent twice gives 66 and animates, while priced 65 sent
                                // once does not. When the attachment carries no gift, it is looked
                                // up by id, and a failed lookup means no animation.
                                if (giftInfo != null && giftInfo.getGoldPrice() * giftReceiveInfo.getGiftNum() >= 66) {
                                    EventBus.getDefault().post(new PublicChatHallPlayGiftAnimationEvent().setGiftReceiveInfo(giftReceiveInfo));
                                }
                            }
                            break;
                        }
                        // @friends message
                        case 282:
                            List<String> uids = ((AitFriendsAttachment) customAttachment).getAitFriendsInfo().getAtUids();
                            // Mentions carry uids as strings, so the current numeric uid is
                            // converted before the contains check; a null list means nobody is
                            // mentioned.
                            if (uids != null && uids.contains(String.valueOf(AuthModel.get().getCurrentUid()))) {
                                EventBus.getDefault().post(new PublicChatHallAitMeEvent().setNick(message.getFromNick()));
                            }
                            break;
                    }
                }
                // Added after the switch, so gift and mention messages are cached whether or not
                // they raised an event.
                addMessages(message);
            } else if (message.getMsgType() == MsgTypeEnum.text) {
                addMessages(message);
            }
        }
    }

    /**
     * Inserts at the head, notifies listeners at once, then trims. Trimming removes tail entries
     * only, so the message just added is never the one dropped.
     */
    private void addMessages(ChatRoomMessage message) {
        if (message == null) return;
        if (checkNoNeedMsg(message)) return;
        messages.add(0, message);
        noticeReceiverMessage(message);// 立即通知
        keepSizeUnderLimit();
    }

    private boolean filterAnotherChatRoom(ChatRoomMessage message) {
        if (message == null) {
            return false;
        }
        return filterAnotherChatRoomInternal(message.getSessionId());
    }

    private boolean checkNoNeedMsg(ChatRoomMessage message) {

        return false;
    }

    /**
     * Returns true (skip) only when both ids are non-empty and differ. With hall id 123, session
     * "456" is skipped while an empty session id is kept. The long id is never an empty string, so
     * while it is unset (0) every non-empty session other than "0" is filtered out.
     */
    private boolean filterAnotherChatRoomInternal(String sessionId) {
        String publicChatHallId = String.valueOf(PublicChatHallDataManager.get().getPublicChatHallId());
        System.out.println("publicChatHallId: " + publicChatHallId + ", sessionId: " + sessionId);
        if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(publicChatHallId) &&
                !Objects.equals(publicChatHallId, sessionId)) {
            return true;
        } else {
            return false;
        }
    }

    private void registerInComingRoomMessage() {
        // Empty or null batches are ignored before any processing.
        Observer<List<ChatRoomMessage>> incomingChatRoomMsg = (list) -> {
            if (ListUtils.isListEmpty(list)) return;
            dealChatMessage(list);
        };
        // The true flag registers this observer with the SDK; it is never unregistered, matching
        // the process-wide singleton.
        NIMChatRoomSDK.getChatRoomServiceObserve().observeReceiveMessage(incomingChatRoomMsg, true);
    }

    /**
     * Pulls messages for container.account older than anchor's time. Only a 200 result replaces
     * the whole cache with this page; callback receives the page or the failure.
     */
    public void fetchHistory(Container container, IMMessage anchor, RequestCallback callback) {
        // Pulls older custom and text messages in container.account, with the anchor's timestamp
        // as the bound. An exception takes priority over the plain failure code when both are
        // absent from a 200 result.
        NIMClient.getService(ChatRoomService.class)
                .pullMessageHistoryExType(container.account, anchor.getTime(), LOAD_MESSAGE_COUNT,
                        QueryDirectionEnum.QUERY_OLD,
                        new MsgTypeEnum[]{MsgTypeEnum.custom, MsgTypeEnum.text})
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMessage>>() {
                    @Override
                    public void onResult(int code, List<ChatRoomMessage> list, Throwable exception) {
                        if (code == 200 && messages != null) {
                            messages.clear();
                            messages.addAll(list);
                            callback.onSuccess(list);
                        } else if (exception != null) {
                            callback.onException(exception);
                        } else {
                            callback.onFailed(code);
                        }
                    }
                });
    }

    public List<ChatRoomMessage> getMessages() {
        return messages;
    }

    public long getPublicChatHallId() {
        return publicChatHallId;
    }

    public void setPublicChatHallId(long publicChatHallId) {
        this.publicChatHallId = publicChatHallId;
    }

    public String getPublicChatHallUid() {
        return publicChatHallUid;
    }

    public void setPublicChatHallUid(String publicChatHallUid) {
        this.publicChatHallUid = publicChatHallUid;
    }


    /**
     * The field is set right after start() so a reader sees 12000 even before the first tick
     * arrives.
     */
    public void startCountingDown() {
        this.timer.start();
        millisUntilFinished = 12000;
    }

    /**
     * Pulls the first page for the current hall, using an empty message built with time 0 as the
     * anchor. A 200 result replaces the cache and posts PublicChatHallHistoryEvent with the page;
     * any other result is dropped without an event.
     */
    public void loadHistory() {
        IMMessage anchor = ChatRoomMessageBuilder.createEmptyChatRoomMessage(String.valueOf(publicChatHallId),
                0L);
        NIMClient.getService(ChatRoomService.class)
                .pullMessageHistoryExType(String.valueOf(publicChatHallId), anchor.getTime(), LOAD_MESSAGE_COUNT, QueryDirectionEnum.QUERY_OLD,
                        new MsgTypeEnum[]{MsgTypeEnum.custom, MsgTypeEnum.text})
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMessage>>() {
                    @Override
                    public void onResult(int code, List<ChatRoomMessage> list, Throwable exception) {
                        if (code == 200 && messages != null) {
                            messages.clear();
                            messages.addAll(list);
                            EventBus.getDefault().post(new PublicChatHallHistoryEvent().setMessages(list));
                        }
                    }
                });
    }

    /**
     * Adds a locally sent message unless the cache already contains it, so an echo of the same
     * message object is not inserted twice; it goes through the same head insertion, notification
     * and trim as received messages.
     */
    public void pushMyMessage(ChatRoomMessage msg) {
        if (messages.contains(msg)) return;
        addMessages(msg);
    }
}
