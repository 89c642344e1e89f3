/*
 * Singleton model for the magic bang feature, reached through get(). It builds a Retrofit Api and
 * loads the prize pool once, on construction. Incoming chat room messages are pushed to the front
 * of two lists, so the getters return the most recently added message first. Server calls are
 * returned as cold Singles with shared scheduling transforms, so a request runs only when the
 * caller subscribes.
 */
package com.dratavan.xchat_android_core.room.magicbang;

import android.util.Log;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.magicbang.bean.EnergyInfo;
import com.dratavan.xchat_android_core.room.magicbang.bean.MagicBangPrizeInfo;
import com.dratavan.xchat_android_core.room.magicbang.bean.MagicBangSummary;
import com.dratavan.xchat_android_core.room.magicbang.bean.PrizeRecordInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.retrofit.RxNet;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 魔法榜model
 */

public class MagicBangModel extends BaseModel implements IMagicBangModel {

    private Api api;
    /**
     * Starts as an empty map, so lookups return null until the constructor's request delivers a
     * pool. The map is then replaced as a whole, not merged.
     */
    private Map<String, ArrayList<MagicBangPrizeInfo>> mPrizePool = new HashMap<>();

    /**
     * The newest trigger message sits at index 0; addTriggerMessage inserts there and
     * getTriggerMessage removes from there.
     */
    private List<ChatRoomMessage> triggerMsgList = new ArrayList<>();

    /**
     * Same newest-first order as triggerMsgList, used by the result message methods.
     */
    private List<ChatRoomMessage> resultMsgList = new ArrayList<>();

    /**
     * Private, so only the holder class creates the instance.
     */
    private MagicBangModel() {
        api = RxNet.create(Api.class);

        // The only place in this class that loads the pool, so it is fetched once per instance and
        // never refreshed here.
        api.getPrizePool()
            .compose(RxHelper.handleBeanData())
            .compose(RxHelper.handleSchedulers())
            .subscribe(prizePool -> {
                mPrizePool = prizePool;
                Log.d("dev", "MagicBangModel: prizePool=" + mPrizePool.toString());
            });
    }

    /**
     * The instance is built on the first call, when the holder class is initialised.
     */
    public static IMagicBangModel get() {
        return MagicBangModel.MagicBangModelHelper.instance;
    }

    @Override
    public void addResultMessage(ChatRoomMessage message) {
        // Inserting at 0 keeps the list newest-first. For example, adding A then B leaves [B, A],
        // so the next getResultMessage returns B.
        resultMsgList.add(0, message);
    }

    @Override
    public void addTriggerMessage(ChatRoomMessage message) {
        triggerMsgList.add(0, message);
    }

    @Override
    public Single<EnergyInfo> getEnergyInfo(long roomUid) {
        // Uses RxHelper.handleCommon, while the summary, pool and record calls use handleBeanData.
        return api.getEnergyInfo(roomUid)
            .compose(RxHelper.handleCommon())
            .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<MagicBangSummary> getMagicBangSummary(long roomUid) {
        return api.getMagicBangSummary(roomUid)
            .compose(RxHelper.handleBeanData())
            .compose(RxHelper.handleSchedulers());
    }

    @Override
    public MagicBangPrizeInfo getPrizeById(int phId) {
        // Scans every category list in turn and returns the first prize whose id matches. It
        // returns null if none matches or the pool is null.
        if (null != mPrizePool) {
            for (Map.Entry<String, ArrayList<MagicBangPrizeInfo>> entry : mPrizePool.entrySet()) {
                for (int i = 0; i < entry.getValue().size(); i++) {
                    if (entry.getValue().get(i).getPrizeId() == phId) {
                        return entry.getValue().get(i);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public Map<String, ArrayList<MagicBangPrizeInfo>> getPrizePool() {
        // Returns the current map reference. After the load replaces the map, a reference fetched
        // earlier still points to the old empty map.
        return mPrizePool;
    }

    @Override
    public Single<PrizeRecordInfo> getPrizeRecord() {
        // Queries by the current room id and current user uid, whereas receivePrize sends the room
        // uid.
        return api.getPrizeRecord(AvRoomDataManager.get().getRoomId(), AuthModel.get().getCurrentUid())
            .compose(RxHelper.handleBeanData())
            .compose(RxHelper.handleSchedulers());
    }

    @Override
    public ChatRoomMessage getResultMessage() {
        if (resultMsgList.size() > 0) {
            // remove(0) both returns and drops the newest message, so each message is handed out
            // once.
            return resultMsgList.remove(0);
        }
        return null;
    }

    @Override
    public ChatRoomMessage getTriggerMessage() {
        if (triggerMsgList.size() > 0) {
            return triggerMsgList.remove(0);
        }
        return null;
    }

    @Override
    public Single<ServiceResult> receivePrize() {
        // No handleBeanData here, so callers get the raw ServiceResult. A toast reports success or
        // failure from isSuccess, and another toast shows on error; both run before the
        // subscriber's own callbacks.
        return api.receivePrize(AvRoomDataManager.get().getRoomUid(), AuthModel.get().getCurrentUid())
            .compose(RxHelper.handleSchedulers())
            .doOnSuccess(data -> ToastUtil.show(data.isSuccess() ? "receive prize success" : "receive prize fail"))
            .doOnError((Consumer<Throwable>) throwable -> ToastUtil.show("receive prize fail"));
    }

    /**
     * Retrofit endpoint definitions, each returning a ServiceResult wrapper. receivePrize is a
     * form-encoded POST with fields; the rest are GETs with query parameters.
     */
    private interface Api {
        @GET("room/energy/egg/get/energy")
        Single<ServiceResult<EnergyInfo>> getEnergyInfo(@Query("roomUid") long roomUid);

        @GET("room/energy/egg/get/summary")
        Single<ServiceResult<MagicBangSummary>> getMagicBangSummary(@Query("roomUid") long roomUid);

        @GET("room/energy/egg/get/prize/pool")
        Single<ServiceResult<Map<String, ArrayList<MagicBangPrizeInfo>>>> getPrizePool();

        @GET("room/energy/egg/get/valid/record")
        Single<ServiceResult<PrizeRecordInfo>> getPrizeRecord(@Query("roomId") long roomId, @Query("uid") long uid);

        @POST("room/energy/egg/receive")
        @FormUrlEncoded
        Single<ServiceResult> receivePrize(@Field("roomUid") long roomUid, @Field("uid") long uid);
    }

    /**
     * Holder class: the model is built only when instance is first accessed through get().
     */
    private static class MagicBangModelHelper {
        private static IMagicBangModel instance = new MagicBangModel();
    }
}
