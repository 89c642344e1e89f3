/*
 * Contract for the room PK, mixing three kinds of call. Server requests return Singles: creating,
 * beginning, queuing, records and invites. Handlers take a RoomPkData or an event when the PK is
 * created, begins, ends or closes. Local lookups read the PK state the model keeps, such as
 * getCurPkInfo, isFighting and findTeamByTeamId.
 */
package com.dratavan.xchat_android_core.room.pk.model;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.room.pk.bean.PKMemberInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKRecordListInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKRespQueuingMicListInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKTeamInfo;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPKInvitedUpMicMember;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPkData;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import io.reactivex.Single;
import java.util.List;

/**
 * The room PK: its teams, its members, its queue, the score board and its clock.
 */
public interface IPkModel extends IModel {
    /** The PK of the room, or null when none is going on. */
    RoomPkData getCurPkInfo();


    /**
     * Unlike loadPKMicQueueSize and loadPKRecordList, this takes no room uid, so the
     * implementation must supply the room itself.
     */
    Single<PKRespQueuingMicListInfo> loadPKMicQueueList(int page, int pageSize);

    Single<PKRecordListInfo> loadPKRecordList(long roomUid, int page, int pageSize);

    Single<String> loadPKMicQueueSize(long roomUid);

    void onReceivePKBegin(RoomPkData roomPkData);

    void onReceivePKCreate(RoomPkData roomPkData);

    void onReceivePKResult(RoomPkData roomPkData);

    void onClosePk();

    boolean isFighting();

    /**
     * The red team's list comes before the blue team's, so swapping the two arguments swaps the
     * teams.
     */
    Single<String> createPK(int pkMode, int voteMode, long duration, List<UserInfo> redTeamMembers, List<UserInfo> blueTeamMembers);

    Single<String> openPKMode();

    Single<String> closePKMode();

    /**
     * groupType is the team asked for, as in PKQueuingMicMemberInfo: 1 blue, 2 red.
     */
    Single<PKRespQueuingMicListInfo> joinPKMicQueue(int groupType);

    Single<String> beginPK();

    Single<PKRespQueuingMicListInfo> leavePKMicQueue();

    void syncPkList(UserInfo userInfo, int teamId);

    Single<RoomPkData> loadPKDataById(String pkId);

    Single<RoomPkData> loadPKDataByRoomId(long roomUid);

    void onTeamMemberExitRoom(String member);

    List<PKMemberInfo> getPkMemberInfoList();

    int getTeamIdInPKMemberList(String account);

    Single<String> inviteInTeam(List<RoomPKInvitedUpMicMember> pkMemberList);

    Single<String> toPKAgain();

    PKTeamInfo findTeamByTeamId(int teamId);
}
