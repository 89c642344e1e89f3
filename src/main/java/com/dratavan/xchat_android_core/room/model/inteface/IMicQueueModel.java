/*
 * Contract for the mic queue. Opening and closing the mode return only a String. Joining, leaving
 * and listing each return the queue page, with its count and the user's own position.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.RespQueuingMicListInfo;
import io.reactivex.Single;

/**
 * The queue for the mics of a room in queuing mode.
 */
public interface IMicQueueModel extends IModel {
    Single<String> openQueuingMicMode(long roomUid);

    Single<RespQueuingMicListInfo> applyForQueuing(long roomUid, long operUid);

    Single<RespQueuingMicListInfo> cancelApplyForQueuing(long roomUid, long operUid);

    Single<RespQueuingMicListInfo> cancelApplyForQueuing();

    Single<RespQueuingMicListInfo> loadMicQueueList(long roomUid, int page, int pageSize);

    Single<String> closeQueuingMicMode(long roomUid);
}
