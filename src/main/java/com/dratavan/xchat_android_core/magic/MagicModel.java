/*
 * Wraps the server's magic endpoints and the chat-room messages that announce magic to a room. A
 * magic catalog is fetched when the singleton is built and cached in mMagicInfos. sendMagic and
 * sendBatchMagic look up the chosen item there, call the server, copy the item's animation fields
 * onto the reply, lower the local balance and then send a custom room message. Each sent message's
 * attachment joins magicQueue, and UiHandler drains that queue one entry every 150 ms, turning
 * each into a RoomEvent on the room event stream. Both send methods fail with UnKnowException
 * while the catalog lookup returns null.
 */
package com.dratavan.xchat_android_core.magic;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.exception.UnKnowException;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicAllMicAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicBatchAttachment;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicMultiReceiverInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.dratavan.xchat_android_core.magic.bean.MultiMagicReceivedInfo;
import com.dratavan.xchat_android_core.magic.exception.MagicOutOfDateException;
import com.dratavan.xchat_android_core.magic.toolbox.MagicToolbox;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_library.net.http.ApiFactory;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 魔法--模块
 */
public class MagicModel extends BaseModel implements IMagicModel {

    /**
     * Lazily created singleton; volatile so the double-checked locking in get() publishes a fully
     * constructed instance.
     */
    private static volatile IMagicModel model;
    private Api api;
    /**
     * Catalog cache written only by getRemoteMagicList's doOnSuccess. Until a fetch succeeds it is
     * null, so getLocalMagicList falls back to the network and getMagicInfo returns null.
     */
    private List<MagicInfo> mMagicInfos;
    /**
     * 魔法队列
     */
    private List<CustomAttachment> magicQueue = new ArrayList<>();

    private MagicModel() {
        api = ApiFactory.create(Api.class);
        // Fire-and-forget subscription that warms the cache before the first send; only the
        // doOnSuccess side effect of this Single matters.
        getRemoteMagicList().subscribe();
        // Handler's no-argument constructor takes the current thread's looper, so queued magic is
        // dispatched on the thread that first called get().
        handler = new UiHandler(this);
    }


    /**
     * Returns a new list of the entries whose isNobleMagic is false, and a null input gives an
     * empty list. Every input entry, kept or dropped, has its magic type set to 0 in place. For
     * example, four entries with one noble give three.
     */
    private List<MagicInfo> filterNobleMagic(List<MagicInfo> magicInfo) {
        List<MagicInfo> magicInfoList = new ArrayList<>();
        if (magicInfo == null) return magicInfoList;
        for (int i = 0; i < magicInfo.size(); i++) {
            magicInfo.get(i).setMagicType(0);
            if (!magicInfo.get(i).isNobleMagic()) {
                magicInfoList.add(magicInfo.get(i));
            }
        }
        return magicInfoList;
    }


    /**
     * The unlocked first check skips the lock once the instance exists. The check inside the lock
     * stops two racing threads from each building one.
     */
    public static IMagicModel get() {
        if (model == null) {
            synchronized (MagicModel.class) {
                if (model == null) {
                    model = new MagicModel();
                }
            }
        }
        return model;
    }

    /**
     * Called in the BiConsumer form of subscribe, where one of message or throwable is set. A sent
     * message is added to the local message list at once and then queued for playback; a failure
     * is only printed.
     */
    private void onSendMagicMessage(ChatRoomMessage message, Throwable throwable) {
        if (message != null) {
            IMNetEaseManager.get().addMessagesImmediately(message);
            onSendRoomMessageSuccess(message);
        } else {
            throwable.printStackTrace();
        }
    }

    /**
     * Only custom messages whose attachment has first-level type 16 enter the queue; all other
     * messages pass through untouched.
     */
    private void onSendRoomMessageSuccess(ChatRoomMessage message) {
        if (message.getMsgType() == MsgTypeEnum.custom) {
            CustomAttachment attachment = (CustomAttachment) message.getAttachment();
            if (attachment.getFirst() == 16) //魔法
            {
                //如果是魔法优先处理魔法
                magicQueue.add(attachment);
                // Only the add that takes the queue from empty to one entry schedules the handler,
                // because a running drain reschedules itself while entries remain. Scheduling on
                // every add would start parallel chains and break the 150 ms spacing.
                if (magicQueue.size() == 1) {
                    handler.sendEmptyMessageDelayed(0, 150);
                }
            }
        }
    }

