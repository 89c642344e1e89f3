/*
 * Runs the chat-room number game. It charges the player through the server, turns the returned
 * digit images into a custom chat-room attachment, sends it, and replays each successfully sent
 * attachment to the room as a RoomEvent. sendNumberGameMsg drives the flow: the server call, a
 * local gold deduction through PayModel by the cached price, caching of the image list, then
 * sendMessage. After a send succeeds, onSendRoomMessageSuccess queues the attachment, and
 * UiHandler drains the queue one item every 150 ms into parseChatRoomAttachment. price is filled
 * asynchronously by initPrice, so it stays 0 until the price request has returned a positive
 * value.
 */
package com.dratavan.xchat_android_core.numbergame;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NumberGameAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.numbergame.bean.NumberGameBean;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.net.rxnet.callback.CallBack;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.DateUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Instances come only from getInstance because the constructor is private, so all the state below
 * is shared by every caller.
 */
public class NumberGameModel extends BaseModel implements INumberGameModel {

    /**
     * Retrofit endpoints. Both return raw ServiceResult wrappers, so callers inspect isSuccess and
     * getCode themselves.
     */
    private interface Api {

        /**
         * Charges the user and returns the image entries used to draw the number; uid and
         * randomNumber travel as strings.
         */
        @POST("room/game/number/play")
        Single<ServiceResult<List<NumberGameBean>>> consumptionGoldAndGetNumberList(@Query("uid") String uid,
                                                                                   @Query("ticket") String ticket,
                                                                                   @Query("randomNumber") String randomNumber);

        @GET("room/game/number/price")
        Single<ServiceResult<NumberGameBean>> getPrice();
    }

    /**
     * Cost of one play in gold as last reported by the server. It is 0 until loaded, and only a
     * positive parsed value ever replaces it.
     */
    private long price = 0;

    private Api api = RxNet.create(Api.class);

    /**
     * Last non-empty image list returned by the play request, kept as a fallback when a later
     * response carries no images.
     */
    private List<NumberGameBean> imageList = new ArrayList<>();

    /**
     * FIFO of attachments whose send succeeded and that still wait to be announced as RoomEvents;
     * index 0 is the next one.
     */
    private List<NumberGameAttachment> numberQueue = new ArrayList<>();

    private UiHandler handler = new UiHandler(this);

    private NumberGameModel() {
    }

    /**
     * Holds the model weakly and drains numberQueue: each message announces one attachment and
     * schedules the next 150 ms later while items remain.
     */
    private static class UiHandler extends Handler {
        WeakReference<NumberGameModel> mReference;

        UiHandler(NumberGameModel model) {
            mReference = new WeakReference<>(model);
        }


        @Override
        public void handleMessage(Message msg) {
            NumberGameModel model = mReference.get();
            if (model == null) {
                return;
            }
            super.handleMessage(msg);
            if (model.numberQueue.size() > 0) {
                CustomAttachment attachment = model.numberQueue.remove(0);
                if (attachment != null) {
                    model.parseChatRoomAttachment(attachment);
                }
            }
            // Rescheduling only while items remain keeps a single self-sustaining chain, which
            // addMessage relies on so that it starts a new chain only when the queue was empty.
            if (model.numberQueue.size() > 0) {
                sendEmptyMessageDelayed(0, 150);
            }
        }
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class.
     */
    private static class NumberGameModelHolder {
        private static final NumberGameModel instance = new NumberGameModel();
    }

    public static NumberGameModel getInstance() {
        return NumberGameModelHolder.instance;
    }

