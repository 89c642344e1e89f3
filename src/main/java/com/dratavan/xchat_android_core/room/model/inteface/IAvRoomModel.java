/*
 * Contract for being in a voice room. It combines the chat-room SDK, whose EnterChatRoomResultData
 * enterRoom emits, with the app server's room record, presence and mic calls. Results arrive three
 * ways: as Observables, as Singles, or through the rx library CallBack for the callback-style
 * methods.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomResult;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_library.net.rx.callback.CallBack;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.util.List;

/**
 * Entering, leaving and reading the voice room the user is in.
 */
public interface IAvRoomModel extends IModel {
    Observable<EnterChatRoomResultData> enterRoom(long roomId, int mode);

    void exitRoom(CallBack<RoomInfo> callback);

    void getActionDialog(int type, CallBack<List<ActionDialogInfo>> callback);

    void getNormalChatMember(String roomId, long currentUid);

    Single<RoomResult> getUserRoom(long currentUid);

    void quitRoom(String roomId);

    Single<RoomInfo> requestRoomInfo(String uid);

    void requestRoomInfoFromService(String uid, CallBack<RoomInfo> callback);

    void quitRoomForOurService(CallBack<String> callback);

    /**
     * This returns the raw ServiceResult envelope, like roomSearch, so the caller reads its code
     * and data itself.
     */
    Single<ServiceResult<RoomInfo>> userRoomIn(String uid, long yesRoomId);

    Observable<ServiceResult<String>> quitUserRoom();

    Observable<String> quitUserRoomV2();

    void upMicForOurService();

    void downMicForOurService();

    Single<ServiceResult<List<SearchRoomInfo>>> roomSearch(String roomNo);
}
