/*
 * Drives the room's mic queue through the server API: an operator turns queuing mode on or off,
 * users join or leave the queue, and the queue list is paged. openQueuingMicMode,
 * closeQueuingMicMode and loadMicQueueList map the ServiceResult themselves and turn a failed
 * result into an error carrying the server message. The join and leave calls leave that unwrapping
 * to RxHelper.handleBeanData. The instance is created lazily with double-checked locking and
 * builds its Api once.
 */
package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.inteface.IMicQueueModel;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.RespQueuingMicListInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class MicQueueModel extends BaseModel implements IMicQueueModel {

    /**
     * volatile makes the fully built instance visible to other threads once the unlocked first
     * check in get() sees it as non-null.
     */
    private static volatile MicQueueModel instance;
    private Api api;

    private MicQueueModel() {
        api = RxNet.create(Api.class);
    }

    public static MicQueueModel get() {
        if (instance == null) {
            synchronized (MicQueueModel.class) {
                if (instance == null) {
                    instance = new MicQueueModel();
                }
            }
        }

        return instance;
    }

    /**
     * 打开排麦模式
     */
    @Override
    public Single<String> openQueuingMicMode(long roomUid) {
        // The current user is sent as operUid. A successful response with null data emits an empty
        // string, because RxJava's Single.just rejects null. Here flatMap runs before the
        // scheduler transformer, the reverse of the order in ManagerModel.
        return api.openQueuingMicMode(roomUid, AuthModel.get().getCurrentUid())
                .flatMap((Function<ServiceResult<String>, SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        if (result.getData() != null) {
                            return Single.just(result.getData());
                        }
                        return Single.just("");
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * 申请排队上麦
     */
    @Override
    public Single<RespQueuingMicListInfo> applyForQueuing(long roomUid, long operUid) {
        // operUid comes from the caller, not from AuthModel; handleBeanData turns the
        // ServiceResult into the queue-list bean that the Single emits.
        return api.applyForQueuing(roomUid, operUid).compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * 取消申请上麦
     */
    @Override
    public Single<RespQueuingMicListInfo> cancelApplyForQueuing(long roomUid, long operUid) {
        return api.cancelApplyForQueuing(roomUid, operUid)
                .compose(RxHelper.handleBeanData()).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<RespQueuingMicListInfo> cancelApplyForQueuing() {
        // Shortcut that leaves the queue of the room AvRoomDataManager currently holds, as the
        // signed-in user.
        return cancelApplyForQueuing(
                AvRoomDataManager.get().getRoomUid(),
                AuthModel.get().getCurrentUid()
        );
    }

    /**
     * 获取麦序列表
     */
    @Override
    public Single<RespQueuingMicListInfo> loadMicQueueList(long roomUid, int page, int pageSize) {
        // Paged query with the current user as operUid. On success the data is emitted as it is;
        // otherwise the Single fails with the server's message.
        return api.queryQueueList(roomUid, AuthModel.get().getCurrentUid(), page, pageSize)
                .flatMap((Function<ServiceResult<RespQueuingMicListInfo>, SingleSource<? extends RespQueuingMicListInfo>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(result.getData());
                    }
                    return Single.error(new Throwable(result.getMessage()));
                })
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * 取消排麦模式
     */
    @Override
    public Single<String> closeQueuingMicMode(long roomUid) {
        // Same mapping as openQueuingMicMode: null data on success becomes an empty string.
        return api.closeQueuingMicMode(roomUid, AuthModel.get().getCurrentUid())
                .flatMap((Function<ServiceResult<String>, SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        if (result.getData() != null) {
                            return Single.just(result.getData());
                        }
                        return Single.just("");
                    }

                    return Single.error(new Throwable(result.getMessage()));
                })
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * The paths start with a slash, so Retrofit resolves them from the host root and drops any
     * path in the base URL. The enable and join calls POST form fields. The matching DELETE calls
     * have no form body and send the same roomUid and operUid as query parameters.
     */
    private interface Api {

        @GET("/room/queue/list")
        Single<ServiceResult<RespQueuingMicListInfo>> queryQueueList(@Query("roomUid") long roomUid,
                                                                @Query("operUid") long operUid,
                                                                @Query("page") int page,
                                                                @Query("pageSize") int pageSize);

        @GET("/room/queue/size")
        Single<ServiceResult<String>> queryQueueSize(
                @Query("roomUid") long roomUid);

        /**
         * 房间队列
         */
        @FormUrlEncoded
        @POST("/room/queue/enable")
        Single<ServiceResult<String>> openQueuingMicMode(
                @Field("roomUid") long roomUid,
                @Field("operUid") long operUid
        );

        @FormUrlEncoded
        @POST("/room/queue")
        Single<ServiceResult<RespQueuingMicListInfo>> applyForQueuing(
                @Field("roomUid") long roomUid,
                @Field("operUid") long operUid
        );

        @DELETE("/room/queue")
        Single<ServiceResult<RespQueuingMicListInfo>> cancelApplyForQueuing(
                @Query("roomUid") long roomUid,
                @Query("operUid") long operUid
        );

        //取消排队
        @DELETE("/room/queue/enable")
        Single<ServiceResult<String>> closeQueuingMicMode(
                @Query("roomUid") long roomUid,
                @Query("operUid") long operUid
        );
    }
}
