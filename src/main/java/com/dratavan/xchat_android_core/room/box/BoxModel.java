/*
 * Wraps the treasure-box endpoints as RxJava Singles through one Retrofit Api. Each public method
 * reads the current uid and ticket from AuthModel when it is called, not when the Single is
 * subscribed, so a re-subscription repeats the same values. The key, open and rule calls compose
 * RxHelper.handleCommon, which turns ServiceResult<T> into T. The prize lists keep the
 * ServiceResult wrapper. Only buyKey changes local state: it writes the new gold into the cached
 * wallet.
 */
package com.dratavan.xchat_android_core.room.box;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.room.bean.BoxRule;
import com.dratavan.xchat_android_core.room.bean.KeyInfo;
import com.dratavan.xchat_android_core.room.bean.OpenBoxResult;
import com.dratavan.xchat_android_core.room.bean.PrizeInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The treasure box: the user's keys, buying keys with gold (the wallet then shows the gold the
 * server reports), opening the box with keys (in the room the user is in, told to the room when
 * sendMessage), the prizes it holds, the prizes won, and its rules.
 */
public class BoxModel extends BaseModel {
    /**
     * Created once with the singleton instance; ServiceFactory builds the implementation of the
     * private Api interface.
     */
    private final Api api = ServiceFactory.create(Api.class);

    private BoxModel() {
    }

    /**
     * The holder class is initialised on the first call, so the JVM creates INSTANCE lazily and
     * only once, without explicit locking.
     */
    public static BoxModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final BoxModel INSTANCE = new BoxModel();
    }

    public Single<KeyInfo> getKeyInfo() {
        return api.getKeyInfo(AuthModel.get().getCurrentUid(), AuthModel.get().getTicket())
                .compose(RxHelper.handleCommon());
    }

    /**
     * count goes to the server unchecked as keyNum. doOnSuccess runs after handleCommon, so it
     * runs only when a KeyInfo was unwrapped. The wallet takes the gold the server reports and is
     * not decremented locally; for example, a wallet showing 500 gold shows 300 if the reply's
     * goldNum is 300.
     */
    public Single<KeyInfo> buyKey(int count) {
        return api.buyKey(AuthModel.get().getCurrentUid(), count, AuthModel.get().getTicket())
                .compose(RxHelper.<KeyInfo>handleCommon())
                .doOnSuccess(keyInfo -> {
                    // The cached wallet object is changed in place. Listeners only learn of the
                    // change from the UpdateWalletInfoEvent. With no cached wallet, no event is
                    // posted.
                    WalletInfo wallet = PayModel.get().getCurrentWalletInfo();
                    if (wallet != null) {
                        wallet.setGoldNum(keyInfo.getGoldNum());
                        EventBus.getDefault().post(new UpdateWalletInfoEvent());
                    }
                });
    }

    /**
     * roomUid is the room the user is in, read from AvRoomDataManager at call time. Keys and gold
     * are not updated locally; the reply's remainKeyNum carries the keys left.
     */
    public Single<OpenBoxResult> openBox(int count, boolean sendMessage) {
        return api.openBox(AuthModel.get().getCurrentUid(), count, AvRoomDataManager.get().getRoomUid(),
                sendMessage, AuthModel.get().getTicket())
                .compose(RxHelper.handleCommon());
    }

    /**
     * Sends no uid or ticket, so every user gets the same list.
     */
    public Single<ServiceResult<List<PrizeInfo>>> getPrizes() {
        return api.getPrizes().compose(new Transformer<>());
    }

    /** Page page of the prizes the user won; type and roomUid ("" all rooms) narrow them. */
    public Single<ServiceResult<List<PrizeInfo>>> getPrizeRecord(int page, int pageSize, String type, String roomUid) {
        // Only the uid is sent, without the ticket that the key and open calls carry.
        return api.getPrizeRecord(AuthModel.get().getCurrentUid(), page, pageSize, type, roomUid)
                .compose(new Transformer<>());
    }

    public Single<BoxRule> getRule() {
        return api.getRule().compose(RxHelper.handleCommon());
    }

    private interface Api {
        @GET("/box/key")
        Single<ServiceResult<KeyInfo>> getKeyInfo(@Query("uid") long uid, @Query("ticket") String ticket);

        @FormUrlEncoded
        @POST("/box/key/buy")
        Single<ServiceResult<KeyInfo>> buyKey(@Field("uid") long uid, @Field("keyNum") int keyNum,
                                             @Field("ticket") String ticket);

        /**
         * Retrofit writes sendMessage into the form as its toString, "true" or "false".
         */
        @FormUrlEncoded
        @POST("/box/open")
        Single<ServiceResult<OpenBoxResult>> openBox(@Field("uid") long uid, @Field("keyNum") int keyNum,
                                                     @Field("roomUid") long roomUid,
                                                     @Field("sendMessage") boolean sendMessage,
                                                     @Field("ticket") String ticket);

        @GET("/box/prizes")
        Single<ServiceResult<List<PrizeInfo>>> getPrizes();

        /**
         * roomUid is a String, so an empty value is sent as "roomUid=". Retrofit leaves out a null
         * query parameter.
         */
        @GET("/box/record")
        Single<ServiceResult<List<PrizeInfo>>> getPrizeRecord(@Query("uid") long uid, @Query("page") int page,
                                                              @Query("pageSize") int pageSize,
                                                              @Query("type") String type,
                                                              @Query("roomUid") String roomUid);

        @GET("/box/rule")
        Single<ServiceResult<BoxRule>> getRule();
    }
}
