/*
 * Calls the room lucky wheel endpoints through a Retrofit Api and keeps one piece of local state,
 * the minimize flag. Every wheel call except getBetList first reads the current room from
 * AvRoomDataManager. If there is none, it fails fast with a localized room_info_null error;
 * otherwise it sends that room's id with AuthModel's current uid. Open, join and start unwrap the
 * ServiceResult into the bean through RxHelper.handleBeanData(), and getBetList does so through
 * handleCommon(). getWheelInfo and closeLuckyWheel return the ServiceResult for the caller to
 * check.
 */
package com.dratavan.xchat_android_core.room.luckywheel;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.luckywheel.bean.LuckyWheelGameResult;
import com.dratavan.xchat_android_core.room.luckywheel.bean.LuckyWheelInfo;
import com.dratavan.xchat_android_core.room.luckywheel.bean.LuckyWheelSummary;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * <p> 幸运转盘Model </p>
 *
 */
public class LuckyWheelModel extends BaseModel implements ILuckyWheelModel {

    /**
     * Returns the single instance, built lazily by LuckyWheelModelHelper on first use.
     */
    public static ILuckyWheelModel get() {
        return LuckyWheelModelHelper.instance;
    }

    /**
     * Flag held in memory on the singleton. It is never sent to the server and starts as false
     * each time the process starts.
     */
    private boolean isMinimize = false;

    private LuckyWheelModel() {
    }

    private static class LuckyWheelModelHelper {
        private static ILuckyWheelModel instance = new LuckyWheelModel();
    }

    /**
     * Initialized along with the instance, so it is ready before get() returns.
     */
    private Api api = ServiceFactory.create(Api.class);

    @Override
    public Single<ServiceResult<LuckyWheelInfo>> getWheelInfo() {
        // Guard: with no current room there is no roomId to send, so an error Single is returned
        // and no request is made.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.room_info_null)));
        }
        // The room id and current uid are read when this method runs, not when the Single is
        // subscribed, so they reflect the room at call time.
        return api.getWheelInfo(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId(),
                AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleSchedulers());
    }


    @Override
    public void setMinimizeStatus(boolean isMinimize) {
        this.isMinimize = isMinimize;
    }

    @Override
    public boolean getMinimizeStatus() {
        return this.isMinimize;
    }

    @Override
    public Single<LuckyWheelSummary> openLuckyWheel(long betAmount, boolean isJoin) {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.room_info_null)));
        }
        // isJoin is sent as joinSelf. handleBeanData turns the ServiceResult<LuckyWheelSummary>
        // into the bare summary, so callers receive the bean directly.
        return api.openLuckyWheel(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId(),
                AuthModel.get().getCurrentUid(), betAmount, isJoin)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<LuckyWheelSummary> joinLuckyWheel(String version) {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.room_info_null)));
        }
        // version is sent as the form field wheelVersion, alongside the room id and current uid.
        return api.joinLuckyWheel(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId(),
                AuthModel.get().getCurrentUid(), version)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<LuckyWheelGameResult> startLuckyWheel(String version) {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.room_info_null)));
        }
        // Same guard and parameters as joinLuckyWheel, but the result is unwrapped into a
        // LuckyWheelGameResult.
        return api.startLuckyWheel(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId(),
                AuthModel.get().getCurrentUid(), version)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult> closeLuckyWheel(String version) {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.room_info_null)));
        }
        // No unwrapping here: the raw ServiceResult is emitted, so the caller must check its
        // success.
        return api.closeLuckyWheel(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId(),
                AuthModel.get().getCurrentUid(), version)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<List<Double>> getBetList() {
        // Needs no room, so there is no guard. handleCommon() turns the
        // ServiceResult<List<Double>> into the list itself.
        return api.getBetList()
                .compose(RxHelper.handleCommon())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Endpoint declarations. All POSTs are form-encoded, and the wheel calls share the roomId and
     * uid fields, with wheelVersion added for join, start and close.
     */
    private interface Api {

        /**
         * 初始转盘信息，获取转盘成员
         *
         * @return
         */
        @FormUrlEncoded
        @POST("room/lucky/wheel/members")
        Single<ServiceResult<LuckyWheelInfo>> getWheelInfo(@Field("roomId") long roomId, @Field("uid") long uid);

        /**
         * 创建抽奖房
         *
         * @param roomId
         * @param uid
         * @param betAmount
         * @param joinSelf
         * @return
         */
        @FormUrlEncoded
        @POST("room/lucky/wheel/open")
        Single<ServiceResult<LuckyWheelSummary>> openLuckyWheel(@Field("roomId") long roomId, @Field("uid") long uid,
                                                           @Field("betAmount") long betAmount, @Field("joinSelf") boolean joinSelf);

        /**
         * 加入抽奖
         *
         * @param roomId
         * @param uid
         * @param wheelVersion
         * @return
         */
        @FormUrlEncoded
        @POST("room/lucky/wheel/join")
        Single<ServiceResult<LuckyWheelSummary>> joinLuckyWheel(@Field("roomId") long roomId, @Field("uid") long uid,
                                                           @Field("wheelVersion") String wheelVersion);

        /**
         * 开启抽奖
         *
         * @return
         */
        @FormUrlEncoded
        @POST("room/lucky/wheel/start")
        Single<ServiceResult<LuckyWheelGameResult>> startLuckyWheel(@Field("roomId") long roomId, @Field("uid") long uid,
                                                               @Field("wheelVersion") String wheelVersion);


        /**
         * 取消抽奖
         *
         * @return
         */
        @FormUrlEncoded
        @POST("room/lucky/wheel/close")
        Single<ServiceResult> closeLuckyWheel(@Field("roomId") long roomId, @Field("uid") long uid,
                                         @Field("wheelVersion") String wheelVersion);

        /**
         * 赌注列表
         *
         * @return
         */
        @GET("room/lucky/wheel/bet/list")
        Single<ServiceResult<List<Double>>> getBetList();
    }

}
