/*
 * Contract shared by every room model, reaching both the chat-room SDK and the app server. From
 * the SDK it uses members, mic key-value entries, room messages and ChatRoomInfo. From the server
 * it covers opening a room and the screen setting. Mic calls name a seat by its position, and
 * invitations resolve to the SDK ChatRoomMessage that was sent.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.room.model.ManagerModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomResult;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPKInvitedUpMicMember;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.net.http.callback.CallBack;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.util.Entry;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.util.List;

/**
 * What every room model shares: the mics, the member lists, the blacklist and the room messages.
 */
public interface IRoomBaseModel extends IModel {
    void upMicroPhone(int micPosition, String uid, String roomId, boolean force, CallBack<String> callBack);

    /**
     * The same as the overload above, plus a groupType argument, the field name
     * RoomPKInvitedUpMicMember uses for a team.
     */
    void upMicroPhone(int micPosition, String uid, String roomId, boolean force, CallBack<String> callBack, int groupType);

    /**
     * Takes a whole RoomPKInvitedUpMicMember, so the uid, position and groupType travel together.
     */
    Single<String> updateOrUpMic(RoomPKInvitedUpMicMember roomPKInvitedUpMicMember);

    Single<String> updateMyMicQueue(int index, String roomId, UserInfo userInfo);

    void downMicroPhone(int micPosition, CallBack<String> callBack);

    Single<ChatRoomMessage> inviteMicroPhone(long uid, int position);

    Single<ChatRoomMessage> inviteMicroPhone(BaseInfo baseInfo, int position);

    void markBlackList(long roomId, String account, boolean mark, CallBack<ChatRoomMember> callBack);

    void markManagerList(long uid, String account, boolean mark, ManagerModel.resultCallBack resultCallBack);

    Single<List<ChatRoomMember>> queryNormalList(int type);

    Single<List<ChatRoomMember>> queryGuestList(int type);

    Single<List<ChatRoomMember>> queryGuestList(int type, long time);

    Single<List<ChatRoomMember>> queryBlackList(int type);

    Single<List<ChatRoomMember>> queryOnlineList(int type);

    Single<List<ChatRoomMember>> queryManagerList(int type);

    /**
     * Unlike the int tagId of the settings update, tagId and rewardId are Strings here, and all
     * ten values are positional, so their order matters.
     */
    Single<RoomResult> openRoom(long uid, int type, String cover, String title, String tagId, String countryId, String countryPic, String roomDesc, String backPic, String rewardId);

    Single<ChatRoomMember> markMemberBlack(String uid, boolean black);

    /**
     * An Observable, unlike the Single queries, so it can emit ChatRoomInfo more than once for the
     * same room.
     */
    Observable<ChatRoomInfo> startGetOnlineMemberNumberJob(long roomId);

    /**
     * The room's mic state as the SDK's string key-value Entry pairs.
     */
    Observable<List<Entry<String, String>>> queryRoomMicInfo(String roomId);

    /**
     * Resolves to the RoomInfo the server answers with, so the caller can refresh its copy.
     */
    Single<RoomInfo> closeScreen(long roomId, boolean isClose);
}
