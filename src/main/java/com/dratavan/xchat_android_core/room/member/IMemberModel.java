package com.dratavan.xchat_android_core.room.member;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberInfo;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberUnReadNum;

import io.reactivex.Single;

import java.util.List;

/**
 * Room membership calls. Each Single emits on success and otherwise errors with a message meant
 * for display.
 */
public interface IMemberModel extends IModel {

    /**
     * 允许用户加入
     *
     * @param targetUid 用户id
     * @return
     */
    Single<String> allowSomeoneJoinTheRoom(long targetUid);

    /**
     * Resets the unread apply count on the server. It does not change any locally held red tip
     * count.
     */
    Single<String> clearApplyUnreadNum();

    /**
     * 拒绝用户加入
     *
     * @param targetUid
     * @return
     */
    Single<String> denySomeoneJoinTheRoom(long targetUid);

    /**
     * 获取房间未读申请数量
     *
     * @return
     */
    Single<RoomMemberUnReadNum> getMemberUnReadNum();

    /**
     * 获取成员列表
     *
     * @param roomUid
     * @param page
     * @param pageSize
     * @return
     */
    Single<List<RoomMemberInfo>> getRoomMemberList(long roomUid, int page, int pageSize);

    /**
     * 获取成员未审批的列表
     *
     * @param roomUid
     * @param page
     * @return
     */
    Single<ServiceResult<List<RoomMemberInfo>>> getRoomMemberPendingList(long roomUid, int page, int pageSize);

    /**
     * These flags only hold state for callers. Setting them sends no request, and the model never
     * reads them.
     */
    boolean isRefreshMemberList();

    boolean isRefreshPendingList();

    /**
     * targetUid is the member's uid, sent as memberUid.
     */
    Single<String> kickOutSomeoneFormRoom(long targetUid);

    /**
     * 获取我加入的房间
     * @return
     */
    Single<ServiceResult<List<HomeRoom>>> myJoinedRooms(int page, int pageSize);

    /**
     * 是否刷新列表
     *
     * @param refreshMemberList
     */
    void setRefreshMemberList(boolean refreshMemberList);

    /**
     * 是否刷新未审批列表
     *
     * @param refreshPendingList
     */
    void setRefreshPendingList(boolean refreshPendingList);

    /**
     * 不加入
     *
     * @param targetUid
     * @return
     */
    Single<String> unJoinTheRoom(long targetUid);

    /**
     * 申请加入
     *
     * @param targetUid
     * @return
     */
    Single<String> willJoinTheRoom(long targetUid);

}