    /**
     * 解析房间自定义Attachment
     */
    private void parseChatRoomAttachment(CustomAttachment customAttachment) {
        // The second-level type picks the subclass to cast to and the RoomEvent to post. Type 161
        // posts a single receiver as event 39. Types 162 and 163 both post event 40 with
        // multi-receiver info, and 163 is first converted through MagicToolbox. Any other second
        // type is dropped.
        if (customAttachment.getFirst() != 16) return;
        if (customAttachment.getSecond() == 161) {
            MagicAttachment magicAttachment = (MagicAttachment) customAttachment;
            // 下发给房间所有用户信息
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(
                    new RoomEvent().setEvent(39)
                            .setMagicReceivedInfo(magicAttachment.getMagicReceivedInfo()));
        } else if (customAttachment.getSecond() == 162) {
            MagicAllMicAttachment magicAttachment = (MagicAllMicAttachment) customAttachment;
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(
                    new RoomEvent().setEvent(40)
                            .setMultiMagicReceivedInfo(magicAttachment.getMultiMagicReceivedInfo()));
        } else if (customAttachment.getSecond() == 163) {
            MagicBatchAttachment magicAttachment = (MagicBatchAttachment) customAttachment;
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(
                    new RoomEvent().setEvent(40)
                            .setMultiMagicReceivedInfo(MagicToolbox.transformToMultiMagicReceivedInfo(magicAttachment.getMagicMultiReceiverInfo())));
        }
    }

    /**
     * Serves the cached catalog when it has at least one entry; otherwise it returns the network
     * Single, whose success also refills the cache.
     */
    @Override
    public Single<List<MagicInfo>> getLocalMagicList() {
        if (!ListUtils.isListEmpty(mMagicInfos)) {
            return Single.just(mMagicInfos);
        }
        return getRemoteMagicList();
    }

    @Nullable
    @Override
    public MagicInfo getMagicInfo(int giftId) {
        if (ListUtils.isListEmpty(mMagicInfos)) return null;
        // indexOf compares with equals against a probe built from giftId, so the match depends on
        // how MagicInfo defines equality for that probe.
        int index = mMagicInfos.indexOf(new MagicInfo(giftId));
        if (index == -1) return null;
        return mMagicInfos.get(index);

    }

