/*
 * Contract for one call: a room's charm ranking by page and rank type, returned in the
 * ServiceResult envelope, with roomUid passed as a String.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo;
import io.reactivex.Single;

/**
 * The charm ranking of a room.
 */
public interface IRoomCharmModel extends IModel {
    Single<ServiceResult<RoomContributeDataInfo>> getRoomCharmList(String roomUid, int page, int pageSize, String roomRankType);
}
