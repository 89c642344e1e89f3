/*
 * Contract for one call: the half-hour rank data for room roomUid, handed back as the bean rather
 * than its envelope.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourDataInfo;
import io.reactivex.Single;

/**
 * The half-hour ranking of the rooms.
 */
public interface IRoomRankModel extends IModel {
    Single<RoomRankHalfHourDataInfo> getRoomRankHalfHourList(long roomUid);
}
