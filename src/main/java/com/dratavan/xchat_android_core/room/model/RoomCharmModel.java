/*
 * Fetches one page of a room's charm ranking from the server. It passes the room uid, page, page
 * size and rank type straight through and applies RxHelper's scheduler transformer; the shared
 * instance comes from a lazily loaded holder class.
 */
package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomCharmModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class RoomCharmModel extends BaseModel implements IRoomCharmModel {

    private Api api;

    public static IRoomCharmModel get() {
        return RoomCharmModel.InstanceHolder.instance;
    }

    private RoomCharmModel() {
        api = RxNet.create(Api.class);
    }

    private static class InstanceHolder {
        public static IRoomCharmModel instance = new RoomCharmModel();
    }

    @Override
    public Single<ServiceResult<RoomContributeDataInfo>> getRoomCharmList(String roomUid, int page, int pageSize, String roomRankType) {
        // The raw ServiceResult is returned, so callers check success themselves; roomRankType
        // becomes the type query parameter.
        return api.getSingleRoomContributeRanking(roomUid, page, pageSize, roomRankType)
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * The path has no leading slash, so it resolves under the base URL's path, unlike the absolute
     * /room/rankings used by RoomContributeListModel.
     */
    private interface Api {
        /**
         * 获取单个房间魅力排行榜
         */
        @GET("room/recive/rankings")
        Single<ServiceResult<RoomContributeDataInfo>> getSingleRoomContributeRanking(@Query("roomUid") String roomUid
                , @Query("page") int page, @Query("pageSize") int pageSize, @Query("type") String chargeType);
    }
}