    /**
     * Each call makes a new request, sent only when the returned Single is subscribed.
     */
    @Override
    public Single<List<MagicInfo>> getRemoteMagicList() {
        return api.getMagicList()
                .compose(new Transformer<>())
                .flatMap(serviceResult -> {
                    // A null result, a success with null data and any non-success each become an
                    // error with a localized message, and the last one is formatted with the
                    // server code. Only a success with data emits the filtered list.
                    if (serviceResult == null) {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.magic_list_null_unkonwn)));
                    } else if (serviceResult.isSuccess() && serviceResult.getData() != null) {
                        return Single.just(filterNobleMagic(serviceResult.getData()));
                    } else if (serviceResult.isSuccess() && serviceResult.getData() == null) {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.magic_list_null_null)));
                    }
                    return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.magic_list_null_code, serviceResult.getCode())));
                })
                .doOnSuccess(it -> {
                    // Stores a fresh non-noble list as the catalog that getMagicInfo and
                    // getLocalMagicList read.
                    mMagicInfos = filterNobleMagic(it);

                });
    }

    /**
     * Requests the wall with orderType 1 and maps the reply the same way as the catalog fetch, but
     * returns the data unfiltered and does not cache it.
     */
    @Override
    public Single<List<MagicInfo>> getTargetMagicWall(long userId) {
        return api.getReceivedMagicList(userId, 1)
                .compose(new Transformer<>())
                .flatMap(serviceResult -> {
                    if (serviceResult == null) {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.magic_wall_list_null_unkonwn)));
                    } else if (serviceResult.isSuccess() && serviceResult.getData() != null) {
                        return Single.just(serviceResult.getData());
                    } else if (serviceResult.isSuccess() && serviceResult.getData() == null) {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.magic_wall_list_null_null)));
                    }
                    return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.magic_wall_list_null_code, serviceResult.getCode())));
                });
    }

    /**
     * Checks the item, the receivers and the current room before any network call, then sends the
     * batch request. On success it lowers the balance and sends a room message; isAllMic chooses
     * the all-mic attachment over the batch one.
     */
    @Override
    public Single<MagicMultiReceiverInfo> sendBatchMagic(int giftId, int giftNumber, final List<Long> receiverUids, final boolean isAllMic) {
        final MagicInfo magicInfo = getMagicInfo(giftId);
        // An unknown gift id, a null list or an empty list all fail fast with UnKnowException. The
        // emptiness check also keeps the comma trimming below from running on an empty builder.
        if (magicInfo == null || receiverUids == null || receiverUids.size() <= 0) {
            return Single.error(new UnKnowException());
        }

        //发送者id
        long uid = AuthModel.get().getCurrentUid();
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return Single.error(new UnKnowException());
        }

        //房主uid
        long roomId = AvRoomDataManager.get().mCurrentRoomInfo.getUid();

        //1. 链接uid
        StringBuilder stringBuilder = new StringBuilder();
        // Joins receiver ids with commas: [5, 7, 9] builds "5,7,9," and deleteCharAt trims it to
        // "5,7,9".
        for (int i = 0; i < receiverUids.size(); i++) {
            stringBuilder.append(receiverUids.get(i));
            stringBuilder.append(",");
        }
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);

        // roomId holds the room owner's uid and is sent as the roomUid field; unlike sendMagic, no
        // ticket is sent.
        return api
                .sendBatchMagic(uid, roomId, stringBuilder.toString(), giftId, giftNumber)
                .compose(new Transformer<>())
                .flatMap(serviceResult -> {
                    // On success the reply gets the catalog entry's path animation, explode
                    // animation and position before it is emitted. Code 2103 becomes
                    // BalanceNotEnoughExeption and 8000 becomes MagicOutOfDateException, each with
                    // the server message. Any other failure, including a success with null data,
                    // becomes UnKnowException.
                    final MagicMultiReceiverInfo magicMultiReceiverInfo = serviceResult.getData();
                    if (serviceResult.isSuccess() && magicMultiReceiverInfo != null) {
                        magicMultiReceiverInfo.setPathAnim(magicInfo.getPathAnim());
                        magicMultiReceiverInfo.setExplodeAnim(magicInfo.getExplodeAnim());
                        magicMultiReceiverInfo.setPosition(magicInfo.getPosition());
                        return Single.just(magicMultiReceiverInfo);
                    } else if (serviceResult.getCode() == 2103) {
                        return Single.error(new BalanceNotEnoughExeption(serviceResult.getMessage()));
                    } else if (serviceResult.getCode() == 8000) {
                        return Single.error(new MagicOutOfDateException(serviceResult.getMessage()));
                    } else {
                        return Single.error(new UnKnowException());
                    }
                }).doOnSuccess(new Consumer<MagicMultiReceiverInfo>() {
                    @Override
                    public void accept(MagicMultiReceiverInfo magicMultiReceiverInfo) throws Exception {
                        // The local balance drops by price times copies times receiver count, as
                        // the server charges, for example 10 × 2 × 3 = 60. sendBatchMagicMessage is
                        // invoked in both branches of the ternary, but only the chosen Single is
                        // subscribed.
                        PayModel.get().minusGold(magicInfo.getPrice() * giftNumber * receiverUids.size());
                        //多人发送
                        Single<ChatRoomMessage> singleZ = sendBatchMagicMessage(magicMultiReceiverInfo);
                        (isAllMic
                                ? sendMultiMagicMessage(MagicToolbox.transformToMultiMagicReceivedInfo(magicMultiReceiverInfo))
                                : singleZ).subscribe((message, throwable) -> {
                            // The room-message result runs through onSendMagicMessage on its own
                            // subscription, so a failed message send does not turn the already
                            // successful batch Single into an error.
                            MagicModel.this.onSendMagicMessage(message, throwable);
                        });
                    }
                });
    }


    /**
     * 发送魔法
     *
     * @param magicId     giftId
     * @param receiverUid 用户id
     */
    @Override
    public Single<MagicReceivedInfo> sendMagic(int magicId, long receiverUid) {
        // Same checks and reply mapping as sendBatchMagic, but for one receiver, and this endpoint
        // also carries the login ticket.
        MagicInfo magicInfo = getMagicInfo(magicId);
        if (magicInfo == null) {
            return Single.error(new UnKnowException());
        }
        long uid = AuthModel.get().getCurrentUid();
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return Single.error(new UnKnowException());
        }
        long roomUid = AvRoomDataManager.get().mCurrentRoomInfo.getUid();
        String ticket = AuthModel.get().getTicket();
        return api.sendSingleMagic(uid, receiverUid, magicId, roomUid, ticket).compose(new Transformer<>())
                .flatMap(result -> {
                    MagicReceivedInfo magicReceivedInfo = result.getData();
                    if (result.isSuccess() && magicReceivedInfo != null) {
                        magicReceivedInfo.setPathAnim(magicInfo.getPathAnim());
                        magicReceivedInfo.setExplodeAnim(magicInfo.getExplodeAnim());
                        magicReceivedInfo.setPosition(magicInfo.getPosition());
                        return Single.just(magicReceivedInfo);
                    } else if (result.getCode() == 2103) {
                        return Single.error(new BalanceNotEnoughExeption(result.getMessage()));
                    } else if (result.getCode() == 8000) {
                        return Single.error(new MagicOutOfDateException(result.getMessage()));
                    } else {
                        return Single.error(new UnKnowException());
                    }
                })
                .doOnSuccess(new Consumer<MagicReceivedInfo>() {
                    @Override
                    public void accept(MagicReceivedInfo magicReceivedInfo) throws Exception {
                        // One copy for one receiver, so the balance drops by the bare price: a
                        // price of 10 lowers it by 10.
                        PayModel.get().minusGold(magicInfo.getPrice());
                        get().sendSingleMagicMessage(magicReceivedInfo)
                                .subscribe((message, throwable) -> {
                                    MagicModel.this.onSendMagicMessage(message, throwable);
                                });
                    }
                });
    }

    /**
     * Builds a magic attachment stamped with the sender uid and sends it as a custom message to
     * the current room id as a string. It fails with a localized error when no room is current or
     * the info is null.
     */
    @Override
    public Single<ChatRoomMessage> sendSingleMagicMessage(MagicReceivedInfo receivedInfo) {
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo == null || receivedInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.room_or_magic_info_null)));
        }
        long uid = AuthModel.get().getCurrentUid();
        MagicAttachment magicAttachment = new MagicAttachment();
        magicAttachment.setUid(String.valueOf(uid));
        magicAttachment.setMagicReceivedInfo(receivedInfo);

        ChatRoomMessage chatRoomMessage =
                ChatRoomMessageBuilder.createChatRoomCustomMessage(currentRoomInfo.getRoomId() + "", magicAttachment);
        return IMNetEaseManager.get().sendChatRoomMessage(chatRoomMessage, false);
    }

    /**
     * 发送自定义全麦消息
     *
     * @param multiMagicReceivedInfo
     */
    private Single<ChatRoomMessage> sendMultiMagicMessage(MultiMagicReceivedInfo multiMagicReceivedInfo) {
        // Same steps as sendSingleMagicMessage, but it wraps multi-receiver info in an all-mic
        // attachment.
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo == null || multiMagicReceivedInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.room_or_magic_info_null)));
        }
        long uid = AuthModel.get().getCurrentUid();
        MagicAllMicAttachment magicAttachment = new MagicAllMicAttachment();
        magicAttachment.setUid(String.valueOf(uid));
        magicAttachment.setMultiMagicReceivedInfo(multiMagicReceivedInfo);

        ChatRoomMessage chatRoomMessage =
                ChatRoomMessageBuilder.createChatRoomCustomMessage(currentRoomInfo.getRoomId() + "", magicAttachment);
        return IMNetEaseManager.get().sendChatRoomMessage(chatRoomMessage, false);
    }

    /**
     * Batch variant: the attachment gets only the multi-receiver info, with no sender uid written
     * into it.
     */
    private Single<ChatRoomMessage> sendBatchMagicMessage(MagicMultiReceiverInfo magicMultiReceiverInfo) {
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo == null || magicMultiReceiverInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.room_or_magic_info_null)));
        }
        long uid = AuthModel.get().getCurrentUid();
        MagicBatchAttachment magicAttachment = new MagicBatchAttachment();
        magicAttachment.setMagicMultiReceiverInfo(magicMultiReceiverInfo);
        ChatRoomMessage chatRoomMessage =
                ChatRoomMessageBuilder.createChatRoomCustomMessage(currentRoomInfo.getRoomId() + "", magicAttachment);
        return IMNetEaseManager.get().sendChatRoomMessage(chatRoomMessage, false);
    }

    /**
     * Paces the draining of magicQueue; assigned in the constructor.
     */
    private Handler handler;

    /**
     * Static and holding only a weak reference, so delayed messages do not keep the model
     * reachable. Once the model is collected, handleMessage returns without doing anything.
     */
    private static class UiHandler extends Handler {
        WeakReference<MagicModel> mReference;

        UiHandler(MagicModel magicModel) {
            mReference = new WeakReference<>(magicModel);
        }

        @Override
        public void handleMessage(Message msg) {
            MagicModel magicModel = mReference.get();
            if (magicModel == null) return;
            super.handleMessage(msg);
            // Handles one entry per message, so room events are spaced about 150 ms apart. For
            // example, three sends arriving together reach the room stream at roughly 150, 300 and
            // 450 ms.
            if (magicModel.magicQueue.size() > 0) { //还有数据的情况，直接展示吧
                CustomAttachment customAttachment = magicModel.magicQueue.remove(0);
                if (customAttachment != null) {
                    magicModel.parseChatRoomAttachment(customAttachment);
                }
            }
            // Reschedules only while entries remain. Once the queue is empty, the next add in
            // onSendRoomMessageSuccess starts a new chain.
            if (magicModel.magicQueue.size() > 0) {
                sendEmptyMessageDelayed(0, 150);
            }
        }
    }

    /**
     * Retrofit service created by ApiFactory; each method returns a Single that sends its request
     * only when subscribed.
     */
    private interface Api {
        /**
         * 获取魔法列表
         */
        @POST("/giftmagic/list")
        Single<ServiceResult<List<MagicInfo>>> getMagicList();

        /**
         * 获取魔法墙列表<p>
         *
         * @param magicWallId 用户id
         */
        @GET("/magicwall/get")
        Single<ServiceResult<List<MagicInfo>>> getReceivedMagicList(
                @Query(
                        value = "uid"
                ) long magicWallId,
                @Query(
                        value = "orderType"
                ) int orderType
        );

        /**
         * 发送定向魔法
         *
         * @param uid       发送者
         * @param targetUid 接收者
         */
        @FormUrlEncoded
        @POST("/giftmagic/v1/send/single")
        Single<ServiceResult<MagicReceivedInfo>> sendSingleMagic(
                @Field("uid") long uid,
                @Field("targetUid") long targetUid,
                @Field("giftMagicId") int giftMagicId,
                @Field("roomUid") long roomUid,
                @Field("ticket") String ticket
        );

        /**
         * 发送全麦魔法
         *
         * @param uid        发送者
         * @param targetUids 接收者
         */
        @FormUrlEncoded
        @POST("/giftmagic/v1/send/wholemicro")
        Single<ServiceResult<MultiMagicReceivedInfo>> sendAllMicMagic(
                @Field("uid") long uid,
                @Field("targetUids") String targetUids,
                @Field("giftMagicId") int giftMagicId,
                @Field("roomUid") long roomUid,
                @Field("ticket") String ticket
        );

        /**
         * 批量发送魔法
         *
         * @param uid        发送者
         * @param targetUids 接受者
         */
        @FormUrlEncoded
        @POST("/giftmagic/v1/batch/send")
        Single<ServiceResult<MagicMultiReceiverInfo>> sendBatchMagic(
                @Field("uid") long uid,
                @Field("roomUid") long roomUid,
                @Field("targetUids") String targetUids,
                @Field("giftMagicId") int giftId,
                @Field("giftMagicNum") int giftNum
        );


    }
}
