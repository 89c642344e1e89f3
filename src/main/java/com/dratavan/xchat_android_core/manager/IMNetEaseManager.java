/*
 * Bridges the NIM IM SDK and the app's voice rooms. The private constructor registers SDK
 * observers for chat-room messages, chat-room kick-outs, chat-room link status, point-to-point
 * messages, custom notifications, recent contacts and an incoming-message filter. Incoming
 * chat-room messages go through dealChatMessage, which drops those of other rooms, keeps the mic
 * queue, member and admin lists in AvRoomDataManager current, and sorts each message by its first
 * type and sub type. Results leave on three paths: RoomEvent codes on roomProcessor; list lines on
 * msgProcessor through addMessages or addMessagesImmediately, both silent while the screen is
 * closed; and RxBus or EventBus posts for games, KTV, PK, levels and families. The sending side
 * builds custom attachments and wraps SDK requests in RxJava Singles, and sendChatRoomMessage
 * first attaches a trimmed per-account extension of the sender and of the mic members.
 */
package com.dratavan.xchat_android_core.manager;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.antispam.AntiSpamEvent;
import com.netease.nim.uikit.common.util.AntiSpamUtil;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.util.Entry;
import com.netease.nimlib.sdk.util.api.RequestResult;
import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.audio.event.VoiceShakeHeartEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.exception.ErrorThrowable;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.event.FamilyMineEvent;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.im.custom.bean.AssistantAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CarAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachParser;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GameAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GameRespondAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GiftBatchAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.InAppSharingFamilyAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.InAppSharingRoomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.InAppSharingTeamAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.LevelUpAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.LotteryAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.LuckyMoneyAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.LuckyMoneyTipsAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicAllMicAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicBatchAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MonsterAttackAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MonsterHuntingResultAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MonsterStatusAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MultiGiftAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MusicInfoAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NobleAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomBoxPrizeAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomInfoAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomMemberAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomTipAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.SysMsgAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.VoiceBottleShakeHeartAttachment;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.level.event.CharmLevelUpEvent;
import com.dratavan.xchat_android_core.level.event.LevelUpEvent;
import com.dratavan.xchat_android_core.level.event.TimeUpEvent;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyInfo;
import com.dratavan.xchat_android_core.magic.MagicModel;
import com.dratavan.xchat_android_core.magic.toolbox.MagicToolbox;
import com.dratavan.xchat_android_core.mentoring_relationship.event.MentoringRelationshipMissionEvent;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterProtocol;
import com.dratavan.xchat_android_core.msg.sys.ErbanSysMsgInfo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_core.room.auction.bean.AuctionInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.exception.AntiSpamHitException;
import com.dratavan.xchat_android_core.room.face.DynamicFaceModel;
import com.dratavan.xchat_android_core.room.game.GameEvent;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.room.game.GameRespondEvent;
import com.dratavan.xchat_android_core.room.game.GameResultInfo;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.event.KtvEvent;
import com.dratavan.xchat_android_core.room.magicbang.MagicBangModel;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.room.model.MicQueueModel;
import com.dratavan.xchat_android_core.room.pk.attachment.RoomPkAttachment;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPKInvitedUpMicMember;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPkData;
import com.dratavan.xchat_android_core.room.pk.model.PkModel;
import com.dratavan.xchat_android_core.room.queuing_mic.attachment.QueuingMicAttachment;
import com.dratavan.xchat_android_core.room.queuing_mic.event.QueuingMicEmptyEvent;
import com.dratavan.xchat_android_core.room.queuing_mic.event.QueuingMicNotEmptyEvent;
import com.dratavan.xchat_android_core.share.bean.InAppSharingFamilyInfo;
import com.dratavan.xchat_android_core.share.bean.InAppSharingRoomInfo;
import com.dratavan.xchat_android_core.share.bean.InAppSharingTeamInfo;
import com.dratavan.xchat_android_core.share.bean.SessionType;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.net.result.callback.CallBack;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.NetworkUtil;
import com.dratavan.xchat_android_library.utils.NumberUtils;
import com.dratavan.xchat_android_library.utils.ToastUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.Logger2;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance exists: the constructor is private and get() returns Helper.INSTANCE. The room
 * state this class reads and writes lives in AvRoomDataManager; the class itself holds only the
 * cached mic slot, the room model and the event streams. The streams are static but are created in
 * the constructor, so they exist only once get() has run.
 */
public final class IMNetEaseManager {
    /**
     * Prefix of the SharedPreferences key for the rooms entered today. The current uid is
     * appended, so each user has their own record. The stored value is the day count followed by
     * room uids, comma separated: on day 100, with rooms 7 and 9 entered, it reads "100,7,9".
     */
    public static final String ROOM_ENTER_DAY = "current_day_room_id";
    //获取缓存的roomQueueInfo
    public RoomQueueInfo mCacheRoomQueueInfo;

    private static final String TAG = "IMNetEaseManager";

    /**
     * Carries integer RoomEvent codes to room screens, for example 9 when a member goes up on mic,
     * 6 when one goes down and 10 for new room info. As a PublishProcessor it replays nothing, so
     * a screen that subscribes late misses the earlier events.
     */
    private static PublishProcessor<RoomEvent> roomProcessor;
    /**
     * Exposed by getRelationShipEventObservable and created together with the other two streams in
     * the constructor.
     */
    private static PublishProcessor<RelationShipEvent> relationShipProcessor;
    /**
     * Feeds the room's message list: noticeReceiverMessage pushes into it and
     * getChatRoomMsgFlowable wraps it. A PublishSubject drops any message pushed while nobody is
     * subscribed.
     */
    private static PublishSubject<ChatRoomMessage> msgProcessor;
    /**
     * Used to leave the room on the server after a kick-out, and to report room entry in
     * joinAvRoom.
     */
    private final AvRoomModel model;

    /**
     * The streams are created before any observer is registered, so a callback that fires after
     * registration finds them set. Each register call passes true to its SDK observe method, which
     * adds the observer rather than removing it.
     */
    private IMNetEaseManager() {
        roomProcessor = PublishProcessor.create();
        relationShipProcessor = PublishProcessor.create();
        msgProcessor = PublishSubject.create();
        registerInComingRoomMessage();
        registerKickoutEvent();
        registerOnlineStatusChange();
        registerServerMessage();
        registerMessageFilter();
        model = AvRoomModel.get();
    }

    /**
     * 过滤与自己无关的福袋领取提示消息
     */
    private void registerMessageFilter() {
        //注册过滤器
        NIMClient.getService(MsgService.class).registerIMMessageFilter(message -> {
            // The filter returns true to have the SDK ignore a message. Only custom messages are
            // inspected, and the cast assumes every custom attachment is a CustomAttachment.
            if (message.getMsgType() == MsgTypeEnum.custom) {
                CustomAttachment customAttachment = (CustomAttachment) message.getAttachment();
                int type = customAttachment.getSecond();
                // The pair 21/212 is cast to LuckyMoneyTipsAttachment, so the parser must map it
                // to that class. The tip is kept only when the current user is its receiver or its
                // sender. With current uid 5, receiver 7 and sender 9, neither string matches, the
                // filter returns true and the tip is dropped.
                if (customAttachment.getFirst() == 21 && type == 212) {
                    LuckyMoneyTipsAttachment attachment = (LuckyMoneyTipsAttachment) message.getAttachment();
                    LuckyMoneyInfo luckyMoneyInfo = attachment.getLuckyMoneyInfo();

                    // Uids are compared as decimal strings via String.valueOf, so the numeric
                    // types behind the three values need not match.
                    String uid = String.valueOf(AuthModel.get().getCurrentUid());
                    if (!Objects.equals(uid, String.valueOf(luckyMoneyInfo.getReceiveUid())) && !Objects.equals(uid, String.valueOf(luckyMoneyInfo.getSenderUid()))) {
                        Log.e("IMNetEaseManager", "registerMessageFilter: ");
                        return true;
                    }

                }
            }
            // Every other message passes through, custom or not.
            return false;
        });
    }

