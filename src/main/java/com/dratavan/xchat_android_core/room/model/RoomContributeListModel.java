/*
 * Loads contribution rankings for the room the user is currently in. Both queries read the uid of
 * AvRoomDataManager's current room info and send it as the roomUid string. When no room info is
 * held, they return an error Single with a localized message instead of calling the server.
 */
package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomContributeListModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class RoomContributeListModel extends BaseModel implements IRoomContributeListModel {

    private Api api;

    private RoomContributeListModel() {
        api = RxNet.create(Api.class);
    }

    public static RoomContributeListModel get() {
        return RoomContributeListModel.RoomContributeListModelHolder.instance;
    }

    @Override
    public Single<ServiceResult<RoomContributeDataInfo>> getRankingSummary() {
        // Checked first because getUid() below would throw NullPointerException outside a room;
        // the error is returned, not thrown, so subscribers receive it through onError.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)));
        }
        long currentUid = AvRoomDataManager.get().mCurrentRoomInfo.getUid();
        // The summary goes through the Transformer composed here, not through RxHelper's scheduler
        // transformer.
        return api.getRankingSummary(String.valueOf(currentUid)).compose(new Transformer());
    }

    @Override
    public Single<ServiceResult<RoomContributeDataInfo>> getSingleRoomRanking(int page, String chargeType) {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)));
        }
        long currentUid = AvRoomDataManager.get().mCurrentRoomInfo.getUid();
        // Page size is fixed at 10. The caller picks only the page and the charge type, and the
        // charge type is sent as type.
        return api.getSingleRoomContributeRanking(String.valueOf(currentUid), page, 10, chargeType).compose(RxHelper.handleSchedulers());
    }

    interface Api {

        @GET("/room/rankings/summary")
        Single<ServiceResult<RoomContributeDataInfo>> getRankingSummary(@Query("roomUid") String uid);

        /**
         * 获取单个房间贡献排行榜
         */
        @GET("/room/rankings")
        Single<ServiceResult<RoomContributeDataInfo>> getSingleRoomContributeRanking(@Query("roomUid") String roomUid
                , @Query("page") int page, @Query("pageSize") int pageSize, @Query("type") String chargeType);
    }

    /**
     * Holder class: the instance is built when get() first reaches it.
     */
    private static class RoomContributeListModelHolder {
        public static RoomContributeListModel instance = new RoomContributeListModel();
    }

}
