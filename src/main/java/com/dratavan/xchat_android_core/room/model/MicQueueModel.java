package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.inteface.IMicQueueModel;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.RespQueuingMicListInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.D;
import io.reactivex.b.i;
import io.reactivex.z;

import retrofit2.b.b_2;
import retrofit2.b.c_2;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.m;
import retrofit2.b.r;

/**
 * Client for queued-mic mode in a room: turning it on or off, joining or leaving the queue, and
 * listing it.
 */
public class MicQueueModel extends BaseModel implements IMicQueueModel {

    /**
     * volatile makes the double-checked locking in get() publish a fully built instance to other
     * threads.
     */
    private static volatile IMicQueueModel instance;
    private Api api;

    private MicQueueModel() {
        api = RxNet.create(Api.class);
    }

    public static IMicQueueModel get() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating one.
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
    public z<String> openQueuingMicMode(long roomUid) {
        // Success with null data yields an empty string, so subscribers always receive a String.
        // Failure carries the server message. The result is mapped before the schedulers are
        // applied.
        return api.openQueuingMicMode(roomUid, AuthModel.get().getCurrentUid())
                .a((i<ServiceResult<String>, D<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        if (result.getData() != null) {
                            return z.a(result.getData());
                        }
                        return z.a("");
                    } else {
                        return z.a(new Throwable(result.getMessage()));
                    }
                })
                .a(RxHelper.handleSchedulers());
    }

    /**
     * 申请排队上麦
     */
    @Override
    public z<RespQueuingMicListInfo> applyForQueuing(long roomUid, long operUid) {
        // operUid is supplied by the caller, not taken from the login. RxHelper.handleBeanData is
        // applied so the caller receives RespQueuingMicListInfo itself.
        return api.applyForQueuing(roomUid, operUid).a(RxHelper.handleBeanData())
                .a(RxHelper.handleSchedulers());
    }

    /**
     * 取消申请上麦
     */
    @Override
    public z<RespQueuingMicListInfo> cancelApplyForQueuing(long roomUid, long operUid) {
        return api.cancelApplyForQueuing(roomUid, operUid)
                .a(RxHelper.handleBeanData()).a(RxHelper.handleSchedulers());
    }

    @Override
    public z<RespQueuingMicListInfo> cancelApplyForQueuing() {
        // Convenience overload that leaves the queue of the current room as the logged-in user.
        return cancelApplyForQueuing(
                AvRoomDataManager.get().getRoomUid(),
                AuthModel.get().getCurrentUid()
        );
    }

    /**
     * 获取麦序列表
     */
    @Override
    public z<RespQueuingMicListInfo> loadMicQueueList(long roomUid, int page, int pageSize) {
        // page and pageSize are passed through unchecked. On success the data is passed on as-is,
        // so any null check is the subscriber's job.
        return api.queryQueueList(roomUid, AuthModel.get().getCurrentUid(), page, pageSize)
                .a((i<ServiceResult<RespQueuingMicListInfo>, D<? extends RespQueuingMicListInfo>>) result -> {
                    if (result.isSuccess()) {
                        return z.a(result.getData());
                    }
                    return z.a(new Throwable(result.getMessage()));
                })
                .a(RxHelper.handleSchedulers());
    }

    /**
     * 取消排麦模式
     */
    @Override
    public z<String> closeQueuingMicMode(long roomUid) {
        // Same mapping as openQueuingMicMode: null data on success becomes an empty string.
        return api.closeQueuingMicMode(roomUid, AuthModel.get().getCurrentUid())
                .a((i<ServiceResult<String>, D<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        if (result.getData() != null) {
                            return z.a(result.getData());
                        }
                        return z.a("");
                    }

                    return z.a(new Throwable(result.getMessage()));
                })
                .a(RxHelper.handleSchedulers());
    }

    /**
     * Open and close share the path /room/queue/enable, and apply and cancel share /room/queue.
     * Within each pair, only the annotations tell the two requests apart.
     */
    private interface Api {

        @f("/room/queue/list")
        z<ServiceResult<RespQueuingMicListInfo>> queryQueueList(@r("roomUid") long roomUid,
                                                                @r("operUid") long operUid,
                                                                @r("page") int page,
                                                                @r("pageSize") int pageSize);

        @f("/room/queue/size")
        z<ServiceResult<String>> queryQueueSize(
                @r("roomUid") long roomUid);

        /**
         * 房间队列
         */
        @e
        @m("/room/queue/enable")
        z<ServiceResult<String>> openQueuingMicMode(
                @c_2("roomUid") long roomUid,
                @c_2("operUid") long operUid
        );

        @e
        @m("/room/queue")
        z<ServiceResult<RespQueuingMicListInfo>> applyForQueuing(
                @c_2("roomUid") long roomUid,
                @c_2("operUid") long operUid
        );

        @b_2("/room/queue")
        z<ServiceResult<RespQueuingMicListInfo>> cancelApplyForQueuing(
                @r("roomUid") long roomUid,
                @r("operUid") long operUid
        );

        //取消排队
        @b_2("/room/queue/enable")
        z<ServiceResult<String>> closeQueuingMicMode(
                @r("roomUid") long roomUid,
                @r("operUid") long operUid
        );
    }
}