    /**
     * 注册聊天室消息接收
     */
    private void registerInComingRoomMessage() {
        Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
            @Override
            public void onEvent(List<ChatRoomMessage> messages) {
                // A null or empty batch is ignored before dealChatMessage sees it.
                if (ListUtils.isListEmpty(messages)) return;
                dealChatMessage(messages);
            }
        };
        NIMChatRoomSDK.getChatRoomServiceObserve().observeReceiveMessage(incomingChatRoomMsg, true);
    }

    /**
     * 注册被踢出聊天室事件
     */
    private void registerKickoutEvent() {
        // The statements before release() read AvRoomDataManager: the statistics log needs
        // mCurrentRoomInfo, and the server leave and queue cancel need it together with
        // isQueuingMicro and myIsInQueue. That is why release() is called last, after the kick
        // event has been posted.
        Observer<ChatRoomKickOutEvent> kickOutEvent = new Observer<ChatRoomKickOutEvent>() {
            @Override
            public void onEvent(ChatRoomKickOutEvent event) {
                // A kick from the public chat hall or from a room other than the current one is
                // dropped here. filterAnotherChatRoomInternal also exits that other room as a side
                // effect.
                if (filterAnotherChatRoom(event)) {
                    return;
                }
                AbsNimLog.e(TAG, "收到踢人信息");
                // The extension may be null. Then account and handleUid stay null and are logged
                // and posted as null. The casts assume both values are strings.
                Map<String, Object> extension = event.getExtension();
                String account = null;
                String handleUid = null;
                if (extension != null) {
                    account = (String) extension.get("account");
                    handleUid = (String) extension.get("handleUid");
                }
                //打点，被踢出房间
                StatisticManager.Instance().logToLocalFileAndSendAliyun(
                        LogFactory.create(LogProtocol.LogLevel.LEVEL_VERBOSE,
                                LogProtocol.Topic.TOPIC_IM_LOG,
                                LogProtocol.Event.EVENT_IM_KICKED)
                                .append("room_id", AvRoomDataManager.get().mCurrentRoomInfo != null ? String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()) : "")
                                .append("handleUid", handleUid)
                                .append("uid", account));
                // The server-side leave and the queue cancel run only while a room is set. Both
                // Singles are fire-and-forget.
                if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
                    model.quitUserRoomV2()
                            .subscribe();
                    if (AvRoomDataManager.get().isQueuingMicro() && AvRoomDataManager.get().myIsInQueue) {
                        MicQueueModel.get().cancelApplyForQueuing().subscribe();
                    }
                }
                // Event 2 carries the SDK kick event and the kicked account.
                noticeKickOutChatMember(event, account);
                AvRoomDataManager.get().release();
            }
        };
        NIMChatRoomSDK.getChatRoomServiceObserve().observeKickOutEvent(kickOutEvent, true);
    }

    /**
     * 注册聊天室在线状态变化
     */
    private void registerOnlineStatusChange() {
        Observer<ChatRoomStatusChangeData> statusChangeEvent = new Observer<ChatRoomStatusChangeData>() {
            @Override
            public void onEvent(ChatRoomStatusChangeData data) {
                dealChatRoomOnlineStatus(data);
            }
        };
        NIMChatRoomSDK.getChatRoomServiceObserve().observeOnlineStatus(statusChangeEvent, true);
    }

    private void registerServerMessage() {
        // Point-to-point messages: the batch goes through IMMessageManager.filterMessage, then
        // each message is matched by attachment class. A message whose attachment matches none of
        // the classes below is left alone.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(List<IMMessage> messages) {
                //过滤无用的消息
                IMMessageManager.filterMessage(messages);

                // A message that does not apply is skipped with continue; the remaining messages
                // of the delivered batch are still handled.
                for (IMMessage message : messages) {
                    //贵族系统消息
                    MsgAttachment attachment = message.getAttachment();
                    // Noble notices of first type 14 with sub type 142, 1410 or 145 refresh the
                    // user's own chat-room extension, but only while a room with a non-zero id is
                    // set. Sub type 1410 also needs the attachment's uid to be the current user:
                    // 1410 with uid 8 while the user is 5 is skipped.
                    if (attachment instanceof NobleAttachment) {
                        NobleAttachment nobleAttachment = (NobleAttachment) attachment;
                        if (nobleAttachment.getFirst() == 14) {
                            int type = nobleAttachment.getSecond();

                            if (type == 142
                                    || type == 1410
                                    || type == 145) {
                                RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                                if (roomInfo == null || roomInfo.getRoomId() == 0) continue;
                                if (type == 1410) {
                                    if (nobleAttachment.uid != AuthModel.get().getCurrentUid()) {
                                        continue;
                                    }
                                }

                                // updateMyRoomRole reloads the user from the server and pushes the
                                // new noble, level and headwear data into the room member
                                // extension.
                                updateMyRoomRole();
                            }
                        }
                    } else if (attachment instanceof CarAttachment) {
                        CarAttachment carAttachment = (CarAttachment) attachment;
                        if (carAttachment.getFirst() == 15) {
                            carAttachment.getSecond();
                        }
                    } else if (attachment instanceof SysMsgAttachment) {
                        // A system notice whose params hold both familyId and actionType becomes a
                        // FamilyMineEvent on RxBus, with actionType parsed by
                        // NumberUtils.parseInteger. A notice without ErbanSysMsgInfo is skipped.
                        SysMsgAttachment sysMsgAttachment = (SysMsgAttachment) attachment;
                        ErbanSysMsgInfo erbanSysMsgInfo = sysMsgAttachment.getErbanSysMsgInfo();
                        if (erbanSysMsgInfo == null) {
                            continue;
                        }
                        Map<String, String> params = erbanSysMsgInfo.getParams();

                        if (params != null && params.get("familyId") != null && params.get("actionType") != null) {
                            String familyId = String.valueOf(params.get("familyId"));
                            int actionType = NumberUtils.parseInteger(params.get("actionType"));
                            RxBus.getInstance().post(new FamilyMineEvent().setFamilyId(familyId).setType(actionType));
                        }
                    } else if (attachment instanceof AssistantAttachment) {
                        AssistantAttachment assistantAttachment = (AssistantAttachment) attachment;
                        // Router types 7 and 8 reset the IS_CHECK_MY_DECORATION preference to
                        // false.
                        if (assistantAttachment.routerType == 7 || assistantAttachment.routerType == 8) {
                            SharedPreferenceUtils.put("IS_CHECK_MY_DECORATION", false);
                        }
                    } else if (attachment instanceof RoomMemberAttachment) {
                        RoomMemberAttachment roomMemberAttachment = (RoomMemberAttachment) attachment;
                        // A member notice of sub type 291 with at least one unread application
                        // becomes room event 657, carrying the attachment.
                        if (roomMemberAttachment.getUnReadApply() > 0 && roomMemberAttachment.getSecond() == 291) {
                            noticeMemberNewMessage(roomMemberAttachment);
                        }
                    } else if (attachment instanceof LevelUpAttachment) {
                        // The sub type tells which level went up; MainActivity opens LevelUpDialog.
                        LevelUpAttachment levelUp = (LevelUpAttachment) attachment;
                        if (levelUp.getSecond() == CustomAttachment.CUSTOM_MSG_TIME_LEVEL_UP) {
                            EventBus.getDefault().post(new TimeUpEvent(levelUp.levelName));
                        } else if (levelUp.getSecond() == CustomAttachment.CUSTOM_MSG_CHARM_LEVEL_UP) {
                            EventBus.getDefault().post(new CharmLevelUpEvent(levelUp.levelName));
                        } else if (levelUp.getSecond() == CustomAttachment.CUSTOM_MSG_EXPER_LEVEL_UP) {
                            EventBus.getDefault().post(new LevelUpEvent(levelUp.levelName));
                        }
                    } else if (attachment instanceof LotteryAttachment) {
                        // The lottery notice: MainActivity offers the lottery (LotteryDialog).
                        EventBus.getDefault().post(((LotteryAttachment) attachment).lottery);
                    } else if (attachment instanceof VoiceBottleShakeHeartAttachment) {
                        // A heart shaken out of the voice bottle: the private chat shows it.
                        EventBus.getDefault().post(new VoiceShakeHeartEvent(((VoiceBottleShakeHeartAttachment) attachment).getMsg()));
                    }

                }
            }
        }, true);
        // Mentoring mission cards (34) come as custom notifications; MentoringRelationshipModel
        // saves them as messages of the chat.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notification -> {
            // The notification content is parsed with CustomAttachParser. The instanceof test also
            // rejects a null result, so an unparsable notification is ignored.
            MsgAttachment attachment = new CustomAttachParser().parse(notification.getContent());
            if (attachment instanceof CustomAttachment && ((CustomAttachment) attachment).getFirst()
                    == CustomAttachment.CUSTOM_MSG_MENTORING_RELATIONSHIP) {
                EventBus.getDefault().post(new MentoringRelationshipMissionEvent((CustomAttachment) attachment));
            }
        }, true);
        // Changed conversations (a new message, one read): MainActivity recounts the messages tab's unread.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(contacts -> EventBus.getDefault().post(contacts), true);
    }

    /**
     * 处理聊天消息和自定义消息
     *
     * @param messages
     */
    private void dealChatMessage(List<ChatRoomMessage> messages) {
        // facemessages collects gifts (3, 12/121, 12/123) and dynamic faces (9) from the whole
        // batch. The two flags decide after the loop which model receives the list.
        List<ChatRoomMessage> facemessages = new ArrayList<>();
        boolean isFaceMessage = false;
        boolean isGiftMessage = false;
        for (ChatRoomMessage message : messages) {
            // Messages of the public chat hall or of another room are skipped, and
            // filterAnotherChatRoomInternal may exit that room as a side effect.
            if (filterAnotherChatRoom(message)) continue;
            if (message.getMsgType() == MsgTypeEnum.notification) {
                NotificationAttachment attachment = (NotificationAttachment) message.getAttachment();
                // A notification without an attachment skips only this message, like the custom
                // branch below.
                if (attachment == null) continue;
                //房间队列消息变化
                if (attachment.getType() == NotificationType.ChatRoomQueueChange) {
                    // Queue changes carry the mic position as key and the member JSON as content;
                    // chatRoomQueueChangeNotice applies them.
                    chatRoomQueueChangeNotice(message);
                } else if (attachment.getType() == NotificationType.ChatRoomInfoUpdated) {//聊天室信息变化
                    chatRoomInfoUpdate(message);
                } else if (attachment.getType() == NotificationType.ChatRoomMemberIn) { //成员进入

                    // sendDescMessage runs before the entry line is added, so the current user's
                    // tip lines reach the list ahead of the entry itself.
                    sendDescMessage(message);

                    //判断是否需要隐藏进入房间消息
                    if (needToHideEnterMessage(message)) {
                        // Clearing the local variable hides the entry line, because
                        // addMessagesImmediately returns on null. chatRoomMemberIn still runs,
                        // since the account is read from the attachment and not from the message.
                        message = null;
                    }

                    //添加消息-成员进入房间消息
                    addMessagesImmediately(message);

                    // The first target is the entering account. The code assumes the target list
                    // is not empty, as do the exit, manager and blacklist branches below.
                    String account = ((ChatRoomNotificationAttachment) attachment).getTargets().get(0);
                    chatRoomMemberIn(account);

                } else if (attachment.getType() == NotificationType.ChatRoomMemberExit) { //成员退出
                    // On exit the member is cleared from a mic slot and from the online and admin
                    // lists; see chatRoomMemberExit.
                    String account = ((ChatRoomNotificationAttachment) attachment).getTargets().get(0);
                    chatRoomMemberExit(account);
                } else if (attachment.getType() == NotificationType.ChatRoomManagerAdd) {
                    // Manager add and remove fetch the member from the SDK again before changing
                    // the local admin list.
                    addManagerMember(((ChatRoomNotificationAttachment) attachment).getTargets().get(0));
                } else if (attachment.getType() == NotificationType.ChatRoomManagerRemove) {
                    removeManagerMember(((ChatRoomNotificationAttachment) attachment).getTargets().get(0));
                } else if (attachment.getType() == NotificationType.ChatRoomMemberBlackAdd) {
                    // Blacklisting only posts event 8 with the account; the member lists are not
                    // touched here.
                    noticeChatMemberBlackAdd(((ChatRoomNotificationAttachment) attachment).getTargets().get(0));
                } else if (attachment.getType() == NotificationType.ChatRoomMyRoomRoleUpdated) {
                    // A role update takes its extension from a queue-change attachment when the
                    // attachment is one, otherwise from the sender extension of the message.
                    // Without either, nothing is stored or posted. A found extension is written to
                    // the sender's queue entry and announced with event 32.
                    ChatRoomMessageExtension chatRoomMessageExtension = message.getChatRoomMessageExtension();
                    Map<String, Object> extension = null;
                    if (attachment instanceof ChatRoomQueueChangeAttachment) {
                        extension = ((ChatRoomQueueChangeAttachment) attachment).getExtension();
                    }

                    if (extension == null && chatRoomMessageExtension != null) {
                        extension = chatRoomMessageExtension.getSenderExtension();
                    }

                    if (extension != null) {
                        AvRoomDataManager.get().updateQueueChatRoomMemberExtension(message.getFromAccount(), extension);
                        noticeQueueMemberInfoUpdate();
                    }
                }
            } else if (message.getMsgType() == MsgTypeEnum.custom) { //自定义消息
                MsgAttachment attachment = message.getAttachment();
                if (attachment == null) {
                    // A custom message without an attachment skips only this message.
                    continue;
                }
                // The cast assumes every custom chat-room attachment is a CustomAttachment.
                CustomAttachment customAttachment = (CustomAttachment) message.getAttachment();

                //添加聊天消息
                if (customAttachment.getFirst() == 1 ||
                        customAttachment.getFirst() == 3 ||
                        customAttachment.getFirst() == 2 ||
                        customAttachment.getFirst() == 16 ||
                        customAttachment.getFirst() == 12 ||
                        customAttachment.getFirst() == 18 ||
                        customAttachment.getFirst() == 17 ||
                        customAttachment.getFirst() == 99 ||
                        customAttachment.getFirst() == 98) {
                    // These first types go to the message list before the switch. Several of them
                    // (3, 12, 16, 17, 18) are handled again below, so a gift both shows as a line
                    // and goes to GiftModel. addMessages can still drop them through
                    // checkNoNeedMsg.
                    addMessages(message);
                }


                Logger.i("自定义消息:" + customAttachment);
                //根据自定义消息的一级分类和二级分类具体区分自定义消息
                int second = customAttachment.getSecond();
                // The switch reads the first type, then the sub type. A sub type not listed in a
                // case does nothing beyond the addMessages call above.
                switch (customAttachment.getFirst()) {
                    case 33: {//游戏
                        // Game sub types map to GameEvent types: 331→1, 335→2, 336→3, 337→4, 333→5
                        // and 334→6, the last carrying the result instead of the game info. 335 is
                        // posted without a line, and 338 only adds a line.
                        GameInfo gameEvent = ((GameAttachment) message.getAttachment()).getGameInfo().getGameInfo();

                        switch (second) {

                            case 331://游戏开始
                                RxBus.getInstance().post(new GameEvent().setType(1).setGameInfo(gameEvent));
                                addMessages(message);
                                break;
                            case 333://游戏关闭
                                RxBus.getInstance().post(new GameEvent().setType(5).setGameInfo(gameEvent));
                                addMessages(message);
                                break;
                            case 334: {//游戏结果
                                GameResultInfo.ResultBean gameResultInfo = ((GameAttachment) message.getAttachment()).getGameInfo().getGameResultInfo();
                                RxBus.getInstance().post(new GameEvent().setType(6).setResultInfo(gameResultInfo));
                                addMessages(message);
                                break;
                            }
                            case 335:
                                RxBus.getInstance().post(new GameEvent().setType(2).setGameInfo(gameEvent));
                                break;
                            case 336:
                                addMessages(message);
                                RxBus.getInstance().post(new GameEvent().setType(3).setGameInfo(gameEvent));
                                break;
                            case 337:
                                addMessages(message);
                                RxBus.getInstance().post(new GameEvent().setType(4).setGameInfo(gameEvent));
                                break;
                            case 338:
                                addMessages(message);
                                break;
                        }
                        break;
                    }
                    case 35:
                        addMessages(message);
                        break;
                    // Game responses are posted on RxBus with the game info, the sub type and the
                    // sender account. They are not added to the list.
                    case 37: {//游戏响应
                        GameRespondAttachment gameRespondAttachment = (GameRespondAttachment) message.getAttachment();
                        RxBus.getInstance().post(new GameRespondEvent(gameRespondAttachment.getImGameInfo(), second, message.getFromAccount()));
                        break;
                    }
                    case 41:
                        if (second == 412) {
                            addMessages(message);
                        }
                        break;
                    // Sub types 531, 532 and 533 become room events 55, 56 and 57, carrying the
                    // message and the attachment. None of them is added to the list here.
                    case 53:
                        if (second == 531) {
                            noticeLuckyWheel(55, message, customAttachment);
                        } else if (second == 532) {
                            noticeLuckyWheel(56, message, customAttachment);
                        } else if (second == 533) {
                            noticeLuckyWheel(57, message, customAttachment);
                        }
                        break;
                    // 552 stores the result in MagicBangModel before event 58 is posted; 553 only
                    // adds a line.
                    case 55:
                        if (second == 552) {
                            MagicBangModel.get().addResultMessage(message);
                            noticeMagicBang(message, customAttachment);
                        } else if (second == 553) {
                            addMessages(message);
                        }
                        break;
                    case 3: {//礼物消息
                        GiftAttachment giftAttachment = (GiftAttachment) attachment;
                        isGiftMessage = true;
                        // When the attachment has no gift info, it is looked up by gift id in
                        // GiftModel and written back, so later readers of this attachment see it.
                        // addNewGift is given the same value.
                        GiftInfo info = giftAttachment.getGiftReceiveInfo().getGift();
                        if (info == null) {
                            info = GiftModel.get().findGiftInfoById(giftAttachment.getGiftReceiveInfo().getGiftId());
                        }
                        giftAttachment.getGiftReceiveInfo().setGift(info);
                        GiftModel.get().addNewGift(info);
                        // The gift joins facemessages and isGiftMessage is set. It is handed to
                        // GiftModel or DynamicFaceModel after the loop, not here.
                        facemessages.add(message);
                        Log.d("hsj", "dealChatMessage: giftinfo=" + info);
                        break;
                    }
                    case 12://多人礼物
                        // 121 resolves the gift like a single gift. 123 takes the gift from the
                        // batch receiver info without a lookup. Other sub types of 12 get only the
                        // addMessages call above.
                        if (second == 121) {
                            MultiGiftAttachment multiGiftAttachment = (MultiGiftAttachment) attachment;
                            GiftInfo gift = multiGiftAttachment.getMultiGiftReceiveInfo().getGift();
                            if (gift == null) {
                                gift = GiftModel.get().findGiftInfoById(multiGiftAttachment.getMultiGiftReceiveInfo().getGiftId());
                            }
                            multiGiftAttachment.getMultiGiftReceiveInfo().setGift(gift);
                            GiftModel.get().addNewGift(gift);
                            facemessages.add(message);
                            isGiftMessage = true;
                            Log.d("hsj", "dealChatMessage: multi_gift giftinfo=" + gift);
                        } else if (second == 123) {
                            GiftBatchAttachment giftBatchAttachment = (GiftBatchAttachment) attachment;
                            GiftModel.get().addNewGift(giftBatchAttachment.getGiftMultiReceiverInfo().getGift());
                            facemessages.add(message);
                            isGiftMessage = true;
                        }
                        break;
                    case 9://动态表情
                        isFaceMessage = true;
                        facemessages.add(message);
                        break;
                    case 14: {//贵族
                        NobleAttachment nobleMsgAttachment = (NobleAttachment) attachment;
                        NobleInfo nobleInfo = nobleMsgAttachment.nobleInfo;
                        // Without noble info in the attachment, it is rebuilt from the remote
                        // extension entry keyed by the sender account. A message without a remote
                        // extension skips the rest of the loop body for this message.
                        if (nobleInfo == null) {
                            Map<String, Object> extension = message.getRemoteExtension();
                            String account = message.getFromAccount();
                            if (extension != null) {
                                nobleInfo = new NobleInfo((Map<String, Object>) extension.get(account));
                            } else {
                                continue;
                            }
                        }
                        nobleMsgAttachment.nobleInfo = nobleInfo;
                        // The noble info is stored back into the attachment first, so both paths
                        // see it. 141 posts event 30; 142, 143 and 1410 add the line at once and
                        // post event 31.
                        switch (second) {
                            case 141:
                                noticeNobleMemberIn(nobleMsgAttachment);
                                break;
                            case 142:
                            case 143:
                            case 1410:
                                Log.d("hsj", "dealChatMessage: nobleMsgAttachment=" + nobleMsgAttachment.toString());
                                addMessagesImmediately(message);
                                noticeOpenNoble(nobleMsgAttachment);
                                break;
                        }
                        break;
                    }
                    case 15: {//座驾
                        CarAttachment carAttachment = (CarAttachment) attachment;
                        // Only sub type 159, the one sendCarPlayRoomMsgBySdk sends, is handled; it
                        // posts event 33 with the car attachment.
                        if (second == 159) {
                            noticeCarMemberIn(carAttachment);
                        }
                        break;
                    }

                    case 16://魔法
                        // Every magic message refreshes the local magic list, whatever its sub
                        // type. The Single is subscribed without handlers.
                        MagicModel.get().getLocalMagicList().subscribe();//更新用户魔法
                        // 161 posts event 39, and 162 and 163 both post event 40. 163 is first
                        // converted to the all-mic shape by MagicToolbox, so subscribers of event
                        // 40 deal with one type.
                        if (second == 161) { //单人
                            MagicAttachment magicAttachment = (MagicAttachment) attachment;
                            noticeReceivedSingleMagic(magicAttachment);
                        } else if (second == 162) {//全麦魔法
                            MagicAllMicAttachment magicAttachment = (MagicAllMicAttachment) attachment;
                            noticeReceivedAllMicMagic(magicAttachment);
                        } else if (second == 163) {//多人
                            //转为全麦魔法自定义类型
                            MagicBatchAttachment magicAttachment = (MagicBatchAttachment) attachment;
                            MagicAllMicAttachment allMicAttachment = new MagicAllMicAttachment();
                            allMicAttachment.setMultiMagicReceivedInfo(MagicToolbox.transformToMultiMagicReceivedInfo(magicAttachment.getMagicMultiReceiverInfo()));
                            noticeReceivedAllMicMagic(allMicAttachment);
                        }
                        break;

                    case 17://怪兽
                        // 171 and 172 post event 43, 174 posts event 41 and 173 posts event 44.
                        // checkNoNeedMsg drops 172 and 174 from the addMessages call above, so
                        // these two reach the screen only as events.
                        if (second == 171 || second == 172) {
                            MonsterStatusAttachment statusAttachment = (MonsterStatusAttachment) attachment;
                            Log.e(TAG, "dealChatMessage: " + statusAttachment);
                            noticeReceivedMonsterStatus(statusAttachment);
                        } else if (second == 174) {//打猎-个人攻击数据
                            noticeReceivedMonsterHuntingAttack((MonsterAttackAttachment) attachment);
                        } else if (second == 173) {//打猎结果
                            MonsterHuntingResultAttachment resultAttachment = (MonsterHuntingResultAttachment) attachment;
                            Log.e(TAG, "dealChatMessage: " + resultAttachment);
                            noticeReceivedMonsterResult(resultAttachment);
                        }

                        break;
                    case 19://助手
                        //系统怪兽胜利奖励
                        if (second == 191) {
                            AssistantAttachment assistantAttachment = (AssistantAttachment) attachment;
                            noticeReceivedMonsterAward(assistantAttachment);
                        }
                        break;
                    case 18://踢出或拉黑
                        // 181 posts event 200 and 182 posts event 201. Both also passed
                        // addMessages above, which drops the line when targetNick is empty.
                        if (second == 181) {//踢出房间
                            RoomQueueMsgAttachment kickAttachment = (RoomQueueMsgAttachment) attachment;
                            noticeReceivedKickRoom(kickAttachment);
                        } else if (second == 182) {//上黑名单
                            noticeReceivedAddBlack((RoomQueueMsgAttachment) attachment);
                        }

                        break;
                    case 20://房间信息
                        // 202 is added only while a room is set with audio quality 2. 201 adds a
                        // local tip built from a string resource, only while mIsNeedGiftEffect is
                        // false; that tip is not sent. 204 only adds a line. Any other sub type,
                        // such as 203 from closeOpenScreen, posts event 3 with the attachment.
                        if (second == 202 && AvRoomDataManager.get().mCurrentRoomInfo != null
                                && AvRoomDataManager.get().mCurrentRoomInfo.getAudioQuality() == 2) {
                            addMessages(message);
                        } else if (second == 201) {
                            if (!AvRoomDataManager.get().mIsNeedGiftEffect) {
                                ChatRoomMessage tipMessage = ChatRoomMessageBuilder.createTipMessage(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.gift_effects));
                                tipMessage.setContent(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.gift_effects));
                                addMessages(tipMessage);
                            }
                        } else if (second == 204) {
                            addMessages(message);
                        } else {
                            noticeUpdateRoomInfo(customAttachment);
                        }
                        break;
                    case 8: {//麦上操作

                        // The attachment is cast to RoomQueueMsgAttachment before the sub type is
                        // checked, so every first-type 8 message must carry that class.
                        RoomQueueMsgAttachment mesAtta = (RoomQueueMsgAttachment) attachment;
                        long currentUid = AuthModel.get().getCurrentUid();

                        // 81, the invite that inviteMicroPhoneBySdk sends, posts event 5 with the
                        // position and the target uid. The line shows only in queue mode and only
                        // when targetNick is not empty.
                        if (customAttachment.getSecond() == 81) {
                            noticeInviteUpMic(mesAtta.micPosition, mesAtta.uid);
                            if (AvRoomDataManager.get().isQueuingMicro() && !TextUtils.isEmpty(mesAtta.targetNick))
                                addMessages(message);
                        } else if (customAttachment.getSecond() == 82) {

                            // 82: when the target is the current user, event 4 carries the user's
                            // mic position as AvRoomDataManager holds it at this moment. The line
                            // is added either way, subject to checkNoNeedMsg.
                            if (Objects.equals(mesAtta.uid, String.valueOf(currentUid))) {
                                //如果被踢的是自己
                                noticeKickDownMic(AvRoomDataManager.get().getMicPosition(currentUid));
                            }

                            addMessages(message);
                        }
                        break;
                    }
                    case 25:
                        // 251 posts event 45 without a line. 252, 253 and 254 add a line and post
                        // 46, 48 and 45.
                        if (second == 251) {
                            noticeDragonBarStart(message, 45);
                        } else if (second == 252) {
                            addMessages(message);
                            noticeDragonBarStart(message, 46);
                        } else if (second == 253) {
                            addMessages(message);
                            noticeDragonBarStart(message, 48);
                        } else if (second == 254) {
                            addMessages(message);
                            noticeDragonBarStart(message, 45);
                        }

                        break;
                    case 27: {//KTV
                        // KTV sub types map to KtvEvent codes: 274→2, 271→4, 272→5, 273→6, 276→7,
                        // 277→8 and 278→9. Of these, only 271 and 272 also add a line; 275, 279,
                        // 2710, 2711 and 2712 only add a line.
                        MusicInfo musicInfo = ((MusicInfoAttachment) message.getAttachment()).getMusicInfo();
                        switch (second) {
                            case 271:
                                addMessages(message);
                                RxBus.getInstance().post(KtvEvent.newInstance(4, musicInfo));
                                break;
                            case 272:
                                addMessages(message);
                                RxBus.getInstance().post(KtvEvent.newInstance(5, musicInfo));
                                break;
                            case 273:
                                RxBus.getInstance().post(KtvEvent.newInstance(6, musicInfo));
                                break;
                            case 274:
                                RxBus.getInstance().post(KtvEvent.newInstance(2, musicInfo));
                                break;
                            case 276:
                                RxBus.getInstance().post(KtvEvent.newInstance(7, musicInfo));
                                break;
                            case 277:
                                RxBus.getInstance().post(KtvEvent.newInstance(8, musicInfo));
                                break;
                            case 278:
                                RxBus.getInstance().post(KtvEvent.newInstance(9, musicInfo));
                                break;
                            case 275:
                            case 279:
                            case 2710:
                            case 2711:
                            case 2712:
                                addMessages(message);
                                break;
                        }
                        break;
                    }
                    case 26://房间宝箱
                        // 261 shows only to the user whose uid it carries. 262 and 263 show to
                        // everyone, except that pure mode limits them to the user's own.
                        if (second == 261) {
                            if (AuthModel.get().getCurrentUid() == ((RoomBoxPrizeAttachment) message.getAttachment()).getUid()) {
                                addMessages(message);
                            }
                        } else if (second == 262 || second == 263) {
                            if (AvRoomDataManager.get().isOpenPureMode()) {
                                if (Objects.equals(((RoomBoxPrizeAttachment) message.getAttachment()).getUid(), AuthModel.get().getCurrentUid())) {
                                    addMessages(message);
                                }
                            } else {
                                addMessages(message);
                            }
                        } else if (second == 264) {
                            // 264 with box type 5 only posts event 49 and adds no line. For other
                            // box types, pure mode shows the user's own line and posts nothing;
                            // without pure mode, the line is added and event 49 posted.
                            RoomBoxPrizeAttachment roomBoxPrizeAttachment = (RoomBoxPrizeAttachment) message.getAttachment();
                            if (roomBoxPrizeAttachment.getBoxType() == 5) {
                                noticeBox(message);
                            } else if (AvRoomDataManager.get().isOpenPureMode()) {
                                if (Objects.equals(roomBoxPrizeAttachment.getUid(),
                                        AuthModel.get().getCurrentUid())) {
                                    addMessages(message);
                                }
                            } else {
                                addMessages(message);
                                noticeBox(message);
                            }
                        }
                        break;
                    case 30://排麦
                        switch (second) {
                            case 305:
                            case 306:
                                // 305 and 306 add a line unless the mic position is "-1", and 303
                                // and 304 add one unconditionally. 301 and 302 post
                                // QueuingMicNotEmptyEvent and QueuingMicEmptyEvent on EventBus.
                                if (!Objects.equals(((QueuingMicAttachment) message.getAttachment()).getQueuingMicInfo().getMicPos(), "-1")) { //关麦不需要展示
                                    addMessages(message);
                                }

                                break;
                            case 303:
                            case 304:
                                addMessages(message);
                                break;
                            case 301:
                                EventBus.getDefault().post(new QueuingMicNotEmptyEvent());
                                break;
                            case 302:
                                EventBus.getDefault().post(new QueuingMicEmptyEvent());
                                break;
                        }
                        break;
                    case 31://PK
                        switch (second) {
                            case 311:
                                // PK sub types 311 and 312 post the same EventBus events as queue
                                // sub types 301 and 302.
                                EventBus.getDefault().post(new QueuingMicNotEmptyEvent());
                                break;
                            case 312:
                                EventBus.getDefault().post(new QueuingMicEmptyEvent());
                                break;
                            case 313:
                                Logger.e("PK 创建消息-> msgUuid：" + message.getUuid() + " account:" + message.getFromAccount()
                                        + "  ClientType:" + message.getFromClientType()
                                        + "接受到的时间：" + message.getTime());
                                Logger.e("PK 创建消息-> attr:" + message.getAttachment().toJson(false));
                                // 313 (create) and 317 (bind) hand the PK data to
                                // PkModel.onReceivePKCreate, post event 50 and add a line.
                                PkModel.get().onReceivePKCreate(((RoomPkAttachment) message.getAttachment()).getRoomPkData());
                                noticePKInfo();
                                addMessages(message);
                                break;
                            case 314:
                                PkModel.get().onClosePk();
                                // 314 closes the PK in PkModel, then pkCloseUpdateSelfMicInfo
                                // resets the user's own group type on the mic queue.
                                pkCloseUpdateSelfMicInfo();
                                addMessages(message);
                                break;
                            case 315: {
                                Logger.e("PK 开始消息->  msgUuid：" + message.getUuid() + " account:" + message.getFromAccount()
                                        + "  ClientType:" + message.getFromClientType()
                                        + "接受到的时间：" + message.getTime());
                                Logger.e("PK 开始消息-> attr:" + message.getAttachment().toJson(false));
                                RoomPkData startRoomPkData = ((RoomPkAttachment) message.getAttachment()).getRoomPkData();
                                // The remaining time is set to the full duration before PkModel
                                // sees the data, so the countdown starts from the whole length: a
                                // duration of 300 gives 300 left. Events 50 and 52 follow.
                                startRoomPkData.setCurPkTimeUntilEnd(startRoomPkData.getDuration());
                                PkModel.get().onReceivePKBegin(startRoomPkData);
                                noticePKInfo();
                                noticePKStart();
                                addMessages(message);
                                break;
                            }
                            case 316:
                                Logger.e("PK 结果消息->  msgUuid：" + message.getUuid() + " account:" + message.getFromAccount()
                                        + "  ClientType:" + message.getFromClientType()
                                        + "接受到的时间：" + message.getTime());
                                Logger.e("PK 结果消息-> attr:" + message.getAttachment().toJson(false));
                                // A result is ignored when the current PK already has status 3.
                                // Otherwise PkModel stores it and a line is added.
                                if (PkModel.get().getCurPkInfo() != null && PkModel.get().getCurPkInfo().getPkStatus() == 3) {
                                    break;
                                }
                                PkModel.get().onReceivePKResult(((RoomPkAttachment) message.getAttachment()).getRoomPkData());
                                addMessages(message);
                                break;

                            case 317://绑定PK信息
                                PkModel.get().onReceivePKCreate(((RoomPkAttachment) message.getAttachment()).getRoomPkData());
                                noticePKInfo();
                                addMessages(message);
                                break;

                            case 318: {
                                Map<String, RoomPKInvitedUpMicMember> roomPKInvitedUpMicMemberMap = ((RoomPkAttachment) message.getAttachment()).getRoomPKInvitedUpMicMemberMap();
                                // The line shows at once when at least one invited member has a
                                // non-zero group type but no PK team (team id ≤ 0). Example: A is
                                // in team 1 with group 1 and B in team 0 with group 2, so B sets
                                // the flag. inviteInPKTeam runs either way.
                                boolean flag = false;
                                for (Map.Entry<String, RoomPKInvitedUpMicMember> entry : roomPKInvitedUpMicMemberMap.entrySet()) {
                                    RoomPKInvitedUpMicMember roomPKInvitedUpMicMember = entry.getValue();
                                    if (PkModel.get().getTeamIdInPKMemberList(roomPKInvitedUpMicMember.getUid()) <= 0 && roomPKInvitedUpMicMember.getGroupType() != 0) {
                                        //不在PK队伍里
                                        flag = true;
                                    }
                                }
                                if (flag) addMessagesImmediately(message);
                                inviteInPKTeam(roomPKInvitedUpMicMemberMap);
                                break;
                            }
                        }
                        break;
                }
            } else if (message.getMsgType() == MsgTypeEnum.text) {
                //添加聊天消息
                addMessages(message);
            } else if (message.getMsgType() == MsgTypeEnum.image) {
                //添加聊天消息-图片消息
                addMessages(message);
            }
        }

        // When the batch held any dynamic face, the whole list goes to DynamicFaceModel, which
        // shows the faces and passes the other messages (the gifts) on to GiftModel. Only a batch
        // with gifts and no face goes to GiftModel directly.
        if (isFaceMessage) {
            //增加表情消息
            DynamicFaceModel.get().onReceiveChatRoomMessages(facemessages);
        } else if (isGiftMessage) {
            //增加礼物消息
            GiftModel.get().onReceiveChatRoomMessages(facemessages);
        }
    }

    /**
     * Returns true to drop a message, and looks only at the sub type, whatever the first type.
     * Custom sub types 174 and 172 are dropped. 171 is dropped when the monster status is 1 and it
     * appears in more than 15 seconds: 20 drops, 15 keeps. 82, 181 and 182 are dropped when
     * targetNick is exactly the empty string; a null nick is kept. Non-custom messages are kept.
     */
    private boolean checkNoNeedMsg(ChatRoomMessage message) {
        if (message == null) return true;
        if (message.getMsgType() == MsgTypeEnum.custom) {
            CustomAttachment customAttachment = (CustomAttachment) message.getAttachment();
            if (customAttachment.getSecond() == 174// 个人攻击 一律不处理
                    || customAttachment.getSecond() == 172 //全体攻击 一律不处理
            ) {
                return true;
            }
            if (customAttachment.getSecond() == 171) {
                MonsterStatusAttachment statusAttachment = (MonsterStatusAttachment) customAttachment;
                MonsterProtocol.DataBean dataBean = statusAttachment.getDataBean();
                //系统怪兽出现前，本处不弹界面
                if (dataBean.getMonsterStatus() == 1 && dataBean.getBeforeAppearSeconds() > 15) {
                    return true;
                }
            }

            if (customAttachment.getSecond() == 82 // 踢下麦
                    || customAttachment.getSecond() == 181 // 踢出房间
                    || customAttachment.getSecond() == 182) {// 拉黑
                // The cast assumes every message with these sub types carries a
                // RoomQueueMsgAttachment.
                String targetNick = ((RoomQueueMsgAttachment) customAttachment).targetNick;
                return Objects.equals("", targetNick);
            }

            return false;
        }
        return false;
    }

    /**
     * 过滤另一个房间的状态变化
     *
     * @param data
     */
    private boolean filterAnotherChatRoom(ChatRoomStatusChangeData data) {
        // A null status is not filtered; otherwise the check uses the status's room id.
        return data != null && filterAnotherChatRoomInternal(data.roomId);
    }

    private boolean filterAnotherChatRoom(ChatRoomKickOutEvent event) {
        return event != null && filterAnotherChatRoomInternal(event.getRoomId());
    }

    /**
     * The if-chain takes the first branch that matches, so the NET_BROKEN branch is reached only
     * when wontAutoLogin() is false for that status.
     */
    private void dealChatRoomOnlineStatus(ChatRoomStatusChangeData data) {
        if (filterAnotherChatRoom(data)) return;
        // The room screen reports the user in (userroom/in) on resume while this is LOGINED.
        AvRoomDataManager.get().chatRoomStatusChangeData = data;
        long currentUid = AuthModel.get().getCurrentUid();
        StatusCode status = data.status;
        //连接中...
        if (status == StatusCode.CONNECTING) {
            Logger2.error(TAG, "连接中...");
        }
        //未登录状态
        else if (status == StatusCode.UNLOGIN) {
            // Enter error code 13002 only adds a log line; the branch then goes on as for any
            // UNLOGIN.
            if (NIMChatRoomSDK.getChatRoomService().getEnterErrorCode(data.roomId) == 13002) {
                //状态异常
                Logger2.info(TAG, "聊天室状态异常！");
            }
            Logger2.info(TAG, "聊天室在线状态变为UNLOGIN！");
            // While the user is on mic, their slot is copied (mic info and member) into
            // mCacheRoomQueueInfo for the LOGINED branch. If no queue entry is found, the method
            // returns and the old snapshot stays.
            if (AvRoomDataManager.get().isOnMic(currentUid)) {
                RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(currentUid));
                if (roomQueueInfo == null) return;
                mCacheRoomQueueInfo = new RoomQueueInfo(roomQueueInfo.mRoomMicInfo, roomQueueInfo.mChatRoomMember);
            }
        }
        //登录中...
        else if (status == StatusCode.LOGINING) {
            Logger2.error(TAG, "登录中...");
        }
        //已经登录成功
        else if (status == StatusCode.LOGINED) {
            Logger2.error(TAG, "云信聊天室已登录成功");
            // Event 24 carries the cached slot, which is null when no snapshot was ever taken, and
            // a re-login flag of true.
            noticeImNetReLogin(mCacheRoomQueueInfo, true);

            // Reconnection statistics record the user id, the network type and, when a room is
            // set, the room id.
            Map<String, String> temps = new HashMap<>(3);
            temps.put("user_id", String.valueOf(currentUid));
            temps.put("net_type", NetworkUtil.getNetworkType(BasicConfig.INSTANCE.getAppContext()));
            RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
            if (roomInfo != null) {
                temps.put("room_id", String.valueOf(roomInfo.getRoomId()));
            }
            StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(),
                    StatisticsProtocol.Event.EVENT_RECONNECTION_ROOM_CHAT, "重连聊天室事", temps);


            // The log's roomUid is the empty string when no room is set.
            StatisticManager.Instance().sendAliyunLog(
                    LogFactory.create(LogProtocol.LogLevel.LEVEL_VERBOSE,
                            LogProtocol.Topic.TOPIC_IM_LOG,
                            LogProtocol.Event.EVENT_IM_CHANNEL)
                            .append("roomUid", roomInfo != null ? String.valueOf(roomInfo.getUid()) : "")
                            .append("uid", String.valueOf(AuthModel.get().getCurrentUid()))
                            .append("type", "3"));
        }
        //需要重新登录（被踢或验证信息错误）...
        else if (status.wontAutoLogin()) {
            Logger2.error(TAG, "需要重新登录（被踢或验证信息错误）...");
        } else if (data.status == StatusCode.NET_BROKEN) {
            //断网时
            Map<String, String> temps = new HashMap<>(4);
            //打点的用户id
            temps.put("user_id", String.valueOf(currentUid));
            //网络类型
            temps.put("net_type", NetworkUtil.getNetworkType(BasicConfig.INSTANCE.getAppContext()));
            //打点的房间号
            RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
            if (roomInfo != null) {
                temps.put("room_id", String.valueOf(roomInfo.getRoomId()));
            }
            Logger2.error(TAG, "网络断开...");

            // On a broken network the snapshot is refreshed the same way as in UNLOGIN. is_on_mic
            // reports "2" when the user's slot was found and cached, and "0" when the user is not
            // on mic.
            if (AvRoomDataManager.get().isOnMic(currentUid)) {
                RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(currentUid));
                if (roomQueueInfo == null) {
                    //没在队列里面
                    temps.put("is_on_mic", "1");
                    return;
                }
                temps.put("is_on_mic", "2");
                mCacheRoomQueueInfo = new RoomQueueInfo(roomQueueInfo.mRoomMicInfo, roomQueueInfo.mChatRoomMember);
            } else {
                //自己不在麦上
                temps.put("is_on_mic", "0");
            }

            StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(),
                    StatisticsProtocol.Event.EVENT_LOST_NETWORK, "断网事件", temps);
        }
    }

    //过滤另一个房间
    private boolean filterAnotherChatRoom(ChatRoomMessage message) {
        // Chat-room messages are matched by their session id, which is compared with the room id
        // as a string.
        return message != null && filterAnotherChatRoomInternal(message.getSessionId());
    }

    /**
     * 过滤另一个房间消息
     *
     * @return
     */
    private boolean filterAnotherChatRoomInternal(String sessionId) {
        //过滤公聊大厅
        if (Objects.equals(sessionId, String.valueOf(PublicChatHallDataManager.get().getPublicChatHallId())))
            return true;

        // Without a current room nothing is filtered. Otherwise a session id that differs from the
        // room id makes the SDK exit that session's chat room, and the item is filtered when both
        // ids are non-empty. Example: in room 100, a message from session 200 causes
        // exitChatRoom("200") and returns true; one from session 100 returns false.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) return false;
        String roomId = String.valueOf(roomInfo.getRoomId());
        System.out.println("roomId: " + roomId + ", sessionId: " + sessionId);

        boolean isNotEqual = !Objects.equals(roomId, sessionId);
        if (isNotEqual) {
            //不同的房间，退出房间
            NIMChatRoomSDK.getChatRoomService().exitChatRoom(sessionId);
        }
        return !TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(roomId) && isNotEqual;
    }

    /**
     * 成员进入房间
     */
    private void chatRoomMemberIn(final String account) {
        // The member is fetched from the SDK and handled on the main thread. On a fetch error the
        // list arrives null and nothing is added or posted. An ADMIN also joins the admin list,
        // then event 22 announces the entry.
        List<String> accounts = new ArrayList<>(1);
        accounts.add(account);

        fetchRoomMembersByIds(accounts).subscribe((BiConsumer<List<ChatRoomMember>, Throwable>) (chatRoomMembers, throwable) -> {
            if (ListUtils.isListEmpty(chatRoomMembers)) return;

            ChatRoomMember member = chatRoomMembers.get(0);
            //添加房间在线用户集合
            AvRoomDataManager.get().mRoomAllMemberList.add(member);
            if (member.getMemberType() == MemberType.ADMIN) {
                addManagerMember(member);
            }
            noticeRoomMemberChange(true, account);
        });
    }

    /**
     * 成员退出通知
     * 清空麦位和房间成员数据
     */
    private void chatRoomMemberExit(String account) {
        // Event 23 is posted first, even when no room is set. The account must be numeric, since
        // Long.valueOf parses it for the mic check.
        noticeRoomMemberChange(false, account);

        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }

        //成员在麦上，则下麦
        if (AvRoomDataManager.get().isOnMic(Long.valueOf(account))) {
            SparseArray<RoomQueueInfo> infos = AvRoomDataManager.get().mMicQueueMemberMap;
            // The loop stops at the first slot that holds the account. That slot's member, gender
            // and group type are reset, and event 6 carries the slot's key.
            for (int i = 0, len = infos.size(); i < len; i++) {
                RoomQueueInfo roomQueueInfo = infos.valueAt(i);
                ChatRoomMember chatRoomMember = roomQueueInfo.mChatRoomMember;

                if (chatRoomMember == null) continue;
                //如果与退出的成员相等
                if (Objects.equals(chatRoomMember.getAccount(), account)) {
                    roomQueueInfo.mChatRoomMember = null;
                    roomQueueInfo.gender = 0;
                    roomQueueInfo.groupType = 0;
                    noticeDownMic(String.valueOf(infos.keyAt(i)), account);
                    break;
                }
            }
        }

        List<ChatRoomMember> chatRoomMembers = AvRoomDataManager.get().mRoomAllMemberList;
        ChatRoomMember member = null;
        ChatRoomMember exitedManager = null;
        // The iterator removes every entry with the account, duplicates included. The last ADMIN
        // match is kept for the admin list update.
        Iterator<ChatRoomMember> chatRoomMemberIterator = chatRoomMembers.listIterator();
        boolean needRemoveManager = false;
        while (chatRoomMemberIterator.hasNext()) {
            member = chatRoomMemberIterator.next();
            //删除房间在线成员
            if (Objects.equals(member.getAccount(), account)) {
                if (member.getMemberType() == MemberType.ADMIN) {
                    needRemoveManager = true;
                    exitedManager = member;
                }
                chatRoomMemberIterator.remove();
            }
        }
        if (needRemoveManager) {
            removeManagerMember(exitedManager);
        }

        // PK管理类检测关闭PK
        PkModel.get().onTeamMemberExitRoom(account);
        // PkModel is told about the exit before event 50 is posted.
        noticePKInfo();
    }

    /**
     * Adds a member already at hand to AvRoomDataManager's admin list.
     */
    private void addManagerMember(ChatRoomMember roomMember) {
        AvRoomDataManager.get().addAdminMember(roomMember);
    }

    /**
     * Fetches the member by account, adds it to the admin list, refreshes mOwnerMember when
     * isOwner holds for that account, then posts event 11. A failed or empty fetch changes
     * nothing.
     */
    private void addManagerMember(final String account) {
        List<String> accounts = new ArrayList<>(1);
        accounts.add(account);
        fetchRoomMembersByIds(accounts).subscribe(new BiConsumer<List<ChatRoomMember>, Throwable>() {
            @Override
            public void accept(List<ChatRoomMember> chatRoomMembers, Throwable throwable) throws Exception {
                if (!ListUtils.isListEmpty(chatRoomMembers)) {
                    ChatRoomMember member = chatRoomMembers.get(0);
                    addManagerMember(member);
                    if (AvRoomDataManager.get().isOwner(member.getAccount())) {
                        AvRoomDataManager.get().mOwnerMember = member;
                    }
                    noticeManagerChange(true, account);
                }
            }
        });
    }

    private void removeManagerMember(ChatRoomMember roomMember) {
        // A null member is ignored; the removal itself goes by account.
        if (roomMember == null) return;
        String account = roomMember.getAccount();
        AvRoomDataManager.get().removeManagerMember(account);
    }

    /**
     * An empty account is ignored. The member is fetched again so mOwnerMember can be refreshed,
     * then removed from the admin list, and event 12 is posted. A failed fetch changes nothing.
     */
    private void removeManagerMember(final String account) {
        if (TextUtils.isEmpty(account)) return;
        List<String> accounts = new ArrayList<>(1);
        accounts.add(account);
        fetchRoomMembersByIds(accounts).subscribe(new BiConsumer<List<ChatRoomMember>, Throwable>() {
            @Override
            public void accept(List<ChatRoomMember> chatRoomMembers, Throwable throwable) throws Exception {
                if (!ListUtils.isListEmpty(chatRoomMembers)) {
                    ChatRoomMember member = chatRoomMembers.get(0);
                    if (AvRoomDataManager.get().isOwner(member.getAccount())) {
                        AvRoomDataManager.get().mOwnerMember = member;
                    }
                    removeManagerMember(member);
                    noticeManagerChange(false, account);
                }
            }
        });
    }

    /**
     * 房间队列变更
     *
     * @param message
     */
    private void chatRoomQueueChangeNotice(ChatRoomMessage message) {
        // The key is the mic position as a string, and for OFFER the content is the member JSON.
        // POLL empties the slot and OFFER fills it.
        ChatRoomQueueChangeAttachment attachment = (ChatRoomQueueChangeAttachment) message.getAttachment();
        String content = attachment.getContent();
        String key = attachment.getKey();
        switch (attachment.getChatRoomQueueChangeType()) {
            case POLL://下麦
                downMicroQueue(key);
                // After POLL, when isOwnerOnMic() holds, the on-mic timing event is ended with the
                // user uid and the room uid.
                if (AvRoomDataManager.get().isOwnerOnMic()) {
                    Map<String, String> temps = new HashMap<>(2);
                    temps.put("userUid", "" + AuthModel.get().getCurrentUid());
                    temps.put("roomUid", "" + AvRoomDataManager.get().mCurrentRoomInfo.getUid());
                    StatisticManager.Instance().onEventEnd(BasicConfig.INSTANCE.getAppContext(),
                            StatisticsProtocol.Event.EVENT_USER_ON_MIC, "用户在麦上", temps);
                }
                break;
            case OFFER: //上麦
                // OFFER passes the sender extension of the queue-change message on as the new
                // member's extension. The timing event starts when isOwnerOnMic() is false.
                upMicroQueue(content, key, message.getChatRoomMessageExtension().getSenderExtension());
                if (!AvRoomDataManager.get().isOwnerOnMic()) {
                    StatisticManager.Instance().onEventStart(BasicConfig.INSTANCE.getAppContext(),
                            StatisticsProtocol.Event.EVENT_USER_ON_MIC, "用户在麦上");
                }
                break;
        }
    }

    //下麦
    private void downMicroQueue(String key) {
        // Nothing happens for an empty key, a missing map, a missing slot or an empty slot. The
        // key must be numeric for Integer.parseInt.
        SparseArray<RoomQueueInfo> queueInfos = AvRoomDataManager.get().mMicQueueMemberMap;
        if (TextUtils.isEmpty(key) || queueInfos == null) return;
        RoomQueueInfo info = queueInfos.get(Integer.parseInt(key));
        if (info == null) return;

        ChatRoomMember chatRoomMember = info.mChatRoomMember;
        if (chatRoomMember == null) return;

        // While a PK has status 1, the leaving member is synced to PkModel with group 0 and event
        // 50 is posted.
        if (PkModel.get().getCurPkInfo() != null && PkModel.get().getCurPkInfo().getPkStatus() == 1) {
            UserInfo userInfo = new UserInfo();
            userInfo.setUid(Long.parseLong(chatRoomMember.getAccount()));
            userInfo.setNick(chatRoomMember.getNick());
            userInfo.setAvatar(chatRoomMember.getAvatar());
            userInfo.setGender(info.gender);
            PkModel.get().syncPkList(userInfo, 0);
            noticePKInfo();// 通知PK信息更新
        }

        // The account is read before the slot is cleared. When isOwner holds for it, the RTC role
        // goes to 2 and mIsNeedOpenMic is reset to false.
        String account = info.mChatRoomMember.getAccount();
        if (AvRoomDataManager.get().isOwner(account)) {
            RtcEngineManager.get().setRole(2);
            AvRoomDataManager.get().mIsNeedOpenMic = false;
        }

        info.mChatRoomMember = null;
        info.groupType = 0;
        info.gender = 0;

        // Event 6 is posted after the slot is emptied, so subscribers that read the queue see the
        // free slot.
        noticeDownMic(key, account);
    }

    //上麦
    private void upMicroQueue(String content, String key, Map<String, Object> extension) {
        // Synchronized on the manager, so two calls of upMicroQueue do not interleave. Empty
        // content only sets the RTC role to 2.
        synchronized (this) {
            SparseArray<RoomQueueInfo> queueInfos = AvRoomDataManager.get().mMicQueueMemberMap;
            if (!TextUtils.isEmpty(content)) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(content).getAsJsonObject();
                if (jsonObject != null) {
                    ChatRoomMember chatRoomMember;
                    // The key must be numeric. A key with no slot in the map returns before
                    // anything changes.
                    int index = Integer.parseInt(key);
                    RoomQueueInfo roomQueueInfo = queueInfos.get(index);
                    if (roomQueueInfo == null) return;
                    // parseChatRoomMember also writes gender and groupType into the slot, which
                    // the PK sync below then reads.
                    chatRoomMember = parseChatRoomMember(jsonObject, roomQueueInfo);

                    UserInfo userInfo = new UserInfo();
                    userInfo.setUid(Long.parseLong(chatRoomMember.getAccount()));
                    userInfo.setNick(chatRoomMember.getNick());
                    userInfo.setAvatar(chatRoomMember.getAvatar());
                    userInfo.setGender(roomQueueInfo.gender);
                    PkModel.get().syncPkList(userInfo, roomQueueInfo.groupType);
                    noticePKInfo();// 通知PK信息更新
                    //清除该成员在其他麦位上的信息
                    int size = queueInfos.size();
                    // A member holds one slot: the new member's account is cleared from every slot
                    // that has it, the target slot included. setRemoteMute(member, false) is
                    // called for each slot's current member on the way.
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            RoomQueueInfo queueInfo = queueInfos.valueAt(i);
                            if (queueInfo.mChatRoomMember != null && Objects.equals(queueInfo.mChatRoomMember.getAccount(), chatRoomMember.getAccount())) {
                                queueInfo.mChatRoomMember = null;
                            }
                            RtcEngineManager.get().setRemoteMute(queueInfo.mChatRoomMember, false);
                        }
                    }
                    // A different member still in the target slot is crowded out and announced
                    // with event 25. Example: slot 3 holds A and B offers into 3, so event 25 goes
                    // out for A and B takes the slot. If B already held slot 3, the loop cleared
                    // it and no event is posted.
                    RoomQueueInfo currentQueueInfo = queueInfos.get(index);

                    if (currentQueueInfo != null && currentQueueInfo.mChatRoomMember != null && !Objects.equals(currentQueueInfo.mChatRoomMember.getAccount(), chatRoomMember.getAccount())) {
                        noticeDownCrowdedMic(index, currentQueueInfo.mChatRoomMember.getAccount());
                    }
                    chatRoomMember.setExtension(extension);
                    roomQueueInfo.mChatRoomMember = chatRoomMember;

                    RtcEngineManager.get().setRemoteMute(chatRoomMember, false);
                    // Role 2 is set while the user is not on mic. If the new member is the user,
                    // role 1 applies when the slot's mic is not muted, with setMute(true) when
                    // mIsNeedOpenMic is set, and role 2 when it is muted.
                    if (!AvRoomDataManager.get().isOwnerOnMic()) {
                        //自己不在麦上，保持听众角色
                        RtcEngineManager.get().setRole(2);
                    }
                    if (AvRoomDataManager.get().isOwner(chatRoomMember.getAccount())) {
                        if (!roomQueueInfo.mRoomMicInfo.isMicMute()) {
                            RtcEngineManager.get().setRole(1);
                            if (AvRoomDataManager.get().mIsNeedOpenMic) {
                                RtcEngineManager.get().setMute(true);
                            }
                        } else {
                            RtcEngineManager.get().setRole(2);
                        }
                    }
                    // Event 9 carries the raw queue key as the position.
                    noticeUpMic(Integer.parseInt(key), chatRoomMember.getAccount());
                }
            } else {
                RtcEngineManager.get().setRole(2);
            }
        }
    }

    /**
     * Builds a member from the JSON fields uid (read as an int), nick and avatar; absent fields
     * keep their defaults. gender and groupType go into the slot, not the member, so the caller's
     * roomQueueInfo changes before the member is assigned.
     */
    @NonNull
    private ChatRoomMember parseChatRoomMember(JsonObject jsonObject, RoomQueueInfo roomQueueInfo) {
        ChatRoomMember chatRoomMember;
        chatRoomMember = new ChatRoomMember();
        if (jsonObject.has("uid")) {
            chatRoomMember.setAccount(String.valueOf(jsonObject.get("uid").getAsInt()));
        }
        if (jsonObject.has("nick")) {
            chatRoomMember.setNick(jsonObject.get("nick").getAsString());
        }
        if (jsonObject.has("avatar")) {
            chatRoomMember.setAvatar(jsonObject.get("avatar").getAsString());
        }
        if (jsonObject.has("gender")) {
            roomQueueInfo.gender = jsonObject.get("gender").getAsInt();
        }
        if (jsonObject.has("groupType")) {
            roomQueueInfo.groupType = jsonObject.get("groupType").getAsInt();
        }
        return chatRoomMember;
    }

    /**
     * 房间信息变化
     */
    private void chatRoomInfoUpdate(ChatRoomMessage message) {
        // The extension's type selects the update: 1 for room info, 2 for one mic slot, 3 for a
        // list of mic slots plus room info. Other types are ignored. The (int) cast assumes the
        // value is an Integer.
        ChatRoomNotificationAttachment chatRoomNotificationAttachment = (ChatRoomNotificationAttachment) message.getAttachment();
        Map<String, Object> extension = chatRoomNotificationAttachment.getExtension();
        if (extension != null) {
            Gson gson = new Gson();
            int type = (int) extension.get("type");
            switch (type) {
                case 2:
                    roomQueueMicUpdate(extension, gson);
                    break;
                case 1: //房间信息更新
                    roomInfoUpdate(extension, gson);
                    break;
                case 3:  //批量更新房间和麦序信息
                    roomQueueMicUpdate(extension, gson);
                    roomInfoUpdate(extension, gson);
                    break;
            }
        }
    }

    //根据extension map 获取麦序信息
    private void roomQueueMicUpdate(Map<String, Object> extension, Gson gson) {
        // micInfo is parsed as one RoomMicInfo for type 2 and as a JSON array for type 3. Example:
        // type 3 with entries for positions 0 and 1 updates both slots in that order.
        String micInfo = (String) extension.get("micInfo");
        if (!TextUtils.isEmpty(micInfo)) {
            int type = (int) extension.get("type");
            switch (type) {
                case 2:
                    RoomMicInfo mRoomMicInfo = gson.fromJson(micInfo, RoomMicInfo.class);
                    updateRoomQueueMicInfo(gson, mRoomMicInfo);
                    break;
                case 3:
                    List<RoomMicInfo> mRoomMicInfos = gson.fromJson(micInfo, new TypeToken<List<RoomMicInfo>>() {
                    }.getType());
                    for (RoomMicInfo roomMicInfo : mRoomMicInfos) {
                        updateRoomQueueMicInfo(gson, roomMicInfo);
                    }
                    break;
            }
        }
    }

    /**
     * 更新麦上信息
     *
     * @param gson
     * @param mRoomMicInfo
     */
    private void updateRoomQueueMicInfo(Gson gson, RoomMicInfo mRoomMicInfo) {
        if (mRoomMicInfo == null) {
            return;
        }
        // A position with no slot in the queue map is ignored. The parsed mic info replaces the
        // slot's whole RoomMicInfo.
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(mRoomMicInfo.getPosition());
        if (roomQueueInfo == null) {
            return;
        }
        roomQueueInfo.mRoomMicInfo = mRoomMicInfo;
        // When the slot holds the current user (isOwner), the RTC role follows the mute flag:
        // muted gives 2, open gives 1.
        if (roomQueueInfo.mChatRoomMember != null && AvRoomDataManager.get().isOwner(roomQueueInfo.mChatRoomMember.getAccount())) {
            RtcEngineManager.get().setRole(roomQueueInfo.mRoomMicInfo.isMicMute() ? 2 : 1);
        }
        // Event 7 reports the position plus one, so position 0 is announced as 1, unlike event 9,
        // which uses the raw key.
        noticeMicPosStateChange(mRoomMicInfo.getPosition() + 1, roomQueueInfo);
    }

    //更新房间信息
    private void roomInfoUpdate(Map<String, Object> extension, Gson gson) {
        String roomInfoJsonStr = (String) extension.get("roomInfo");
        if (!TextUtils.isEmpty(roomInfoJsonStr)) {
            // The parsed room replaces mCurrentRoomInfo whole, so fields missing from the JSON
            // keep Gson's defaults. Event 10 follows.
            RoomInfo roomInfo = gson.fromJson(roomInfoJsonStr, RoomInfo.class);
            if (roomInfo != null) {
                //更新房间信息
                AvRoomDataManager.get().mCurrentRoomInfo = roomInfo;
                noticeRoomInfoUpdate(roomInfo);
            }
        }
    }

    public static IMNetEaseManager get() {
        // The first call builds the instance and registers the SDK observers; later calls return
        // the same object.
        return Helper.INSTANCE;
    }

    /**
     * Lets other classes post a RoomEvent to the same stream this manager uses.
     */
    public static void postRoomEvent(RoomEvent roomEvent) {
        get().getChatRoomEventObservable().onNext(roomEvent);
    }

    public PublishProcessor<RoomEvent> getChatRoomEventObservable() {
        return roomProcessor;
    }

    private PublishSubject<ChatRoomMessage> getChatRoomMsgPublisher() {
        return msgProcessor;
    }

    /**
     * Each call returns a new Flowable over the one shared subject. It buffers without limit when
     * a subscriber is slow and delivers on the main thread. Messages pushed before subscription
     * are lost.
     */
    public Flowable<ChatRoomMessage> getChatRoomMsgFlowable() {
        return getChatRoomMsgPublisher().toFlowable(BackpressureStrategy.BUFFER)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public PublishProcessor<RelationShipEvent> getRelationShipEventObservable() {
        return relationShipProcessor;
    }

    /**
     * 关屏
     */
    public Single<ChatRoomMessage> closeOpenScreen(long roomUid, RoomInfo roomInfo) {
        // Sends 20/203 with the given room info. Receivers reach the default branch of case 20 and
        // post event 3 with the attachment.
        RoomInfoAttachment roomInfoMsgAttachment = new RoomInfoAttachment(20, 203);
        roomInfoMsgAttachment.roomInfo = roomInfo;
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomUid), roomInfoMsgAttachment);
        return sendChatRoomMessage(message, false);
    }

    /**
     * 获取历史第一条message
     */
    public ChatRoomMessage getFirstMessageContent() {
        // Builds a local tip line from a string resource; it is not sent.
        ChatRoomMessage tipMessage;
        String message = BasicConfig.INSTANCE.getAppContext().getString(com.dratavan.xchat_android_core.R.string.MESSAGE_VIEW_FIRST_MSG);
        tipMessage = ChatRoomMessageBuilder.createTipMessage(message);
        tipMessage.setContent(message);
        return tipMessage;
    }

    /**
     * 发送聊天消息
     *
     * @param message
     */
    public Single<ChatRoomMessage> sendChatRoomMessage(ChatRoomMessage message, boolean resend) {

        // A null message throws at once instead of returning a failing Single.
        if (message == null) {
            throw new IllegalArgumentException("ChatRoomMessage can't be null!");
        }

        //查缓存，自定义消息的话给所有麦上用户添加扩展信息，缓存中没有扩展信息的成员需要重新获取
        final List<String> notHavedMembers = new ArrayList<>();
        final List<ChatRoomMember> cacheMembers = new ArrayList<>();
        // Step one collects members for the extension map: the sender, plus every mic member for
        // custom messages. Members with a cached extension go to cacheMembers, the rest to
        // notHavedMembers.
        return Single.create((SingleOnSubscribe<List<ChatRoomMember>>) emitter -> {

            ChatRoomMember chatRoomMember = AvRoomDataManager.get().getChatRoomMember(message.getFromAccount());
            if (chatRoomMember != null && chatRoomMember.getExtension() != null) {
                cacheMembers.add(chatRoomMember);
            } else {
                notHavedMembers.add(message.getFromAccount());
            }

            //自定义消息的话。给所有麦上用户添加扩展信息
            if (message.getMsgType() == MsgTypeEnum.custom) {
                SparseArray<RoomQueueInfo> sparseArray = AvRoomDataManager.get().mMicQueueMemberMap;
                for (int i = 0; i < sparseArray.size(); i++) {
                    // keyAt and get read each slot of the sparse array; empty slots are skipped.
                    RoomQueueInfo roomQueueInfo = sparseArray.get(sparseArray.keyAt(i));
                    if (roomQueueInfo == null) continue;
                    if (roomQueueInfo.mChatRoomMember != null) {
                        if (roomQueueInfo.mChatRoomMember.getExtension() != null) {
                            cacheMembers.add(roomQueueInfo.mChatRoomMember);
                        } else {
                            notHavedMembers.add(roomQueueInfo.mChatRoomMember.getAccount());
                        }
                    }
                }
            }
            // The list itself is emitted; later steps add fetched members to the same list.
            emitter.onSuccess(cacheMembers);

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap((Function<List<ChatRoomMember>, SingleSource<List<ChatRoomMember>>>) data -> {
                    // Missing members are fetched from the SDK. If that fetch fails or returns
                    // nothing, the whole send fails with the fetch error.
                    if (!ListUtils.isListEmpty(notHavedMembers)) return fetchRoomMembersByIds(notHavedMembers);
                    return Single.just(data);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap((Function<List<ChatRoomMember>, SingleSource<ChatRoomMessage>>) chatRoomMembers -> {
                    // The fetched members join the cached ones, and every member in the list
                    // contributes an entry to one map keyed by account.
                    cacheMembers.addAll(chatRoomMembers);
                    Map<String, Object> localExtension = new HashMap<>(cacheMembers.size());
                    for (int i = 0; i < cacheMembers.size(); i++) {
                        // A member's extension is a map keyed by the member's own account, and
                        // only that entry is copied. Example: member 42 with {"42": {x, banner}}
                        // adds {"42": {x}} once the listed keys are removed.
                        Map<String, Object> map = cacheMembers.get(i).getExtension();    //取到成员的extension
                        if (map != null && map.get(cacheMembers.get(i).getAccount()) != null) {   //成员的extension不为空
                            Map<String, Object> extMap = new HashMap<>();
                            // The cast assumes the entry is itself a map from string keys to
                            // values.
                            extMap.putAll((Map<? extends String, ?>) map.get(cacheMembers.get(i).getAccount()));
                            //去除无关字段
                            extMap.remove("banner");
                            extMap.remove("open_effect");
                            extMap.remove("halo");
                            extMap.remove("headwear");
                            extMap.remove("recommend");
                            extMap.remove("pic");
                            extMap.remove("cardbg");
                            extMap.remove("zonebg");
                            localExtension.put(cacheMembers.get(i).getAccount(), extMap);
                        }
                    }
                    // The same map goes in as local and as remote extension, so receivers can read
                    // it from getRemoteExtension, as the noble branch of dealChatMessage does.
                    message.setLocalExtension(localExtension);
                    message.setRemoteExtension(localExtension);

                    return Single.create((SingleOnSubscribe<ChatRoomMessage>) emitter -> {
                        // The resend flag is passed to the SDK unchanged.
                        NIMChatRoomSDK.getChatRoomService().sendMessage(message, resend)
                                .setCallback(new RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void param) {
                                        // The IM does not hand the sender its own message: the
                                        // caller adds it to the room's list where it is to show
                                        // (addMessagesImmediately / addMessages).
                                        emitter.onSuccess(message);
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        // A failure code becomes the text of an ErrorThrowable.
                                        emitter.onError(new ErrorThrowable(String.valueOf(code)));
                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                        emitter.onError(exception);
                                    }
                                });
                    });
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Subscribes at once. Success reports the message passed in; failure reports code 0 and the
     * throwable's text. With a null callback the send still runs.
     */
    public void sendChatRoomMessage(ChatRoomMessage message, CallBack<ChatRoomMessage> callBack) {
        get().sendChatRoomMessage(message, false).subscribe((BiConsumer<ChatRoomMessage, Throwable>) (chatRoomMessage, throwable) -> {
            if (callBack != null) {
                if (throwable == null) {
                    callBack.onSuccess(message);
                } else {
                    callBack.onFail(0, throwable.getMessage());
                }
            }
        });
    }

    /**
     * 发送图片消息
     */
    public Single<ChatRoomMessage> sendImageMsg(long roomUid, String imagePath, final String imageDes) {
        // A blank path, or a file that does not exist, fails before anything is sent.
        if (TextUtils.isEmpty(imagePath) || TextUtils.isEmpty(imagePath.trim())) {
            return Single.error(new ErrorThrowable(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.imagePath_null)));
        } else {
            File file = new File(imagePath);
            if (!file.exists()) {
                return Single.error(new ErrorThrowable(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.file_null)));
            } else {
                ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomImageMessage(String.valueOf(roomUid), file, imageDes);
                return sendChatRoomMessage(message, false);
            }
        }
    }


    /**
     * 发送文本消息
     *
     * @param text
     */
    public Single<ChatRoomMessage> sendTextMsg(long roomUid, String text) {
        // Blank text fails at once. The local anti-spam check runs before any network call; a hit
        // posts AntiSpamEvent and fails with AntiSpamHitException.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return Single.error(new ErrorThrowable(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.message_null)));
        } else {
            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(String.valueOf(roomUid), text);
            if (AntiSpamUtil.checkLocalAntiSpam(message)) {
                EventBus.getDefault().post(new AntiSpamEvent());
                return Single.error(new AntiSpamHitException(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.send_text_check_no)));
            }
            return sendChatRoomMessage(message, false);
        }
    }

    /**
     * 房主更新音质方式
     *
     * @param roomUid
     * @return
     */
    public Single<ChatRoomMessage> updateAudiouality(long roomUid) {
        // Sends 20/202 with the current room. Receivers add it to the list only when the room's
        // audio quality is 2.
        RoomInfoAttachment roomInfoMsgAttachment = new RoomInfoAttachment(20, 202);
        roomInfoMsgAttachment.roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomUid), roomInfoMsgAttachment);
        return sendChatRoomMessage(message, false);
    }

    /**
     * 礼物特效开关
     *
     * @return
     */
    public Single<ChatRoomMessage> updateGiftEffect(long roomUid) {
        // Sends 20/201. Receivers whose mIsNeedGiftEffect is false add a local tip instead of this
        // message.
        RoomInfoAttachment roomInfoMsgAttachment = new RoomInfoAttachment(20, 201);
        roomInfoMsgAttachment.roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomUid), roomInfoMsgAttachment);
        return sendChatRoomMessage(message, false);
    }

    /**
     * 获取聊天室成员资料
     *
     * @param accounts
     */
    public Single<List<ChatRoomMember>> fetchRoomMembersByIds(final List<String> accounts) {

        // Fails when no room is set or the account list is empty, and also when the SDK returns an
        // empty list, so a success carries at least one member. A failure's text includes the SDK
        // code.
        return Single.create((SingleOnSubscribe<List<ChatRoomMember>>) emitter -> {
            RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
            if (roomInfo == null || ListUtils.isListEmpty(accounts)) {
                emitter.onError(new IllegalArgumentException(
                        BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.roominfo_null_or_account_null)));
            } else {
                NIMChatRoomSDK.getChatRoomService().fetchRoomMembersByIds(String.valueOf(roomInfo.getRoomId()), accounts).setCallback(new RequestCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMember> param) {
                        if (ListUtils.isListEmpty(param)) {
                            emitter.onError(new IllegalArgumentException(
                                    BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.roominfo_null_or_account_null)));
                        } else {
                            emitter.onSuccess(param);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        emitter.onError(new IllegalArgumentException(
                                BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.error_code, code)));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        emitter.onError(exception);
                    }
                });
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 进房提示消息：当天第一次进入该房间时展示房间介绍，之后展示房间提示
     */
    private void sendDescMessage(ChatRoomMessage message) {
        // When isRoomOwner() holds, nothing is recorded and no tip is added.
        if (AvRoomDataManager.get().isRoomOwner()) {
            return;
        }

        String fromAccount = message.getFromAccount();

        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) return;
        // The day record is updated for every member-in notification of the room, not only the
        // user's own. isFirst is true when the room was already recorded today. On the first entry
        // of the day it is false, so both the introduction and the room_introduction tips show; on
        // a later entry only room_introduction shows.
        boolean isFirst = saveCurrentDayRoomId(roomInfo.getUid());
        //自己进房间，推送一个消息，提示房间信息
        if (!TextUtils.isEmpty(fromAccount) && fromAccount.equals(String.valueOf(AuthModel.get().getCurrentUid()))) {

            String introduction = roomInfo.getIntroduction();
            ChatRoomMessage welcomeTipsMessage;
            //房间描述每日第一次进房提示
            if (!TextUtils.isEmpty(introduction) && !isFirst) {
                String roomDescTips = introduction;
                welcomeTipsMessage = ChatRoomMessageBuilder.createTipMessage(roomDescTips);
                welcomeTipsMessage.setContent(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.room_tip) + "\n" + roomDescTips);
                addMessagesImmediately(welcomeTipsMessage);
            }
            //房间描述提示
            String content = BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.room_introduction);
            welcomeTipsMessage = ChatRoomMessageBuilder.createTipMessage(content);
            welcomeTipsMessage.setContent(content);
            addMessagesImmediately(welcomeTipsMessage);
        }
    }

    /**
     * 判断今天是否已进入过该房间,并记录本次进入
     *
     * @param roomUid
     * @return true, 今天已进入过该房间
     * false, 为用户当天第一次进入房间
     */
    private boolean saveCurrentDayRoomId(long roomUid) {
        // Example: the stored value is "100,7" on day 100 and the user enters room 9. Nothing
        // matches, so "100,7,9" is stored and false returned; entering room 7 again returns true.
        // On day 101 the record restarts as "101,9". The day is whole days since the epoch, in
        // UTC.
        String currentDayRoomId = (String) SharedPreferenceUtils.get(ROOM_ENTER_DAY + AuthModel.get().getCurrentUid(), "");
        if (!TextUtils.isEmpty(currentDayRoomId)) {
            String[] allRoomIdStr = currentDayRoomId.split(",");
            //第一项为记录的日期（自1970年起的天数）
            if (allRoomIdStr[0].equals(String.valueOf(System.currentTimeMillis() / 1000 / 60 / 60 / 24))) {
                //找到用户进入过的所有房间记录
                String temp = String.valueOf(roomUid);
                for (String s : allRoomIdStr) {
                    if (s.equals(temp)) {
                        return true;
                    }
                }
                //并没找到该房间的记录，存储该房间
                SharedPreferenceUtils.put(ROOM_ENTER_DAY + AuthModel.get().getCurrentUid(), currentDayRoomId + "," + roomUid);
            } else {
                //不是今日，重新记录数据
                resetCurrentDayRoomId(roomUid);
            }
        } else {
            //无记录，重新记录数据
            resetCurrentDayRoomId(roomUid);
        }
        return false;
    }

    /**
     * 储存并更新数据
     *
     * @param roomUid 本次房间uid
     */
    private void resetCurrentDayRoomId(long roomUid) {
        // Overwrites any older record with today's day count and this room only.
        String videoRoomId = (String.valueOf(System.currentTimeMillis() / 1000 / 60 / 60 / 24) + "," + roomUid);
        SharedPreferenceUtils.put(ROOM_ENTER_DAY + AuthModel.get().getCurrentUid(), videoRoomId);
    }

    /**
     * While a room is set, sends the user uid, the room uid and the login ticket to the statistics
     * service.
     */
    private void sendStatistics() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            long currentUid = AuthModel.get().getCurrentUid();
            long roomUid = roomInfo.getUid();
            String ticket = AuthModel.get().getTicket();
            Map<String, String> params = new HashMap<>(3);
            params.put("uid", String.valueOf(currentUid));
            params.put("roomUid", String.valueOf(roomUid));
            params.put("ticket", ticket);
            StatisticManager.Instance().sendStatisticToService(params);
        }
    }

    /**
     * 检查成员是否在聊天室黑名单中
     *
     * @param accid
     * @param sdkCallback
     */
    public Single<Boolean> checkIsBlockBySdk(final String accid, final String sdkCallback) {
        // The first argument is used as the room id and the second as the member account. The
        // request runs synchronously on the io thread. A code other than 200, or an empty result,
        // fails; otherwise the first member's blacklist flag is returned.
        return Single.create((SingleOnSubscribe<Boolean>) emitter -> {
            List<String> list = new ArrayList<String>();
            list.add(sdkCallback);
            RequestResult<List<ChatRoomMember>> data = NIMClient.syncRequest(NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(accid, list));
            if (data.exception != null) {
                emitter.onError(data.exception);
            } else if (data.code != 200) {
                emitter.onError(new Exception(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.error_code, data.code)));
            } else if (ListUtils.isListEmpty(data.data)) {
                emitter.onError(new Exception(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.netword_error)));
            } else {
                emitter.onSuccess(data.data.get(0).isInBlackList());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 设置聊天室成员为聊天室黑名单
     *
     * @param roomId
     * @param sdkCallback
     */
    public void markBlackListBySdk(final String roomId, final String userId, final boolean bool, final CallBack<ChatRoomMember> sdkCallback) {
        // bool true adds the member to the room blacklist and false removes them. A failure shows
        // a toast and reports the SDK code, or -1 with the exception text.
        NIMClient.getService(ChatRoomService.class).markChatRoomBlackList(bool, new MemberOption(roomId, userId)).setCallback(new RequestCallback<ChatRoomMember>() {
            @Override
            public void onSuccess(ChatRoomMember param) {
                if (sdkCallback != null) {
                    sdkCallback.onSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
                ToastUtil.show(BasicConfig.INSTANCE.getAppContext(), BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.failed_try_again));
                if (sdkCallback != null) {
                    sdkCallback.onFail(code, "");
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtil.show(BasicConfig.INSTANCE.getAppContext(), BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.failed_try_again));
                if (sdkCallback != null) {
                    sdkCallback.onFail(-1, exception.getMessage());
                }
            }
        });
    }

    /**
     * 设置聊天室黑名单（同步请求）
     */
    public Single<String> markBlackListBySdk(final String roomId, final String userId, final boolean bool) {
        // Blocking variant: runs on the io thread and succeeds with a success string when the code
        // is 200.
        return Single.create((SingleOnSubscribe<String>) emitter -> {
            RequestResult<ChatRoomMember> result = NIMClient.syncRequest(NIMClient.getService(ChatRoomService.class)
                    .markChatRoomBlackList(bool, new MemberOption(roomId, userId)));
            if (result.exception != null) {
                emitter.onError(result.exception);
            } else if (result.code != 200) {
                emitter.onError(new Exception(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.error_code, result.code)));
            } else {
                emitter.onSuccess(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.mark_black_success));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 设置或取消聊天室管理员
     *
     * @param roomId
     * @param account
     * @param bool
     * @param sdkCallback
     */
    public void markManagerListBySdk(final String roomId, final String account, final boolean bool, final CallBack<ChatRoomMember> sdkCallback) {
        // On success the callback runs first. Then the returned member is added to or removed from
        // the local admin list at once, without waiting for the room's manager notification.
        NIMClient.getService(ChatRoomService.class).markChatRoomManager(bool, new MemberOption(roomId, account)).setCallback(new RequestCallback<ChatRoomMember>() {
            @Override
            public void onSuccess(ChatRoomMember member) {
                if (sdkCallback != null) {
                    sdkCallback.onSuccess(member);
                }
                if (bool) {
                    addManagerMember(member);
                } else {
                    removeManagerMember(member);
                }
            }

            @Override
            public void onFailed(int code) {
                ToastUtil.show(BasicConfig.INSTANCE.getAppContext(), BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.failed_try_again));
                if (sdkCallback != null) {
                    sdkCallback.onFail(code, "");
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtil.show(BasicConfig.INSTANCE.getAppContext(), BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.failed_try_again));
                if (sdkCallback != null) {
                    sdkCallback.onFail(-1, exception.getMessage());
                }
            }
        });
    }

    /**
     * 根据UUID查询本地消息
     *
     * @param messageId
     */
    public IMMessage queryMessageByUuid(String messageId) {
        // Blocking query of the local message store. It returns null when no message has that
        // UUID.
        List<String> uuids = new ArrayList<>();
        uuids.add(messageId);
        List<IMMessage> imMessages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
        IMMessage imMessage = null;
        if (imMessages != null && imMessages.size() > 0) {
            imMessage = imMessages.get(0);
        }
        return imMessage;
    }


    /**
     * 在点对点的界面更新福袋状态
     *
     * @param messageId       消息的UUID
     * @param luckyMoneyInfo
     */

    public void updateLuckyMoneyMessage(String messageId, LuckyMoneyInfo luckyMoneyInfo) {
        // Writes the lucky-money state into the message's local extension and saves it; an unknown
        // UUID does nothing.
        IMMessage imMessage = queryMessageByUuid(messageId);
        if (imMessage != null) {
            imMessage.setLocalExtension(LuckyMoneyInfo.convertToMap(luckyMoneyInfo));
            NIMClient.getService(MsgService.class).updateIMMessage(imMessage);
        }
    }

    /**
     * 更新系统消息的本地扩展
     *
     * @param messageId       消息的UUID
     * @param erbanSysMsgInfo
     */
    public void updateErbanSysMsgInfoMessage(String messageId, ErbanSysMsgInfo erbanSysMsgInfo) {
        // Same as updateLuckyMoneyMessage, for system-message info.
        IMMessage imMessage = queryMessageByUuid(messageId);
        if (imMessage != null) {
            imMessage.setLocalExtension(ErbanSysMsgInfo.convertToMap(erbanSysMsgInfo));
            NIMClient.getService(MsgService.class).updateIMMessage(imMessage);
        }
    }

    public void updateMessageToLocal(IMMessage message) {
        NIMClient.getService(MsgService.class).updateIMMessage(message);
    }

    public void saveMessageToLocal(IMMessage message) {
        // Saves without notifying observers.
        saveMessageToLocal(message, false);
    }

    /**
     * Saves with the message's own time as its timestamp; notify is passed to
     * saveMessageToLocalEx.
     */
    public void saveMessageToLocal(IMMessage message, boolean notify) {
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, notify, message.getTime());
    }

    /**
     * 发送点对点消息
     */
    public Single<Boolean> sendMessage(final IMMessage message) {
        // Passes true as the SDK's resend argument; success emits true, and a failure carries the
        // code in its text.
        return Single.create((SingleOnSubscribe<Boolean>) emitter -> {
            NIMClient.getService(MsgService.class).sendMessage(message, true)
                    .setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            emitter.onSuccess(true);
                        }

                        @Override
                        public void onFailed(int code) {
                            emitter.onError(new Exception(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.error_code, code)));
                        }

                        @Override
                        public void onException(Throwable exception) {
                            emitter.onError(exception);
                        }
                    });
        });
    }

    /**
     * Like sendMessage, but emits the sent message itself.
     */
    public Single<IMMessage> sendMessageSingle(final IMMessage message) {
        return Single.create((SingleOnSubscribe<IMMessage>) emitter -> {
            NIMClient.getService(MsgService.class).sendMessage(message, true)
                    .setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            emitter.onSuccess(message);
                        }

                        @Override
                        public void onFailed(int code) {
                            emitter.onError(new Exception(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.error_code, code)));
                        }

                        @Override
                        public void onException(Throwable exception) {
                            emitter.onError(exception);
                        }
                    });
        });
    }

    /**
     * 发送福袋消息
     */
    public void sendLuckyMoneyMessage(int sessionType, String sessionId, String uid, LuckyMoneyInfo luckyMoneyInfo) {
        // Sets claim status 1 on the caller's LuckyMoneyInfo before sending. The send is
        // fire-and-forget, and the list panel is told at once, so the message appears locally
        // whatever the send result.
        luckyMoneyInfo.setClaimStatus(1);
        LuckyMoneyAttachment attachment = new LuckyMoneyAttachment();
        attachment.setUid(uid);
        attachment.setLuckyMoneyInfo(luckyMoneyInfo);
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, SessionType.get(sessionType), attachment);
        sendMessage(message).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe();
        MessageListPanelHelper.getInstance().notifyAddMessage(message);
    }

    /**
     * 发送福袋领取提示消息
     */
    public void receiveLuckyMoneyMessage(int sessionType, String sessionId, String uid, LuckyMoneyInfo luckyMoneyInfo) {
        // The tip is sent fire-and-forget, and the sender's own panel shows it at once.
        LuckyMoneyTipsAttachment attachment = new LuckyMoneyTipsAttachment();
        attachment.setUid(uid);
        attachment.setLuckyMoneyInfo(luckyMoneyInfo);
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, SessionType.get(sessionType), attachment);
        sendMessage(message).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe();
        MessageListPanelHelper.getInstance().notifyAddMessage(message);
    }

    /**
     * 应用内分享家族
     */
    public void sendSharingFamilyMessage(int sessionType, String sessionId, FamilyInfo familyInfo) {
        // A Gson round trip copies the family, so clearing groups, games and members does not
        // touch the caller's object.
        FamilyInfo shareFamilyInfo = new Gson().fromJson(new Gson().toJson(familyInfo), FamilyInfo.class);
        shareFamilyInfo.setGroups(new ArrayList<>());
        shareFamilyInfo.setGames(new ArrayList<>());
        shareFamilyInfo.setMembers(new ArrayList<>());
        InAppSharingFamilyInfo sharingInfo = new InAppSharingFamilyInfo();
        UserModel.get().getCacheLoginUserInfo();
        sharingInfo.setInfo(shareFamilyInfo);
        sharingInfo.setTitle(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.want_to_join_app,
                shareFamilyInfo.getFamilyName()));
        sharingInfo.setAvatar(shareFamilyInfo.getFamilyIcon() != null ? shareFamilyInfo.getFamilyIcon() : "");
        sharingInfo.setActionName(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.shareRoomDialoh));
        sharingInfo.setRouterType(10);
        sharingInfo.setRouterValue(shareFamilyInfo.getFamilyId());
        InAppSharingFamilyAttachment attachment = new InAppSharingFamilyAttachment();
        attachment.setUid(String.valueOf(AuthModel.get().getCurrentUid()));
        attachment.setInfo(sharingInfo);
        sendMessage(MessageBuilder.createCustomMessage(sessionId, SessionType.get(sessionType), attachment))
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * 应用内分享当前房间
     */
    public void sendSharingRoomMessage(int sessionType, String sessionId) {
        InAppSharingRoomInfo sharingInfo = new InAppSharingRoomInfo();
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // Without a current room nothing is sent and no error is reported.
        if (roomInfo == null) {
            return;
        }
        UserModel.get().getCacheLoginUserInfo();
        sharingInfo.setInfo(roomInfo);
        sharingInfo.setTitle(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.want_to_join_app,
                roomInfo.getTitle()));
        sharingInfo.setAvatar(roomInfo.getAvatar() != null ? roomInfo.getAvatar() : "");
        sharingInfo.setActionName(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.shareRoomDialoh));
        sharingInfo.setRouterType(1);
        sharingInfo.setRouterValue(String.valueOf(roomInfo.getUid()));
        InAppSharingRoomAttachment attachment = new InAppSharingRoomAttachment();
        attachment.setUid(String.valueOf(AuthModel.get().getCurrentUid()));
        attachment.setInfo(sharingInfo);
        sendMessage(MessageBuilder.createCustomMessage(sessionId, SessionType.get(sessionType), attachment))
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * 应用内分享群组
     */
    public void sendSharingTeamMessage(int sessionType, String sessionId, TeamInfo teamInfo) {
        InAppSharingTeamInfo sharingInfo = new InAppSharingTeamInfo();
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        sharingInfo.setInfo(teamInfo);
        sharingInfo.setTitle(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.want_to_join_app,
                teamInfo.getName()));
        // The team icon comes first, then the user's cached avatar, else the empty string.
        sharingInfo.setAvatar(!TextUtils.isEmpty(teamInfo.getIcon()) ? teamInfo.getIcon()
                : userInfo != null ? userInfo.getAvatar() : "");
        sharingInfo.setActionName(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.shareRoomDialoh));
        sharingInfo.setRouterType(11);
        sharingInfo.setRouterValue(teamInfo.getId());
        InAppSharingTeamAttachment attachment = new InAppSharingTeamAttachment();
        attachment.setUid(String.valueOf(AuthModel.get().getCurrentUid()));
        attachment.setInfo(sharingInfo);
        sendMessage(MessageBuilder.createCustomMessage(sessionId, SessionType.get(sessionType), attachment))
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    //是否隐藏进房消息
    private boolean needToHideEnterMessage(ChatRoomMessage tmp) {
        // The "enterHide" resource of the sender's noble data decides: "1" hides the entry line,
        // and any other value shows it.
        String level = NobleUtil.getResource("enterHide", tmp);
        if (level.toLowerCase().equals("0")) {
            return false;
        } else if (level.toLowerCase().equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 更新自己在聊天室中的扩展信息（贵族、等级、头饰）
     */
    public void updateMyRoomRole() {
        long currentUid = AuthModel.get().getCurrentUid();
        // Nothing is done for a uid of 0 or less.
        if (currentUid <= 0) {
            return;
        }
        // The user is reloaded from the server first, so the extension reflects the server's
        // noble, level and headwear data.
        UserModel.get().getUserInfoFromServer(currentUid).flatMap((Function<UserInfo, SingleSource<Object>>) userInfo -> {
            if (userInfo == null) {
                return Single.error(new Exception(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.no_get_user_info)));
            }
            return Single.create((SingleOnSubscribe<Object>) emitter -> {
                RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                if (roomInfo != null && roomInfo.getRoomId() != 0) {
                    long roomId = roomInfo.getRoomId();
                    NobleInfo nobleInfo = userInfo.getNobleInfo();
                    UserLevelVo userLevelVo = userInfo.getUserLevelVo();
                    HeadWearInfo userHeadwear = userInfo.getUserHeadwear();
                    ChatRoomMemberUpdate update = new ChatRoomMemberUpdate();
                    Map<String, Object> extension = new HashMap<>(1);
                    new HashMap<>();
                    Map<String, Object> userExtension = null;
                    // Each toMap receives the map built so far and returns the merged one, so
                    // noble, level and headwear data end up in one map. When none of the three is
                    // present, the extension map stays empty.
                    if (nobleInfo != null) {
                        userExtension = nobleInfo.toMap(null);
                    }
                    if (userLevelVo != null) {
                        userExtension = userLevelVo.toMap(userExtension);
                    }
                    if (userHeadwear != null) {
                        userExtension = userHeadwear.toMap(userExtension);
                    }
                    // Example: current uid 5 with level data only gives {"5": {level fields,
                    // IS_NEW_USER}}. This is the per-account shape that sendChatRoomMessage and
                    // the noble branch of dealChatMessage look up.
                    if (userExtension != null && userExtension.size() > 0) {
                        userExtension.put(UserInfo.IS_NEW_USER, userInfo.isNewUser());
                        extension.put(String.valueOf(currentUid), userExtension);
                    }
                    update.setExtension(extension);
                    // The same map is sent as the member extension and as the notify extension;
                    // true is passed through as the SDK's third argument.
                    NIMChatRoomSDK.getChatRoomService().updateMyRoomRole(String.valueOf(roomId), update, true, extension);
                    return;
                }
                emitter.onError(new Exception(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.no_in_room_or_room_info_null)));
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }).subscribe();
    }

    /**
     * 发送座驾进房消息：自定义消息
     *
     * @param carInfo
     * @param uid     用户uid
     */
    public Single<ChatRoomMessage> sendCarPlayRoomMsgBySdk(final CarInfo carInfo, final long uid, final String nick) {
        // Fails with ErrorThrowable("50012") when no room is set. Otherwise the message is built
        // first and filtered after: an empty nick or uid 0 leaves the Maybe empty, and toSingle
        // turns that into a NoSuchElementException.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return Single.error(new ErrorThrowable("50012"));
        }
        return Single.create((SingleOnSubscribe<ChatRoomMessage>) emitter -> {
            // Receivers handle 15/159 in case 15 of dealChatMessage and post event 33.
            CarAttachment carAttachment = new CarAttachment(15, 159);
            carAttachment.uid = uid;
            carAttachment.nick = nick;
            carAttachment.effect = carInfo.getEffect();
            ChatRoomMessage message = ChatRoomMessageBuilder
                    .createChatRoomCustomMessage(String.valueOf(roomInfo.getRoomId()), carAttachment);

            emitter.onSuccess(message);
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .filter(new Predicate<ChatRoomMessage>() {
                    @Override
                    public boolean test(ChatRoomMessage chatRoomMessage) throws Exception {
                        return carInfo != null && !TextUtils.isEmpty(nick) && uid != 0;
                    }
                }).toSingle().flatMap(new Function<ChatRoomMessage, SingleSource<? extends ChatRoomMessage>>() {
                    @Override
                    public SingleSource<? extends ChatRoomMessage> apply(ChatRoomMessage chatRoomMessage) throws Exception {
                        return sendChatRoomMessage(chatRoomMessage, false);
                    }
                });
    }


    /**
     * 发送聊天室贵族消息：自定义消息
     *
     * @param nobleInfo
     * @param nick
     * @param uid
     */
    public Single<ChatRoomMessage> sendNobleInRoomMsgBySdk(final NobleInfo nobleInfo, final String nick, final long uid) {
        // Same pattern as sendCarPlayRoomMsgBySdk: a null nobleInfo, an empty nick or uid 0 fails
        // with NoSuchElementException from toSingle.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return Single.error(new ErrorThrowable("50012"));
        }
        return Single.create((SingleOnSubscribe<ChatRoomMessage>) emitter -> {
            // Receivers handle 14/141 in case 14 and post event 30.
            NobleAttachment nobleAttachment = new NobleAttachment(14, 141);
            nobleAttachment.uid = uid;
            nobleAttachment.nick = nick;
            nobleAttachment.nobleInfo = nobleInfo;
            ChatRoomMessage message = ChatRoomMessageBuilder
                    .createChatRoomCustomMessage(String.valueOf(roomInfo.getRoomId()), nobleAttachment);
            emitter.onSuccess(message);
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .filter(new Predicate<ChatRoomMessage>() {
                    @Override
                    public boolean test(ChatRoomMessage chatRoomMessage) throws Exception {
                        return nobleInfo != null && !TextUtils.isEmpty(nick) && uid != 0;
                    }
                }).toSingle().flatMap(new Function<ChatRoomMessage, SingleSource<? extends ChatRoomMessage>>() {
                    @Override
                    public SingleSource<? extends ChatRoomMessage> apply(ChatRoomMessage chatRoomMessage) throws Exception {
                        return sendChatRoomMessage(chatRoomMessage, false);
                    }
                });
    }

    /**
     * 邀请上麦
     *
     * @param roomQueueInfo
     * @param micPosition
     */
    public Single<ChatRoomMessage> inviteMicroPhoneBySdk(final BaseInfo roomQueueInfo, final int micPosition) {
        final RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return Single.error(new ErrorThrowable("50012"));
        }
        // The target uid is read when the Single is built, not when it runs.
        final long micUid = roomQueueInfo.getUid();
        return Single.create((SingleOnSubscribe<ChatRoomMessage>) emitter -> {
            RoomQueueMsgAttachment roomQueueMsgAttachment
                    = new RoomQueueMsgAttachment(8, 81);
            roomQueueMsgAttachment.uid = String.valueOf(micUid);
            roomQueueMsgAttachment.micPosition = micPosition;
            // handleUid and handleNick name the user who sends the invite. handleNick stays unset
            // when no login user is cached.
            roomQueueMsgAttachment.handleUid = AuthModel.get().getCurrentUid();

            UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
            if (userInfo != null) {
                roomQueueMsgAttachment.handleNick = userInfo.getNick() == null ? "" : userInfo.getNick();
            }
            roomQueueMsgAttachment.targetNick = roomQueueInfo.getNick();
            if (roomQueueInfo.getGroupType() != 0) {
                roomQueueMsgAttachment.groupType = roomQueueInfo.getGroupType();
            }
            emitter.onSuccess(ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomInfo.getRoomId()),
                    roomQueueMsgAttachment));
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .filter(new Predicate<ChatRoomMessage>() {
                    @Override
                    public boolean test(ChatRoomMessage chatRoomMessage) throws Exception {
                        // The invite is dropped, and toSingle fails with NoSuchElementException,
                        // when the target is already on mic and the user is neither owner nor
                        // admin, or when micPosition is Integer.MIN_VALUE.
                        if (AvRoomDataManager.get().isOnMic(micUid) && !AvRoomDataManager.get().isRoomOwner() && !AvRoomDataManager.get().isRoomAdmin()) {
                            return false;
                        }
                        return micPosition != Integer.MIN_VALUE;
                    }
                })
                .toSingle()
                .flatMap(new Function<ChatRoomMessage, SingleSource<? extends ChatRoomMessage>>() {
                    @Override
                    public SingleSource<? extends ChatRoomMessage> apply(ChatRoomMessage chatRoomMessage) throws Exception {
                        return sendChatRoomMessage(chatRoomMessage, false);
                    }
                }).doOnSuccess(chatRoomMessage -> {
                    // In queue mode the sender adds the sent invite to its own list, as receivers
                    // do in case 8, sub type 81.
                    if (AvRoomDataManager.get().isQueuingMicro()) {
                        addMessages(chatRoomMessage);
                    }
                });
    }

    /**
     * 踢出麦上(主播踢出麦上的用户)
     *
     * @param targetUid  被踢的人的id
     * @param targetNick 被踢的人的昵称
     */
    public Single<ChatRoomMessage> kickMicroPhoneBySdk(final long targetUid, final String targetNick, long roomId) {
        RoomQueueMsgAttachment roomQueueMsgAttachment
                = new RoomQueueMsgAttachment(8, 82);
        roomQueueMsgAttachment.uid = String.valueOf(targetUid);
        roomQueueMsgAttachment.handleUid = AuthModel.get().getCurrentUid();
        roomQueueMsgAttachment.targetNick = targetNick;
        // getCacheLoginUserInfo must return a user here, since handleNick is read from it
        // directly.
        roomQueueMsgAttachment.handleNick = UserModel.get().getCacheLoginUserInfo().getNick();
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomId), roomQueueMsgAttachment);

        // When the target holds a slot, its noble level is checked first. A level that may not be
        // kicked fails with the noble's name, and the built message is not sent.
        int micPosition = AvRoomDataManager.get().getMicPosition(targetUid);
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(micPosition);
        if (roomQueueInfo != null) {
            String level = (String) NobleUtil.getResource("level", roomQueueInfo.mChatRoomMember);
            String name = NobleUtil.getNobleName(level);
            if (!NobleUtil.canKickMicroOrNot(level)) {
                return Single.error(new Exception(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.ta_no_kick_out_mic, name)));
            }
        }

        return sendChatRoomMessage(message, false);
    }

    /**
     * 发送房间提示消息
     *
     * @param targetUid 目标用户id
     * @param subType   提示类型
     */
    public Single<ChatRoomMessage> sendChatRoomTipMsg(final long targetUid, final int subType) {
        // Looks up the target first, then needs a room, the target's info and the cached login
        // user; if any is missing, the Single fails.
        return UserModel.get().getUserInfo(targetUid).flatMap(new Function<UserInfo, SingleSource<? extends ChatRoomMessage>>() {
            @Override
            public SingleSource<? extends ChatRoomMessage> apply(UserInfo userInfo) throws Exception {
                RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                UserInfo myUserInfo = UserModel.get().getCacheLoginUserInfo();
                if (roomInfo != null && userInfo != null && myUserInfo != null) {
                    RoomTipAttachment roomTipAttachment = new RoomTipAttachment(2, subType);
                    roomTipAttachment.setUid(myUserInfo.getUid());
                    roomTipAttachment.setNick(myUserInfo.getNick());
                    roomTipAttachment.setTargetUid(targetUid);
                    roomTipAttachment.setTargetNick(userInfo.getNick());
                    ChatRoomMessage message = ChatRoomMessageBuilder
                            .createChatRoomCustomMessage("" + roomInfo.getRoomId(), roomTipAttachment);
                    return sendChatRoomMessage(message, false);
                }
                return Single.error(new Exception("roomInfo or userInfo or myUserInfo is null !"));
            }
        });
    }

    /**
     * 踢出房间（直接调用SDK接口）
     *
     * @param uid
     * @param notifyExtension
     */
    public Single<String> kickMemberFromRoomBySdk(final long roomId, final long uid, final Map<String, Object> notifyExtension) {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> e) throws Exception {
                // notifyExtension travels with the kick; registerKickoutEvent reads "account" and
                // "handleUid" from a kick-out event's extension.
                NIMChatRoomSDK.getChatRoomService().kickMember(String.valueOf(roomId), String.valueOf(uid), notifyExtension).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        e.onSuccess(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.kick_out_success));
                    }

                    @Override
                    public void onFailed(int code) {
                        e.onError(new Exception(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.error_code, code)));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        e.onError(exception);
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送踢出房间的自定义消息
     *
     * @param targetUid  被踢的人的id
     * @param targetNick 被踢的人的昵称
     */
    public Single<ChatRoomMessage> kickMemberFromRoomBySdk(final long roomId, long targetUid, String targetNick) {
        // Receivers post event 200; checkNoNeedMsg drops their line when targetNick is empty.
        RoomQueueMsgAttachment blackAttachmnet
                = new RoomQueueMsgAttachment(18, 181);
        blackAttachmnet.uid = String.valueOf(targetUid);
        blackAttachmnet.handleUid = AuthModel.get().getCurrentUid();
        blackAttachmnet.targetNick = targetNick;
        blackAttachmnet.handleNick = UserModel.get().getCacheLoginUserInfo().getNick();
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomId), blackAttachmnet);
        return sendChatRoomMessage(message, false);
    }

    /**
     * 发送拉黑的自定义消息
     *
     * @param uid
     */
    public Single<ChatRoomMessage> markBlackListBySdk(final String roomId, String uid, boolean bool, String targetNick) {
        // Receivers post event 201; the uid string is sent as given.
        RoomQueueMsgAttachment blackAttachmnet
                = new RoomQueueMsgAttachment(18, 182);
        blackAttachmnet.uid = String.valueOf(uid);
        blackAttachmnet.handleUid = AuthModel.get().getCurrentUid();
        blackAttachmnet.targetNick = targetNick;
        blackAttachmnet.handleNick = UserModel.get().getCacheLoginUserInfo().getNick();
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomId), blackAttachmnet);
        return sendChatRoomMessage(message, false);
    }

    /**
     * 下麦（异步回调）
     */
    public void downMicroPhoneBySdk(int micPosition, final CallBack<String> callBack) {
        // Without a room nothing happens and the callback is not called. The SDK failure code is
        // not reported: failures give -1 and a text.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        NIMChatRoomSDK.getChatRoomService().pollQueue(String.valueOf(roomInfo.getRoomId()), String.valueOf(micPosition))
                .setCallback(new RequestCallback<Entry<String, String>>() {
                    @Override
                    public void onSuccess(Entry<String, String> param) {
                        if (callBack != null) {
                            callBack.onSuccess(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.down_micro_success));
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (callBack != null) {
                            callBack.onFail(-1, BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.down_micro_failed));
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (callBack != null) {
                            callBack.onFail(-1, BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.down_micro_error,
                                    exception.getMessage()));
                        }
                    }
                });
    }

    /**
     * 下麦（同步请求）
     */
    public Single<String> downMicroPhoneBySdk(final int micPosition) {
        final RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return null;
        }
        return Single.create((SingleOnSubscribe<String>) emitter -> {
            // Blocking queue poll on the io thread; code 200 succeeds with a success string.
            RequestResult<Entry<String, String>> result = NIMClient.syncRequest(NIMChatRoomSDK.getChatRoomService()
                    .pollQueue(String.valueOf(roomInfo.getRoomId()), String.valueOf(micPosition)));
            if (result.exception != null) {
                emitter.onError(result.exception);
            } else if (result.code != 200) {
                emitter.onError(new Throwable(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.error_code, result.code)));
            } else {
                emitter.onSuccess(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.down_micro_success));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Boolean> updateQueueEx(final long roomId, final int micPosition, final String key) {
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final SingleEmitter<Boolean> e) throws Exception {
                // micPosition is the queue key, and the argument named key is stored as its value;
                // true is passed through as the SDK's last argument.
                NIMChatRoomSDK.getChatRoomService().updateQueueEx(String.valueOf(roomId), String.valueOf(micPosition), key, true).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        e.onSuccess(true);
                    }

                    @Override
                    public void onFailed(int code) {
                        e.onError(new Exception(BasicConfig.INSTANCE.getString(com.dratavan.xchat_android_core.R.string.error_code, code)));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        e.onError(exception);
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //邀请进入PK队伍
    private void inviteInPKTeam(Map<String, RoomPKInvitedUpMicMember> invitedMembers) {
        // An invited member who is the current user is put on mic via updateOrUpMic. Event 51 is
        // posted for each invited member while the user is not on mic.
        for (Map.Entry<String, RoomPKInvitedUpMicMember> entry : invitedMembers.entrySet()) {
            RoomPKInvitedUpMicMember invitedMember = entry.getValue();
            if (String.valueOf(AuthModel.get().getCurrentUid()).equals(invitedMember.getUid())) {
                AvRoomModel.get().updateOrUpMic(invitedMember).subscribe();
            }
            if (!AvRoomDataManager.get().isOwnerOnMic()) {
                noticePKInviteUpMic(invitedMember.getUid());
            }
        }
    }

    //PK关闭后重置自己的麦上分组信息
    private void pkCloseUpdateSelfMicInfo() {
        // Only while on mic: the cached login user's group type is reset to 0, and the user's own
        // queue entry is rewritten with it.
        if (AvRoomDataManager.get().isOnMic(AuthModel.get().getCurrentUid())) {
            UserModel.get().getCacheLoginUserInfo().setGroupType(0);
            AvRoomModel.get().updateMyMicQueue(AvRoomDataManager.get().getMicPosition(AuthModel.get().getCurrentUid()),
                    String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()),
                    UserModel.get().getCacheLoginUserInfo()).subscribe();
        }
    }

    /**
     * Event 11 without an account.
     */
    public void noticeManagerChange() {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(11));
    }

    /**
     * 11 for an added manager, 12 for a removed one.
     */
    public void noticeManagerChange(boolean isAdd, String account) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(isAdd ? 11 : 12).setAccount(account));
    }

    public void noticeKickOutChatMember(ChatRoomKickOutEvent reason, String account) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(2).setReason(reason).setAccount(account));
    }

    private void noticeRoomMemberChange(boolean isAdd, String account) {
        // 22 for an entry, 23 for an exit.
        getChatRoomEventObservable().onNext(new RoomEvent().setAccount(account).setEvent(isAdd ? 22 : 23));
    }

    private void noticeChatMemberBlackAdd(String account) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(8).setAccount(account));
    }

    private void noticeUpMic(int index, String account) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(9).setMicPosition(index).setAccount(account));
    }

    private void noticeDownMic(String key, String account) {
        // The key is parsed back to an int; chatRoomMemberExit passes the slot's sparse-array key
        // as text.
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(6).setAccount(account).setMicPosition(Integer.valueOf(key)));
    }

    //麦位被他人占用
    private void noticeDownCrowdedMic(int index, String account) {
        // Event 25: a member was displaced from slot index by another member's OFFER.
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(25).setMicPosition(index).setAccount(account));
    }

    private void noticeInviteUpMic(int index, String account) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(5).setAccount(account).setMicPosition(index));
    }

    private void noticeKickDownMic(int index) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(4).setMicPosition(index));
    }

    //麦位状态变化
    private void noticeMicPosStateChange(int index, RoomQueueInfo roomQueueInfo) {
        // The index arrives already shifted by one from updateRoomQueueMicInfo.
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(7).setMicPosition(index).setRoomQueueInfo(roomQueueInfo));
    }

    public void noticeImNetReLogin(RoomQueueInfo roomQueueInfo, boolean isReLoginSuccess) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(24).setRoomQueueInfo(roomQueueInfo).setReLoginSuccess(isReLoginSuccess));
    }

    private void noticeRoomInfoUpdate(RoomInfo roomInfo) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(10).setRoomInfo(roomInfo));
    }

    private void noticeUpdateRoomInfo(CustomAttachment customAttachment) {
        // Event 3 here carries the attachment; noticeReceiverMessageImmediately uses the same code
        // with a message instead.
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(3).setCustomAttachment(customAttachment));
    }


    private void noticeAuctionStart(AuctionInfo info) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(17).setAuctionInfo(info));
    }

    private void noticeAuctionFinish(AuctionInfo info) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(18).setAuctionInfo(info));
    }

    private void noticeAuctionUpdate(AuctionInfo info) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(19).setAuctionInfo(info));
    }

    private void noticeQueueMemberInfoUpdate() {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(32));
    }

    //房间成员申请通知
    private void noticeMemberNewMessage(RoomMemberAttachment roomMemberAttachment) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(657).setRoomMemberAttachment(roomMemberAttachment));
    }

    //贵族进房
    private void noticeNobleMemberIn(NobleAttachment nobleMsgAttachment) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(30).setRoomNobleMsgAttachment(nobleMsgAttachment));
    }

    private void noticeOpenNoble(NobleAttachment nobleMsgAttachment) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(31).setRoomNobleMsgAttachment(nobleMsgAttachment));
    }

    private void noticeCarMemberIn(CarAttachment nobleMsgAttachment) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(33).setRoomCarMsgAttachment(nobleMsgAttachment));
    }

    private void noticeLuckyWheel(int event, ChatRoomMessage chatRoomMessage, CustomAttachment customAttachment) {
        // The event code comes from the caller: 55, 56 or 57 for the three sub types of 53.
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(event).setCustomAttachment(customAttachment)
                .setChatRoomMessage(chatRoomMessage));
    }

    private void noticeMagicBang(ChatRoomMessage chatRoomMessage, CustomAttachment customAttachment) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(58).setCustomAttachment(customAttachment)
                .setChatRoomMessage(chatRoomMessage));
    }

    private void noticePKInfo() {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(50));
    }

    private void noticePKInviteUpMic(String account) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(51).setAccount(account));
    }

    private void noticePKStart() {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(52));
    }


    /**
     * 需要立即展示的消息通过房间事件发送
     *
     * @param chatRoomMessage
     */
    private void noticeReceiverMessageImmediately(final ChatRoomMessage chatRoomMessage) {
        // Lines posted here reach subscribers of getChatRoomEventObservable as event 3, on the
        // posting thread, rather than through the buffered main-thread flowable.
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(3).setChatRoomMessage(chatRoomMessage));
    }

    //不经过过滤直接添加消息
    public void addCloseScreenMessages(final ChatRoomMessage chatRoomMessage) {
        // It also bypasses the closed-screen check, so lines can be added while isCloseScreen() is
        // true.
        noticeReceiverMessage(chatRoomMessage);
    }

    //房间内普通消息流
    private void noticeReceiverMessage(final ChatRoomMessage chatRoomMessage) {
        getChatRoomMsgPublisher().onNext(chatRoomMessage);
    }

    private void noticeBox(ChatRoomMessage chatRoomMessage) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(49)
                .setChatRoomMessage(chatRoomMessage));
    }

    private void noticeDragonBarStart(ChatRoomMessage chatRoomMessage, int gameEvent) {
        // gameEvent is the room event code itself: 45, 46 or 48, from case 25 of dealChatMessage.
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(gameEvent)
                .setChatRoomMessage(chatRoomMessage));
    }

    //添加收到的Message到记录中（关屏时不展示，过滤不需要的消息，空消息不展示）
    public void addMessages(final ChatRoomMessage chatRoomMessage) {
        //关屏时不展示
        if (AvRoomDataManager.get().mCurrentRoomInfo != null && AvRoomDataManager.get().mCurrentRoomInfo.isCloseScreen()) {
            return;
        }
        if (chatRoomMessage == null) return;
        // checkNoNeedMsg drops certain monster, kick and mic-kick lines by sub type.
        if (checkNoNeedMsg(chatRoomMessage)) return;
        // Lines go to the message subject, which is read through getChatRoomMsgFlowable.
        noticeReceiverMessage(chatRoomMessage);
    }

    //添加必须立即展示的Message到记录中
    public void addMessagesImmediately(final ChatRoomMessage chatRoomMessage) {
        //关屏时不展示
        if (AvRoomDataManager.get().mCurrentRoomInfo != null && AvRoomDataManager.get().mCurrentRoomInfo.isCloseScreen()) {
            return;
        }
        if (chatRoomMessage == null) return;
        if (checkNoNeedMsg(chatRoomMessage)) return;
        // Same filters as addMessages, but the line goes out as room event 3 for immediate
        // display.
        noticeReceiverMessageImmediately(chatRoomMessage);
    }

    private void noticeReceivedSingleMagic(MagicAttachment magicAttachment) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(39).setMagicReceivedInfo(magicAttachment.getMagicReceivedInfo()));
    }

    private void noticeReceivedAllMicMagic(MagicAllMicAttachment magicAttachment) {
        // Event 40 covers both all-mic and converted batch magic.
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(40).setMultiMagicReceivedInfo(magicAttachment.getMultiMagicReceivedInfo()));
    }

    private void noticeReceivedMonsterAward(AssistantAttachment magicAttachment) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(41).setMonsterAwardAttachment(magicAttachment));
    }

    private void noticeReceivedMonsterHuntingAttack(MonsterAttackAttachment attackAttachment) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(41).setMonsterAttackReceiveInfo(attackAttachment.getMonsterAttackReceiveInfo()));
    }

    private void noticeReceivedMonsterResult(MonsterHuntingResultAttachment resultAttachment) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(44).setMonsterHuntingResultAttachment(resultAttachment));
    }

    private void noticeReceivedMonsterStatus(MonsterStatusAttachment statusAttachment) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(43).setMonsterStatusAttachment(statusAttachment));
    }

    private void noticeReceivedKickRoom(RoomQueueMsgAttachment kickAttachment) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(200).setQueueMsgAttachment(kickAttachment));
    }

    private void noticeReceivedAddBlack(RoomQueueMsgAttachment kickAttachment) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(201).setQueueMsgAttachment(kickAttachment));
    }

    public void joinAvRoom() {
        // Does nothing without a current room. Event 1 is posted before the entry is reported to
        // the server.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) return;
        noticeEnterMessages();
        //进入房间,统计数量
        if (roomInfo != null) {
            long uid = AuthModel.get().getCurrentUid();
            // The server report's result is not used; only an error is logged.
            model.userRoomIn(String.valueOf(uid), roomInfo.getUid())
                    .subscribe(new BiConsumer<ServiceResult<RoomInfo>, Throwable>() {
                        @Override
                        public void accept(ServiceResult<RoomInfo> roomInfoServiceResult,
                                           Throwable throwable)
                                throws Exception {
                            if (throwable != null) {
                                AbsNimLog.e("IMNetEaseManager", "userroomin", throwable);
                            }
                        }
                    });
            // When the room's uid is the user's own, the open-room timing starts.
            if (roomInfo.getUid() == uid) {
                StatisticManager.Instance().onEventStart(BasicConfig.INSTANCE.getAppContext(),
                        StatisticsProtocol.Event.EVENT_OPENROOM, "开房");
            }
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_LIST_LABEL
                    , "区分房间标签:" + roomInfo.getRoomTag());
        }

        //开启停留时间打点
        StatisticManager.Instance().onEventStart(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_ROOM_LENGTH_OF_STAY_TIME, "在房间内停留时长");
        //进入房间统计
        Map<String, String> data = new HashMap<>(2);
        data.put("userUid", "" + AuthModel.get().getCurrentUid());
        data.put("roomUid", roomInfo != null ? "" + roomInfo.getUid() : "0");
        // Entry count statistics record the user uid and the room uid.
        StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_ENTER_ROOM_COUNT, "进入房间", data);
    }

    /**
     * Holder idiom: the JVM initializes Helper on first access to INSTANCE, so the manager is
     * built lazily and once, even when several threads make the first call together.
     */
    private static final class Helper {
        private static final IMNetEaseManager INSTANCE = new IMNetEaseManager();
    }

    private void noticeEnterMessages() {
        // Event 1 tells room subscribers that the user entered.
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(1));
    }
}
