/*
 * Manages gifts for chat rooms, private sends and the public chat hall. It keeps three in-memory
 * lists: the normal gift list (seeded from DemoCache, then refreshed from the server), the
 * backpack list and the radish gift list, and it sends gifts through Retrofit endpoints wrapped in
 * RxJava Singles. After a successful room or batch send, it lowers the local gold, radish or
 * backpack count and broadcasts a custom chat room message carrying the gift data. Gift
 * attachments from sent and received messages go into giftQueue, which UiHandler drains one entry
 * every 150 ms, turning each into a RoomEvent. Personal and chat hall sends instead map failure
 * codes to typed errors for the caller.
 */
package com.dratavan.xchat_android_core.gift;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.xchat_android_core.DemoCache;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.exception.UnKnowException;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftListInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiver;
import com.dratavan.xchat_android_core.gift.bean.GoldGiftNumBean;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.event.UpdateKnapEvent;
import com.dratavan.xchat_android_core.gift.exception.GiftOutOfDateException;
import com.dratavan.xchat_android_core.gift.toolbox.GiftToolbox;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GiftBatchAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MultiGiftAttachment;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.radish.RadishModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.RadishNotEnoughException;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.ApiCreator;
import com.dratavan.xchat_android_library.net.rx.callback.RequestCallback;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ParseUtils;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.DateUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 礼物相关
 */
public class GiftModel extends BaseModel implements IGiftModel {

    /**
     * Singleton instance. It is volatile so that the double-checked locking in get() cannot hand
     * another thread a reference to a partly built model.
     */
    private static volatile IGiftModel model;
    /**
     * Retrofit proxy for the private Api interface below. It is created once per model and shared
     * by every request method.
     */
    private final Api api = ApiCreator.create(Api.class);
    /**
     * Normal gift list. It starts from the copy saved by DemoCache and is replaced whenever
     * requestGiftInfos succeeds. It stays null only if neither source has produced data.
     */
    private GiftListInfo giftListInfo;
    /**
     * Backpack gifts. The field stays null until requestKnapGiftInfos succeeds, and getKnapList
     * uses that null as its "not loaded yet" signal.
     */
    private List<GiftInfo> knapList;
    /**
     * Radish gifts. The list is created lazily and refilled in place by requestRadishGiftList, so
     * a caller holding the list returned by getRadishGiftList sees later refreshes.
     */
    private List<GiftInfo> radishGiftList;
    /**
     * FIFO of gift attachments waiting to become room events. addGiftMessage appends to the back
     * and UiHandler removes from the front, one per tick.
     */
    private List<CustomAttachment> giftQueue = new ArrayList<>();
    /**
     * Paces the draining of giftQueue so that gift events reach listeners spaced out rather than
     * in a burst.
     */
    private UiHandler handler;

    /**
     * The cached list is read before anything else, so findGiftInfoById can resolve gifts before
     * the network answers. Both fetches below are fire-and-forget, and their results land only
     * through their doOnSuccess steps.
     */
    private GiftModel() {
        giftListInfo = DemoCache.readGiftList();
        requestGiftInfos().subscribe();
        // The Handler is built without a Looper argument, so it binds to the Looper of the thread
        // that first calls get().
        handler = new UiHandler(this);
        requestRadishGiftList().subscribe();
    }

    /**
     * Only the step from an empty queue to one entry posts a message; while entries remain,
     * UiHandler reposts itself. For example, when three attachments arrive together, only the
     * first posts, and they are handled at about 150, 300 and 450 ms.
     */
    private void addGiftMessage(CustomAttachment customAttachment) {
        giftQueue.add(customAttachment);
        if (giftQueue.size() == 1) {
            handler.sendEmptyMessageDelayed(0,150);
        }
    }

    /**
     * Lazily creates the singleton. The outer null check skips locking once the model exists, and
     * the inner check stops two racing threads from both constructing it.
     */
    public static IGiftModel get() {
        if (model == null) {
            synchronized (GiftModel.class) {
                if (model == null) {
                    model = new GiftModel();
                }
            }
        }

        return model;
    }

    //拼接接口，规划好接口以后在改
    private ServiceResult<GiftReceiveInfo> multiToSingleGiftReceiveInfoResult(ServiceResult<GiftMultiReceiverInfo> result) {
        // Reshapes a batch response, which the radish endpoint returns, into the single-receiver
        // form that personal and room sends return. Code and message are always copied; data is
        // filled only when the response carried some.
        ServiceResult<GiftReceiveInfo> info = new ServiceResult<>();
        info.setCode(result.getCode());
        info.setMessage(result.getMessage());
        GiftMultiReceiverInfo giftMultiReceiverInfo = result.getData();
        if (giftMultiReceiverInfo != null) {
            GiftReceiveInfo giftReceiveInfo = new GiftReceiveInfo();
            info.setData(giftReceiveInfo);
            giftReceiveInfo.setUid(giftMultiReceiverInfo.getUid());
            giftReceiveInfo.setGiftId(giftMultiReceiverInfo.getGiftId());
            giftReceiveInfo.setGiftNum(giftMultiReceiverInfo.getGiftNum());
            giftReceiveInfo.setNick(giftMultiReceiverInfo.getNick());
            giftReceiveInfo.setAvatar(giftMultiReceiverInfo.getAvatar());
            giftReceiveInfo.setGift(giftMultiReceiverInfo.getGift());
            // Only the first target user becomes the receiver. For targets [A, B], the target uid,
            // nick and avatar come from A, and B is dropped.
            if (!ListUtils.isEmpty(giftMultiReceiverInfo.getTargetUsers())) {
                GiftReceiver giftReceiver = giftMultiReceiverInfo.getTargetUsers().get(0);
                giftReceiveInfo.setTargetUid(giftReceiver.getUid());
                giftReceiveInfo.setTargetNick(giftReceiver.getNick());
                giftReceiveInfo.setTargetAvatar(giftReceiver.getAvatar());
            }
        }
        return info;
    }