    /**
     * 拼的url串
     */
    @Override
    public List<String> getImageListForNumber(long num, List<NumberGameBean> numberGameBeanList) {
        // Maps each decimal digit of num to the image URL whose bean id equals that digit.
        // Example: num 307 with beans for ids 0–9 yields the URLs for ids 3, 0 and 7, in that
        // order. A digit with no matching id or an empty URL is skipped, and a null or empty list
        // returns null.
        if (ListUtils.isListEmpty(numberGameBeanList))
            return null;
        // When two beans share an id, the later one's URL wins.
        Map<Long, String> map = new HashMap<>();
        for (NumberGameBean elem : numberGameBeanList) {
            map.put(elem.getId(), elem.getNumUrl());
        }
        List<String> result = new LinkedList<>();
        char[] numArray = String.valueOf(num).toCharArray();
        if (numArray.length <= 0) {
            return null;
        }
        // A '-' in a negative num parses to -1 and is dropped unless some bean has id -1.
        for (char elem : numArray) {
            long elemNum = getLongForChar(String.valueOf(elem));
            if (!TextUtils.isEmpty(map.get(elemNum))) {
                result.add(map.get(elemNum));
            }
        }
        return result;
    }


    @Override
    public void sendMessage(final NumberGameAttachment numberGameAttachment) {
        // Requires a current room, since its id is read here to address the message and again in
        // both log callbacks.
        final RoomInfo mRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(mRoomInfo.getRoomId()),
                numberGameAttachment);
        IMNetEaseManager.get().sendChatRoomMessage(message, new CallBack<ChatRoomMessage>() {
            @Override
            public void onSuccess(ChatRoomMessage chatRoomMessage) {
                // Only a successful send feeds the local replay queue and the message list; a
                // failed send is just logged.
                onSendRoomMessageSuccess(message);
                IMNetEaseManager.get().addMessagesImmediately(message);
                // Both outcomes log the same fields and differ only in the result value.
                StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_VERBOSE,
                        LogProtocol.Topic.TOPIC_BUSINESS_LOG, LogProtocol.Event.EVENT_NUMBER_GAME_CHANNEL)
                        .append("result", "true")
                        .append("room_id", String.valueOf(mRoomInfo.getRoomId()))
                        .append("numberSenderUid", String.valueOf(AuthModel.get().getCurrentUid()))
                        .append("randomNumber", String.valueOf(numberGameAttachment.getNumber()))
                        .append("send_time", DateUtils.getCurrentTimeString()));
            }

