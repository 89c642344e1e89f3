/*
 * Fetches the half-hour ranking for the room given by roomUid and returns the unwrapped bean; one
 * instance comes from a lazily loaded holder class.
 */
package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourDataInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomRankModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class RoomRankModel extends BaseModel implements IRoomRankModel {

    private Api api;

    private RoomRankModel() {
        api = RxNet.create(Api.class);
    }

    public static IRoomRankModel get() {
        return RoomRankModel.InstanceHolder.instance;
    }

    @Override
    public Single<RoomRankHalfHourDataInfo> getRoomRankHalfHourList(long roomUid) {
        // handleBeanData turns the ServiceResult into the RoomRankHalfHourDataInfo that the Single
        // emits, and the scheduler transformer is applied after it.
        return api.getRoomRankHalfHourList(roomUid).compose(RxHelper.handleBeanData()).compose(RxHelper.handleSchedulers());
    }

    /**
     * The room uid is sent as currentRoomUid, not as roomUid like the other room endpoints.
     */
    private interface Api {
        /**
         * 获取排行榜的房间列表
         *
         * @param roomUid 房间id
         */
        @GET("allrank/room/halfHour")
        Single<ServiceResult<RoomRankHalfHourDataInfo>> getRoomRankHalfHourList(@Query("currentRoomUid") long roomUid);
    }

    private static class InstanceHolder {
        public static IRoomRankModel instance = new RoomRankModel();
    }
}