    /**
     * Turns a queued attachment into a RoomEvent by its (first, second) pair, matching the pairs
     * the send methods build. First 3 is cast to GiftAttachment (event 34), (12, 121) to
     * MultiGiftAttachment (event 35) and (12, 123) to GiftBatchAttachment (event 53). Any other
     * second under first 12 is dropped. The casts rely on the attachment subclass matching its
     * pair.
     */
    private void parseChatRoomAttachment(CustomAttachment customAttachment) {
        if (customAttachment.getFirst() == 3) {
            GiftAttachment giftAttachment = (GiftAttachment) customAttachment;
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                    .setEvent(34)
                    .setGiftReceiveInfo(giftAttachment.getGiftReceiveInfo()));
        } else if (customAttachment.getFirst() == 12) {
            if (customAttachment.getSecond() == 121) {
                MultiGiftReceiveInfo tempInfo = ((MultiGiftAttachment) customAttachment).getMultiGiftReceiveInfo();
                IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                        .setEvent(35)
                        .setMultiGiftReceiveInfo(tempInfo));
            } else if (customAttachment.getSecond() == 123) {
                GiftMultiReceiverInfo tempInfo = ((GiftBatchAttachment) customAttachment).getGiftMultiReceiverInfo();
                IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                        .setEvent(53)
                        .setGiftMultiReceiverInfo(tempInfo));
            }
        }
    }

    /**
     * Returns a cold Single, so nothing is requested until someone subscribes. A successful result
     * replaces the in-memory list and saves it through DemoCache, and the constructor starts from
     * that saved copy next time. Errors are only printed.
     */
    private Single<ServiceResult<GiftListInfo>> requestGiftInfos() {
        return api.requestGiftInfos().compose(new Transformer<>())
                .doOnError(e -> e.printStackTrace())
                .doOnSuccess(giftListInfoServiceResult -> {
                    // A response with a failure code leaves both the in-memory and the saved list
                    // untouched.
                    if (giftListInfoServiceResult.isSuccess()) {
                        this.giftListInfo = giftListInfoServiceResult.getData();
                        DemoCache.saveGiftList(giftListInfo);
                    }
                });
    }

    /**
     * Broadcasts a batch gift as a (12, 123) GiftBatchAttachment to the current room. It returns
     * silently when the user is in no room or the body is null.
     */
    private void sendBatchGiftMessage(GiftMultiReceiverInfo body) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null || body == null) {
            return;
        }
        GiftBatchAttachment attachment = new GiftBatchAttachment(12, 123);
        Gson gson = new Gson();
        // The Gson round trip makes a deep copy, so nulling the avatars below shrinks only the
        // broadcast payload. The caller's body, which the log calls below still read, keeps its
        // avatars.
        GiftMultiReceiverInfo copy = gson.fromJson(gson.toJson(body), GiftMultiReceiverInfo.class);
        for (GiftReceiver info : copy.getTargetUsers()) {
            info.setAvatar(null);
        }
        attachment.setGiftMultiReceiverInfo(copy);
        // The local gift entry replaces the server's gift only when it exists and has a non-empty
        // giftUrl; otherwise the gift from the response stays.
        GiftInfo gift = findGiftInfoById(copy.getGiftId());
        copy.setGift(gift == null || TextUtils.isEmpty(gift.getGiftUrl()) ? copy.getGift() : gift);
        // The room id is turned into the string session id that the message builder expects.
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomInfo.getRoomId() + "", attachment);
        IMNetEaseManager.get().sendChatRoomMessage(message, new RequestCallback<ChatRoomMessage>() {
            @Override
            public void onSuccess(ChatRoomMessage param) {
                // On success the sender's own attachment is queued just like a received one, so
                // the sender also gets the room gift event. The message is then added to the local
                // message list.
                GiftModel.get().onSendRoomMessageSuccess(message);
                // 本地增加礼物消息
                IMNetEaseManager.get().addMessagesImmediately(message);

                // Verbose business log of the delivered gift. The receivers are written as the
                // JSON of the original target users.
                StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_VERBOSE, LogProtocol.Topic.TOPIC_BUSINESS_LOG, LogProtocol.Event.EVENT_GIFT_CHANNEL)
                        .append("result", "true")
                        .append("room_id", String.valueOf(roomInfo.getRoomId()))
                        .append("senderUid", String.valueOf(body.getUid()))
                        .append("receiveUid", new Gson().toJson(body.getTargetUsers()))
                        .append("number", String.valueOf(body.getGiftNum()))
                        .append("send_time", DateUtils.getCurrentTime()));
            }

            @Override
            public void onFail(int code, String error) {
                // A failed send is only logged at error level. No local event is queued and no
                // message is added to the list.
                StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_BUSINESS_LOG, LogProtocol.Event.EVENT_GIFT_CHANNEL)
                        .append("result", "false")
                        .append("room_id", String.valueOf(roomInfo.getRoomId()))
                        .append("senderUid", String.valueOf(body.getUid()))
                        .append("receiveUid", new Gson().toJson(body.getTargetUsers()))
                        .append("number", String.valueOf(body.getGiftNum()))
                        .append("send_time", DateUtils.getCurrentTime()));
            }
        });
    }

    /**
     * Broadcasts a single-receiver gift as a (3, 31) GiftAttachment, which parseChatRoomAttachment
     * later maps to event 34 when it is queued.
     */
    private void sendGiftMessage(GiftReceiveInfo body) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        long uid = AuthModel.get().getCurrentUid();

        if (roomInfo == null || body == null) {
            return;
        }
        GiftAttachment attachment = new GiftAttachment(3, 31);
        // The current login uid is stamped on the attachment as the sender, whatever uid the body
        // holds.
        attachment.setUid(uid + "");
        attachment.setGiftReceiveInfo(body);
        GiftInfo gift = findGiftInfoById(body.getGiftId());
        // Unlike the batch path, this changes the caller's body in place, because the gift is set
        // on the same object that was attached.
        body.setGift(gift == null || TextUtils.isEmpty(gift.getGiftUrl()) ? body.getGift() : gift);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomInfo.getRoomId() + "", attachment);
        // 发送聊天室消息
        IMNetEaseManager.get().sendChatRoomMessage(message, new RequestCallback<ChatRoomMessage>() {
            @Override
            public void onSuccess(ChatRoomMessage param) {
                // The attachment is queued and the message is added locally, in the same order as
                // the batch path.
                GiftModel.get().onSendRoomMessageSuccess(message);
                // 本地增加礼物消息
                IMNetEaseManager.get().addMessagesImmediately(message);
                // Logs the single target uid rather than a list.
                StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_VERBOSE, LogProtocol.Topic.TOPIC_BUSINESS_LOG, LogProtocol.Event.EVENT_GIFT_CHANNEL)
                        .append("result", "true")
                        .append("room_id", String.valueOf(roomInfo.getRoomId()))
                        .append("senderUid", String.valueOf(body.getUid()))
                        .append("receiveUid", String.valueOf(body.getTargetUid()))
                        .append("number", String.valueOf(body.getGiftNum()))
                        .append("send_time", DateUtils.getCurrentTime()));
            }

            @Override
            public void onFail(int code, String error) {
                // The failure path only logs; nothing is shown locally.
                StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_BUSINESS_LOG, LogProtocol.Event.EVENT_GIFT_CHANNEL)
                        .append("result", "false")
                        .append("room_id", String.valueOf(roomInfo.getRoomId()))
                        .append("senderUid", String.valueOf(body.getUid()))
                        .append("receiveUid", String.valueOf(body.getTargetUid()))
                        .append("number", String.valueOf(body.getGiftNum()))
                        .append("send_time", DateUtils.getCurrentTime()));
            }
        });
    }

    /**
     * Broadcasts a multi-receiver gift as a (12, 121) MultiGiftAttachment, used when each receiver
     * should get an individual effect. It returns silently outside a room or on a null body.
     */
    private void sendMultiGiftMessage(MultiGiftReceiveInfo body) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null || body == null) {
            return;
        }
        MultiGiftAttachment attachment = new MultiGiftAttachment(12, 121);
        attachment.setMultiGiftAttachment(body);
        GiftInfo gift = findGiftInfoById(body.getGiftId());
        // Same rule as the other send paths: a cached gift with a non-empty URL replaces the
        // server's gift on the body itself.
        body.setGift(gift == null || TextUtils.isEmpty(gift.getGiftUrl()) ? body.getGift() : gift);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomInfo.getRoomId() + "", attachment);
        IMNetEaseManager.get().sendChatRoomMessage(message, new RequestCallback<ChatRoomMessage>() {
            @Override
            public void onSuccess(ChatRoomMessage param) {
                // The sender's attachment is queued for event 35 and the message is added to the
                // local list.
                GiftModel.get().onSendRoomMessageSuccess(message);
                // 本地增加礼物消息
                IMNetEaseManager.get().addMessagesImmediately(message);

                StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_VERBOSE, LogProtocol.Topic.TOPIC_BUSINESS_LOG, LogProtocol.Event.EVENT_GIFT_CHANNEL)
                        .append("result", "true")
                        .append("room_id", String.valueOf(roomInfo.getRoomId()))
                        .append("senderUid", String.valueOf(body.getUid()))
                        .append("receiveUid", String.valueOf(body.getTargetUids()))
                        .append("number", String.valueOf(body.getGiftNum()))
                        .append("send_time", DateUtils.getCurrentTime()));
            }

            @Override
            public void onFail(int code, String error) {
                // The failure path only logs, and the receivers are written through getTargetUids.
                StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_BUSINESS_LOG, LogProtocol.Event.EVENT_GIFT_CHANNEL)
                        .append("result", "false")
                        .append("room_id", String.valueOf(roomInfo.getRoomId()))
                        .append("senderUid", String.valueOf(body.getUid()))
                        .append("receiveUid", String.valueOf(body.getTargetUids()))
                        .append("number", String.valueOf(body.getGiftNum()))
                        .append("send_time", DateUtils.getCurrentTime()));
            }
        });
    }

    /**
     * 用户添加新礼物成功的时候，将新礼物放到第一位，第二位
     *
     * @param giftInfo 新礼物
     */
    @Override
    public void addNewGift(GiftInfo giftInfo) {
        // Nothing is added unless the normal gift list is loaded and non-empty. This applies even
        // to radish gifts (consumeType 2), whose list is separate.
        if (giftInfo != null && giftListInfo != null && !ListUtils.isEmpty(giftListInfo.getGift())) {
            if (giftInfo.getConsumeType() == 1) {
                if (findGiftInfoById(giftInfo.getGiftId()) == null) {
                    // The new gift goes at index 1, right after the first entry. For example, [A,
                    // B, C] becomes [A, new, B, C]. The emptiness check above guarantees index 1
                    // is valid.
                    giftListInfo.getGift().add(1, giftInfo);
                    // The local insert shows at once, and the refetch then replaces the whole list
                    // with the server's version.
                    requestGiftInfos().subscribe();               //重新请求礼物列表(防止未更新)
                }
            } else if (giftInfo.getConsumeType() == 2) {
                if (findRadishGiftInfoById(giftInfo.getGiftId()) == null) {
                    if (radishGiftList == null) {
                        radishGiftList = new ArrayList<>();
                    }
                    // Radish gifts go to the front at index 0, and a refetch follows to match the
                    // server.
                    radishGiftList.add(0, giftInfo);
                    requestRadishGiftList().subscribe();               //重新请求萝卜礼物列表(防止未更新)
                }
            }
        }
    }

    @Override
    public boolean canSendGoldGiftOrNot(GiftInfo giftInfo) {
        // Only consumeType 3 counts as a gold gift. The argument is dereferenced, so it must not
        // be null.
        return giftInfo.getConsumeType() == 3;
    }

    @Override
    public boolean canUseNobleGiftOrNot(GiftInfo giftInfo) {
        // Returns false for a null gift and true for any gift that is not a noble gift. A noble
        // gift needs a logged-in uid, a cached user with noble info, and a noble level of at least
        // the gift's level. For example, a level 3 user with a level 5 gift gets false, and a
        // level 5 user gets true.
        if (giftInfo == null) return false;
        if (!giftInfo.isNobleGift()) return true;                             //不是贵族礼物直接送
        long uid = AuthModel.get().getCurrentUid();
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        boolean flag = false;
        // 是贵族礼物，启动贵族判断
        if (uid != 0 && null != userInfo && userInfo.getNobleInfo() != null) {
            //只有贵族等级大于等于使用礼物的等级
            if (userInfo.getNobleInfo().getLevel() >= giftInfo.getLevel())
                flag = true;
        }
        return flag;
    }

    @Override
    public GiftInfo findGiftInfoById(int id) {
        // Linear search of the normal list first, then the radish list; null when neither has the
        // id. The loop expects getGift() to be non-null whenever giftListInfo is set.
        if (giftListInfo != null) {
            for (int i = 0; i < giftListInfo.getGift().size(); i++) {
                GiftInfo giftInfo = giftListInfo.getGift().get(i);
                if (giftInfo.getGiftId() == id) {
                    return giftInfo;
                }
            }
        }
        return findRadishGiftInfoById(id);
    }

    @Override
    public GiftInfo findRadishGiftInfoById(int id) {
        if (radishGiftList != null) {
            for (int i = 0; i < radishGiftList.size(); i++) {
                GiftInfo giftInfo = radishGiftList.get(i);
                // Null entries in the radish list are skipped rather than dereferenced.
                if (giftInfo != null && giftInfo.getGiftId() == id) {
                    return giftInfo;
                }
            }
        }

        return null;
    }

    @Override
    public List<GiftInfo> getGiftInfosByType() {
        // Returns a new list holding only entries with giftType 2. For example, types [1, 2, 2]
        // give two entries.
        GiftListInfo giftListInfo = this.giftListInfo;
        if (giftListInfo != null) {
            if (giftListInfo.getGift() != null && this.giftListInfo.getGift().size() > 0) {
                List<GiftInfo> giftInfos = new ArrayList<>();
                for (int i = 0; i < this.giftListInfo.getGift().size(); i++) {
                    GiftInfo giftInfo = this.giftListInfo.getGift().get(i);
                    if (giftInfo.getGiftType() == 2) {
                        giftInfos.add(giftInfo);
                    }
                }

                return giftInfos;
            }
        }

        // When no list is loaded, or it is empty, a refetch is started and an empty list is
        // returned, so callers have to ask again after the fetch lands.
        requestGiftInfos().subscribe();

        return new ArrayList<>();
    }

    @Override
    public Single<ServiceResult<GoldGiftNumBean>> getGoldGiftNum() {
        // The uid and ticket are read when the call is made, not when the Single is subscribed.
        long uid = AuthModel.get().getCurrentUid();
        String ticket = AuthModel.get().getTicket();
        // The request runs on the IO scheduler and its result is delivered on the Android main
        // thread.
        return api.getGoldGiftNum(uid, ticket)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public List<GiftInfo> getKnapList() {
        if (knapList != null) {
            // Returns the cached list itself, not a copy.
            return knapList;
        } else {
            // Until the backpack has loaded, each call starts another fetch and returns a fresh
            // empty placeholder.
            requestKnapGiftInfos().subscribe();   //请求背包列表
            return new ArrayList<>();
        }
    }

    /**
     * 获取萝卜礼物列表
     *
     * @return 萝卜礼物列表
     */
    @Override
    public List<GiftInfo> getRadishGiftList() {
        // A null or empty list triggers a retry, but the current value is returned at once. That
        // value is null if no load succeeded and addNewGift never created the list.
        if (ListUtils.isEmpty(radishGiftList)) {
            //重试
            requestRadishGiftList().subscribe();
        }

        return radishGiftList;
    }


    /**
     * 接受到云信聊天室的信息时候调用，解析获取礼物数据
     *
     * @param messages 返回的消息
     */
    @Override
    public void onReceiveChatRoomMessages(List<ChatRoomMessage> messages) {
        // A null or empty batch is ignored. Otherwise each message is checked on its own, and only
        // gift attachments reach the queue.
        if (messages == null || messages.size() <= 0) {
            return;
        }
        for (IMMessage message : messages) {
            AbsNimLog.i("onReceiveChatRoomMessages", "count--->" + messages.size());
            // Only custom messages are considered, and the cast below expects every custom
            // attachment to be a CustomAttachment.
            if (message.getMsgType() == MsgTypeEnum.custom) {
                CustomAttachment customAttachment = (CustomAttachment) message.getAttachment();
                // First values 3 and 12 are the gift families that parseChatRoomAttachment knows;
                // other custom messages are ignored.
                if (customAttachment.getFirst() == 3 ||
                        customAttachment.getFirst() == 12) {
                    addGiftMessage(customAttachment);
                }
            }
        }
    }

    @Override
    public void onSendRoomMessageSuccess(ChatRoomMessage message) {
        // Applies the same filter as onReceiveChatRoomMessages, so the sender's own gift message
        // goes through the same queue and events as received ones.
        if (message.getMsgType() == MsgTypeEnum.custom) {
            CustomAttachment customAttachment = (CustomAttachment) message.getAttachment();
            if (customAttachment.getFirst() == 3 ||
                    customAttachment.getFirst() == 12) {
                addGiftMessage(customAttachment);
            }
        }
    }


    /**
     * 请求背包礼物列表
     *
     * @return 礼物请求
     */
    @Override
    public Single<ServiceResult<List<GiftInfo>>> requestKnapGiftInfos() {
        // Returns a cold Single for the current user's backpack, with the uid sent as a string.
        // knapList is replaced only when the response reports success.
        return api.getGiftKnapList(AuthModel.get().getCurrentUid() + "")
                .compose(new Transformer<>())
                .doOnSuccess(listServiceResult -> {
                    if (listServiceResult.isSuccess()) {
                        knapList = listServiceResult.getData();
                    }
                });
    }

    /**
     * 获取萝卜礼物列表
     *
     * @return 萝卜礼物请求
     */
    @Override
    public Single<List<GiftInfo>> requestRadishGiftList() {
        // Returns a cold Single for the radish gift list.
        return api.loadRadishGiftList()
                .compose(RxHelper.handleCommon(ArrayList::new))
                .doOnSuccess(giftInfos -> {
                    // The list is cleared and refilled rather than replaced, so its identity stays
                    // the same for holders. A null or empty result leaves the list empty.
                    if (radishGiftList == null) {
                        radishGiftList = new ArrayList<>();
                    }
                    radishGiftList.clear();
                    if (!ListUtils.isEmpty(giftInfos)) {
                        radishGiftList.addAll(giftInfos);
                    }
                });
    }

    @Override
    public Single<ServiceResult<GiftMultiReceiverInfo>> sendBatchGift(int giftId, int giftNum, final int price, List<Long> targetUids, long roomUid, String msg, boolean isKnap, boolean showIndividualEffect) {
        // Delegates with sendType 1, which is the plain gold path in sendBatchGiftV2.
        return sendBatchGiftV2(giftId, giftNum, price, targetUids, roomUid, msg, isKnap, 1, showIndividualEffect);
    }

    @Override
    public Single<ServiceResult<GiftMultiReceiverInfo>> sendBatchGiftV2(int giftId, int giftNum, final int price, List<Long> targetUids, long roomUid, String msg, boolean isKnap, int sendType, boolean showIndividualEffect) {
        // A null or empty receiver list fails at once, without any network call.
        if (targetUids == null || targetUids.size() <= 0) {
            return Single.error(new Throwable("targetUids is useless"));
        }
        long uid = AuthModel.get().getCurrentUid();
        // Joins the uids with commas and drops the trailing comma. For example, [5, 7] becomes
        // "5,7". Any exception is printed and the request still goes out with whatever was built.
        StringBuilder targetUidsString = new StringBuilder();
        try {
            for (int i = 0; i < targetUids.size(); i++) {
                targetUidsString.append(targetUids.get(i).longValue());
                targetUidsString.append(",");
            }
            targetUidsString.deleteCharAt(targetUidsString.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts with the gold batch endpoint; the branches below may replace it.
        Single<ServiceResult<GiftMultiReceiverInfo>> single = api.sendGiftToMultiPeople(giftId, giftNum, targetUidsString.toString(), uid, roomUid, msg);

        // isKnap takes priority over sendType: a backpack send with sendType 2 still goes to the
        // backpack endpoint. The radish call uses sendType field 3 and giftSource 1.
        if (isKnap) {
            single = api.sendPackageGiftToMultiPeople(giftId, giftNum, targetUidsString.toString(), uid, roomUid, msg);
        } else if (sendType == 2) {
            single = api.sendRadishGiftToMultiPeople(uid, targetUidsString.toString(), roomUid, giftId, giftNum, msg, 3, 1);
        }
        // Copy of sendType captured by the doOnSuccess lambda below.
        int finalSendType = sendType;

        return single
                .compose(new Transformer<>())
                .doOnSuccess(giftMultiReceiverInfoServiceResult -> {
                    // On success, the local balance drops by unit price times count times
                    // receivers. For example, price 10, giftNum 3 and two receivers take 60 gold.
                    // A backpack send instead posts UpdateKnapEvent with 3 × 2 = 6.
                    if (giftMultiReceiverInfoServiceResult.isSuccess()) {
                        if (isKnap) {
                            EventBus.getDefault().post(new UpdateKnapEvent(giftId, giftNum * targetUids.size()));
                        } else if (finalSendType == 2) {
                            RadishModel.get().minusRadish(price * giftNum * targetUids.size());
                        } else {
                            //金币减少
                            PayModel.get().minusGold(price * giftNum * targetUids.size());
                        }
                        GiftMultiReceiverInfo data = giftMultiReceiverInfoServiceResult.getData();
                        // When the returned gift id differs from the requested one, the local
                        // debit has already happened, but no room message is sent.
                        if (giftId != data.getGiftId()){
                            //防止因为网络延迟导致的脏数据
                            return;
                        }
                        // The sender uid in the server data is overwritten with the current login
                        // uid before broadcasting.
                        data.setUid(AuthModel.get().getCurrentUid());
                        // 等于1的情况就是单送
                        if(targetUids.size() == 1 && data.getTargetUsers().size() ==1){
                            sendGiftMessage(GiftToolbox.transformToGiftReceiveInfo(data));
                        }else if (showIndividualEffect) {
                            sendMultiGiftMessage(GiftToolbox.transformToMultiGiftReceiveInfo(data));
                        } else {
                            sendBatchGiftMessage(giftMultiReceiverInfoServiceResult.getData());
                        }
                    } else if (giftMultiReceiverInfoServiceResult.getCode() == 2103) {
                        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                                .setEvent(16));
                    } else if (881201 == giftMultiReceiverInfoServiceResult.getCode()) {
                        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                                .setEvent(54));
                    } else if (giftMultiReceiverInfoServiceResult.getCode() == 8000) {
                        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                                .setEvent(36)
                                .setMessage(giftMultiReceiverInfoServiceResult.getMessage()));
                        // For code 8000, sendType 1 refreshes the normal list and sendType 2 the
                        // radish list. Other sendType values refresh nothing.
                        if (sendType == 1) {
                            requestGiftInfos().subscribe();
                        } else if (sendType == 2) {
                            requestRadishGiftList().subscribe();
                        }
                    }
                });
    }

    /**
     * 专门给金币礼物赠送某人
     *
     * @param targetUid 赠送目标用户uid
     * @param roomUid   房间uid
     * @param giftId    礼物id
     * @param giftNum   礼物数量
     * @return 礼物请求
     */
    @Override
    public Single<ServiceResult<String>> sendGoldGiftToMultiPeople(String targetUid, String roomUid, int giftId, int giftNum) {
        // Passes targetUid and roomUid through unchanged as strings. This path does no local debit
        // and no room message; the caller handles the result.
        long uid = AuthModel.get().getCurrentUid();
        String ticket = AuthModel.get().getTicket();
        return api.sendGoldGiftToMultiPeople(uid, targetUid, roomUid, giftId, giftNum, ticket)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ServiceResult<GiftReceiveInfo>> sendPersonalGift(int giftId, long targetUid, int giftNum, String msg, boolean isKnap, int sendType) {
        // Personal sends use type 2 with no room. The gold endpoint gets a null roomUid, and the
        // backpack endpoint, whose roomUid is a primitive, gets 0.
        long uid = AuthModel.get().getCurrentUid();                               //当前UID
        String ticket = AuthModel.get().getTicket();                              //ticket
        Single<ServiceResult<GiftReceiveInfo>> single = api.sendGift(giftId, targetUid, uid, giftNum, ticket, 2, null, msg);
        if (isKnap) {
            single = api.sendRoomKnapGift(giftId, targetUid, uid, giftNum, ticket, 2, 0, msg);
        } else if (sendType == 2) {
            // The radish endpoint is called with sendType field 2 and giftSource 1, and its batch
            // response is reshaped into the single-receiver form.
            single = api.sendRadishGiftToMultiPeople(uid, String.valueOf(targetUid), null, giftId, giftNum, msg, 2, 1)
                    .flatMap(result -> Single.just(multiToSingleGiftReceiveInfoResult(result)));
        }
        return single
                .compose(new Transformer<>())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        if (giftId == result.getData().getGiftId()) {
                            return Single.just(result);
                        }
                    } else {
                        if (result.getCode() == 2103) {
                            return Single.error(new BalanceNotEnoughExeption(result.getMessage()));
                        } else if (result.getCode() == 8000) {
                            return Single.error(new GiftOutOfDateException(result.getMessage()));
                        } else if (881201 == result.getCode()) {
                            return Single.error(new RadishNotEnoughException(result.getMessage()));
                        }
                    }
                    return Single.error(new UnKnowException());
                });
    }

    @Override
    public Single<ServiceResult<GiftReceiveInfo>> sendPersonalGiftInPublicChatHall(int giftId, long targetUid, int giftNum, String msg, boolean isKnap, int sendType) {
        // Chat hall sends use type 5 and the hall uid as the room. Long.parseLong runs while the
        // Single is assembled, so a non-numeric hall uid throws NumberFormatException to the
        // caller directly.
        long uid = AuthModel.get().getCurrentUid();                               //当前UID
        String ticket = AuthModel.get().getTicket();                              //ticket

        Single<ServiceResult<GiftReceiveInfo>> single = api.sendGift(giftId, targetUid,
                uid, giftNum, ticket, 5, Long.parseLong(InitialModel.get().getPublicChatHallUid()), msg);
        if (isKnap) {
            single = api.sendRoomKnapGift(giftId, targetUid,
                    uid, giftNum, ticket, 5, Long.parseLong(InitialModel.get().getPublicChatHallUid()), msg);
        } else if (sendType == 2) {
            // The radish path parses the hall uid through ParseUtils instead, with sendType field
            // 5.
            single = api.sendRadishGiftToMultiPeople(uid, String.valueOf(targetUid), ParseUtils.parseLong(InitialModel.get().getPublicChatHallUid()), giftId, giftNum, msg, 5, 1)
                    .flatMap(result -> Single.just(multiToSingleGiftReceiveInfoResult(result)));
        }
        return single
                .compose(new Transformer<>())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        if (giftId == result.getData().getGiftId()) {
                            return Single.just(result);
                        }
                    } else {
                        if (result.getCode() == 2103) {
                            return Single.error(new BalanceNotEnoughExeption(result.getMessage()));
                        } else if (result.getCode() == 8000) {
                            return Single.error(new GiftOutOfDateException(result.getMessage()));
                        } else if (881201 == result.getCode()) {
                            return Single.error(new RadishNotEnoughException(result.getMessage()));
                        }
                    }
                    return Single.error(new UnKnowException());
                });
    }

    @Override
    public Single<ServiceResult<GiftReceiveInfo>> sendRoomGift(int giftId, long targetUid, long roomUid, int giftNum, final int price, String msg, boolean isKnap, int sendType) {
        // Room sends apply side effects in doOnSuccess and pass the raw result on, instead of
        // turning failures into errors.
        long uid = AuthModel.get().getCurrentUid();                               //当前UID
        String ticket = AuthModel.get().getTicket();                              //ticket
        // Type 1 when the receiver is the room owner, otherwise 3. For example, targetUid 100 with
        // roomUid 100 gives 1.
        int type = targetUid == roomUid ? 1 : 3;
        Single<ServiceResult<GiftReceiveInfo>> single = api.sendGift(giftId, targetUid,
                uid, giftNum, ticket, type, roomUid, msg);
        if (isKnap) {
            single = api.sendRoomKnapGift(giftId, targetUid,
                    uid, giftNum, ticket, type, roomUid, msg);
        } else if (sendType == 2) {
            // The radish path uses sendType field 3, the same as the batch radish send, and its
            // result is reshaped to a single receiver.
            single = api.sendRadishGiftToMultiPeople(uid, String.valueOf(targetUid),
                    roomUid, giftId, giftNum, msg, 3, 1)
                    .flatMap(result -> Single.just(multiToSingleGiftReceiveInfoResult(result)));
        }
        return single
                .compose(new Transformer<>())
                .doOnSuccess(result -> {
                    // The debit happens before the gift id check. For example, price 20 and
                    // giftNum 2 take 40 gold or radish, and a backpack send posts UpdateKnapEvent
                    // with 2.
                    if (result.isSuccess()) {
                        if (isKnap) {
                            //背包礼物使用数量减少
                            EventBus.getDefault().post(new UpdateKnapEvent(giftId, giftNum));
                        } else if (sendType == 2) {
                            RadishModel.get().minusRadish(price * giftNum);
                        } else {
                            //金币减少
                            PayModel.get().minusGold(price * giftNum);
                        }

                        // The room message goes out only when the server echoes the requested gift
                        // id.
                        if (giftId == result.getData().getGiftId()) {
                            //防止因为网络延迟导致的脏数据
                            sendGiftMessage(result.getData());
                        }
                    } else if (result.getCode() == 2103) {
                        // Failure codes post the same events as the batch path: 16 for 2103, 54
                        // for 881201, and 36 plus a list refresh for 8000.
                        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                                .setEvent(16));
                    } else if (881201 == result.getCode()) {
                        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                                .setEvent(54));
                    } else if (result.getCode() == 8000) {
                        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                                .setEvent(36).setMessage(result.getMessage()));
                        if (sendType == 1) {
                            requestGiftInfos().subscribe();
                        } else if (sendType == 2) {
                            requestRadishGiftList().subscribe();
                        }
                    } else {
                        // Any other failure shows the server's error message as a short Toast in
                        // the application context.
                        Toast.makeText(BasicConfig.INSTANCE.getAppContext(),
                                result.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Retrofit endpoint definitions. The form-encoded POSTs send each parameter as a form field,
     * and a null boxed roomUid, used by personal sends, is left out of the body.
     */
    private interface Api {
        /**
         * 请求礼物列表
         */
        @GET("/gift/listV2")
        Single<ServiceResult<GiftListInfo>> requestGiftInfos();

        /**
         * 房间或私聊 送礼物
         */
        @FormUrlEncoded
        @POST("/gift/sendV3")
        Single<ServiceResult<GiftReceiveInfo>> sendGift(@Field("giftId") int giftId,
                                                        @Field("targetUid") long targetUid,
                                                        @Field("uid") long uid, @Field("giftNum") int giftNum,
                                                        @Field("ticket") String ticket,
                                                        @Field("type") int type,
                                                        @Field("roomUid") Long roomUid,
                                                        @Field("msg") String msg);


        /**
         * 房间内或私聊 多送礼物
         */
        @FormUrlEncoded
        @POST("/gift/batch/send")
        Single<ServiceResult<GiftMultiReceiverInfo>> sendGiftToMultiPeople(@Field("giftId") int giftId,
                                                                            @Field("giftNum") int giftNum,
                                                                            @Field("targetUids") String targetUids,
                                                                            @Field("uid") long uid,
                                                                            @Field("roomUid") long roomUid,
                                                                            @Field("msg") String msg);

        /**
         * 专门给金币群赠送
         *
         * @param uid       赠送人用户uid
         * @param targetUid 被赠送人用户uid
         * @param roomUid   房间uid
         * @param giftId    礼物Id
         * @param giftNum   礼物数量
         * @param ticket    ticket
         */
        @FormUrlEncoded
        @POST("/gift/charge/send")
        Single<ServiceResult<String>> sendGoldGiftToMultiPeople(@Field("uid") long uid,
                                                                @Field("targetUid") String targetUid,
                                                                @Field("roomUid") String roomUid,
                                                                @Field("giftId") int giftId,
                                                                @Field("giftNum") int giftNum,
                                                                @Field("ticket") String ticket);

        /**
         * 背包礼物获取
         */
        @GET("backpack/listUserBackpack")
        Single<ServiceResult<List<GiftInfo>>> getGiftKnapList(@Query("uid") String uid);

        /**
         * 房间内 多送背包礼物
         */
        @FormUrlEncoded
        @POST("gift/batch/send/backpack")
        Single<ServiceResult<GiftMultiReceiverInfo>> sendPackageGiftToMultiPeople(@Field("giftId") int giftId,
                                                                                   @Field("giftNum") int giftNum,
                                                                                   @Field("targetUids") String targetUids,
                                                                                   @Field("uid") long uid,
                                                                                   @Field("roomUid") long roomUid,
                                                                                   @Field("msg") String msg);

        /**
         * 发送背包房间礼物
         */
        @FormUrlEncoded
        @POST("/gift/sendBackpackGift")
        Single<ServiceResult<GiftReceiveInfo>> sendRoomKnapGift(@Field("giftId") int giftId,
                                                                 @Field("targetUid") long targetUid,
                                                                 @Field("uid") long uid,
                                                                 @Field("giftNum") int giftNum,
                                                                 @Field("ticket") String ticket,
                                                                 @Field("type") int type,
                                                                 @Field("roomUid") long roomUid,
                                                                 @Field("msg") String msg);

        /**
         * 获取金币群类型的礼物数量
         *
         * @param uid    用户的 uid
         * @param ticket 用户的 ticket
         * @return 金币 type 的礼物清单
         */
        @FormUrlEncoded
        @POST("/gift/charge/getAlternativeChargeGold")
        Single<ServiceResult<GoldGiftNumBean>> getGoldGiftNum(@Field("uid") long uid,
                                                              @Field("ticket") String ticket);


        /**
         * 获取萝卜礼物列表
         */
        @GET("gift/radish/list")
        Single<ServiceResult<List<GiftInfo>>> loadRadishGiftList();


        /**
         * 萝卜礼物发送
         */
        @FormUrlEncoded
        @POST("/gift/radish/send")
        Single<ServiceResult<GiftMultiReceiverInfo>> sendRadishGiftToMultiPeople(@Field("uid") long uid,
                                                                                  @Field("targetUids") String targetUids,
                                                                                  @Field("roomUid") Long roomUid,
                                                                                  @Field("giftId") int giftId,
                                                                                  @Field("giftNum") int giftNum,
                                                                                  @Field("msg") String msg,
                                                                                  @Field("sendType") int sendType,
                                                                                  @Field("giftSource") int giftSource);


    }

    /**
     * Drains giftQueue on the Looper it was created on. It holds the model through a weak
     * reference and does nothing once that reference is cleared.
     */
    private static class UiHandler extends Handler {
        WeakReference<GiftModel> mReference;

        UiHandler(GiftModel commentModel) {
            mReference = new WeakReference<>(commentModel);
        }

        @Override public void handleMessage(Message msg) {
            // When the model has been collected, the message is dropped and no repost happens, so
            // draining stops.
            GiftModel model = mReference.get();
            if (model == null) {
                return;
            }
            super.handleMessage(msg);
            if (model.giftQueue.size() > 0) {
                // Removes exactly one attachment per message, oldest first, so events keep their
                // arrival order.
                CustomAttachment attachment = model.giftQueue.remove(0); //返回队列头部元素并在队列中删除
                if (attachment != null) {
                    model.parseChatRoomAttachment(attachment);
                }
            }
            // Reposts while entries remain. Together with addGiftMessage posting only on the
            // empty-to-one step, this keeps one drain chain running at a time.
            if (model.giftQueue.size() > 0) {
                sendEmptyMessageDelayed(0, 150);
            }
        }
    }
}