            @Override
            public void onFail(int i, String s) {
                StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_VERBOSE,
                        LogProtocol.Topic.TOPIC_BUSINESS_LOG, LogProtocol.Event.EVENT_NUMBER_GAME_CHANNEL)
                        .append("result", "false")
                        .append("room_id", String.valueOf(mRoomInfo.getRoomId()))
                        .append("numberSenderUid", String.valueOf(AuthModel.get().getCurrentUid()))
                        .append("randomNumber", String.valueOf(numberGameAttachment.getNumber()))
                        .append("send_time", DateUtils.getCurrentTimeString()));
            }
        });
    }

    @Override
    public Single<ServiceResult<List<NumberGameBean>>> consumptionGoldAndGetNumberList(long randomNumber) {
        // The current uid and auth ticket are read at call time, so the request is built for
        // whoever is logged in when this runs.
        return api.consumptionGoldAndGetNumberList(String.valueOf(AuthModel.get().getCurrentUid()),
                AuthModel.get().getTicket(), String.valueOf(randomNumber));
    }

    @Override
    public Single<ServiceResult<List<NumberGameBean>>> sendNumberGameMsg(final long randomNumber) {
        // Nothing is requested or sent until the returned Single is subscribed.
        return consumptionGoldAndGetNumberList(randomNumber)
                .compose(new Transformer())
                .doOnSuccess(new Consumer<ServiceResult<List<NumberGameBean>>>() {
                    @Override
                    public void accept(ServiceResult<List<NumberGameBean>> data) throws Exception {
                        if (data.isSuccess()) {
                            // Deducts the cached price locally. If price is still 0, the balance
                            // is unchanged; for example, minusGold(0) on 100 gold leaves 100.
                            PayModel.get().minusGold(price);
                            if (!ListUtils.isListEmpty(data.getData())) {
                                imageList.clear();
                                imageList.addAll(data.getData());
                                sendMessage(getNumberGameAttachment(randomNumber, data.getData()));
                            } else if (!ListUtils.isListEmpty(imageList)) {
                                // The server sent no images, so the previous response's images are
                                // reused. If none were ever cached, nothing is sent.
                                sendMessage(getNumberGameAttachment(randomNumber, imageList));
                            }
                        } else if (data.getCode() == 2103) {
                            // Server code 2103 is turned into room event 16 for listeners; any
                            // other failure code is ignored here.
                            IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                                    .setEvent(16));
                        }
                    }
                });
    }

    /**
     * Called after a successful send. Only custom attachments with first == 99, the value
     * getNumberGameAttachment sets, are queued for replay.
     */
    public void onSendRoomMessageSuccess(ChatRoomMessage message) {
        if (message.getMsgType() == MsgTypeEnum.custom) {
            CustomAttachment attachment = (CustomAttachment) message.getAttachment();
            if (attachment.getFirst() == 99) {
                addMessage((NumberGameAttachment) attachment);
            }
        }
    }

    /**
     * Parses a whole string as a long and returns -1 for anything unparsable, including null.
     * Examples: "7" gives 7, "12" gives 12, "-" gives -1.
     */
    private Long getLongForChar(String key) {
        try {
            return Long.valueOf(key);
        } catch (Exception i) {
            return -1L;
        }
    }

    @Override
    public long getPrice() {
        // Returns at once with the current value, so an early call can yield 0 while initPrice's
        // request is still running.
        if (price <= 0) {
            initPrice();
        }
        return price;
    }

    @Override
    public long getRandomNumber() {
        // nextInt(99) gives 0..98, so the result is in 1..99.
        Random rand = new Random();
        long num = rand.nextInt(99) + 1;
        return num;
    }

    @Override
    public void initPrice() {
        // The request runs on the io scheduler and delivers on the main thread. Errors are
        // swallowed, which leaves price at its previous value.
        api.getPrice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<NumberGameBean>>() {
                    @Override
                    public void onSuccess(ServiceResult<NumberGameBean> serviceResult) {
                        if (serviceResult != null && serviceResult.isSuccess() && serviceResult.getData() != null) {
                            // The price string goes through getLongForChar, so a non-numeric or
                            // non-positive value leaves price unchanged.
                            long price = getLongForChar(serviceResult.getData().getPrice());
                            if (price > 0) {
                                NumberGameModel.this.price = price;
                            }

                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public NumberGameAttachment getNumberGameAttachment(long randomNumber, List<NumberGameBean> numberGameBeanList) {
        // first 99 and second 991 mark the number-game attachment; onSendRoomMessageSuccess and
        // parseChatRoomAttachment both test the 99.
        NumberGameAttachment attachment = new NumberGameAttachment(99, 991);
        if (!ListUtils.isListEmpty(numberGameBeanList)) {
            attachment.setImageList(numberGameBeanList);
        } else {
            // When both the given list and the cached list are empty, the result is null, so
            // callers must have images before building a message.
            if (ListUtils.isListEmpty(imageList))
                return null;
            attachment.setImageList(imageList);
        }
        attachment.setNumber(randomNumber);
        return attachment;
    }

    private void parseChatRoomAttachment(CustomAttachment attachment) {
        if (attachment.getFirst() == 99) {
            NumberGameAttachment numberGameAttachment
                    = (NumberGameAttachment) attachment;
            // Publishes room event 153 carrying the attachment; an attachment of any other kind is
            // dropped silently.
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                    .setEvent(153)
                    .setNumberGameAttachment(numberGameAttachment));
        }
    }

    private void addMessage(NumberGameAttachment attachment) {
        numberQueue.add(attachment);
        // Only the change from empty to one item starts the drain, because a running drain
        // reschedules itself. Example: three attachments added together are announced about 150,
        // 300 and 450 ms later.
        if (numberQueue.size() == 1) {
            handler.sendEmptyMessageDelayed(0, 150);
        }
    }
}
