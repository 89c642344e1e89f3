package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;
import com.dratavan.xchat_android_library.net.http.callback.CallBack;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The mics of a party room as its owner and managers handle them: on top of what every room model
 * does (taking, leaving and inviting onto a mic), locking a mic (nobody may take it) and closing
 * it (who is on it cannot speak). The server keeps these states and tells the room.
 */
public class HomePartyModel extends RoomBaseModel {
    private final Api api = ServiceFactory.create(Api.class);

    public HomePartyModel() {
    }

    /** Locks mic micPosition of room roomUid (its owner's uid, as text). */
    public void lockMicroPhone(int micPosition, String roomUid, String ticket, CallBack<String> callBack) {
        call(api.lockMic(micPosition, roomUid, AuthModel.get().getCurrentUid(), 1, ticket), callBack);
    }

    public Single<String> unLockMicroPhone(int micPosition, String roomUid, String ticket) {
        return api.lockMic(micPosition, roomUid, AuthModel.get().getCurrentUid(), 0, ticket)
                .compose(RxHelper.handleIgnoreData());
    }

    /** Lets who is on mic micPosition of room roomUid speak again. */
    public void openMicroPhone(int micPosition, long roomUid, CallBack<String> callBack) {
        call(api.muteMic(micPosition, roomUid, AuthModel.get().getCurrentUid(), 0, AuthModel.get().getTicket()), callBack);
    }

    /** Silences who is on mic micPosition of room roomUid. */
    public void closeMicroPhone(int micPosition, long roomUid, CallBack<String> callBack) {
        call(api.muteMic(micPosition, roomUid, AuthModel.get().getCurrentUid(), 1, AuthModel.get().getTicket()), callBack);
    }

    private static void call(Single<ServiceResult<String>> request, CallBack<String> callBack) {
        request.compose(RxHelper.handleIgnoreData())
                .subscribe(message -> {
                    if (callBack != null) {
                        callBack.onSuccess(message);
                    }
                }, e -> {
                    if (callBack != null) {
                        callBack.onFail(-1, e.getMessage());
                    }
                });
    }

    private interface Api {
        /** state 1 locks the mic, 0 unlocks it. */
        @FormUrlEncoded
        @POST("/room/mic/lockpos")
        Single<ServiceResult<String>> lockMic(@Field("position") int position,
                                             @Field("roomUid") String roomUid,
                                             @Field("uid") long uid,
                                             @Field("state") int state,
                                             @Field("ticket") String ticket);

        /** state 1 closes the mic, 0 opens it. */
        @FormUrlEncoded
        @POST("/room/mic/lockmic")
        Single<ServiceResult<String>> muteMic(@Field("position") int position,
                                             @Field("roomUid") long roomUid,
                                             @Field("uid") long uid,
                                             @Field("state") int state,
                                             @Field("ticket") String ticket);
    }
}
