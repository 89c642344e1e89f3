/*
 * Contract for a room's managers. Server calls return Singles, and the paged lists keep the
 * ServiceResult envelope. The two markManager variants answer through callbacks instead: one uses
 * the rxnet CallBack with the SDK's ChatRoomMember, the other ManagerModel's own resultCallBack.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.room.model.ManagerModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberInfo;
import com.dratavan.xchat_android_library.net.rxnet.callback.CallBack;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import io.reactivex.Single;
import java.util.List;

/**
 * The room's fixed managers: adding, removing and listing them, and the rooms the user manages.
 */
public interface IManagerModel extends IModel {
    Single<String> addManagerMember(long managerUid);

    /**
     * page and pageSize select the slice; the envelope is returned unwrapped by nothing.
     */
    Single<ServiceResult<List<HomeRoom>>> getMyManageRooms(int page, int pageSize);

    Single<ServiceResult<List<RoomMemberInfo>>> getMyManagers(int page, int pageSize);

    Single<Boolean> isManager(long roomId);

    Single<String> removeManagerMember(long managerUid);

    Single<String> ownQuitAdmin(long roomUid);

    void markManager(String roomId, String account, boolean mark, CallBack<ChatRoomMember> callBack);

    void markManager2(String roomId, String account, boolean mark, ManagerModel.resultCallBack callBack);
}
