/*
 * Contract for the contribution rankings: a summary that takes no arguments and one room's ranking
 * by page and charge type, both returned in the ServiceResult envelope.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo;
import io.reactivex.Single;

/**
 * The contribution ranking of a room.
 */
public interface IRoomContributeListModel extends IModel {
    Single<ServiceResult<RoomContributeDataInfo>> getRankingSummary();

    Single<ServiceResult<RoomContributeDataInfo>> getSingleRoomRanking(int page, String chargeType);
}
