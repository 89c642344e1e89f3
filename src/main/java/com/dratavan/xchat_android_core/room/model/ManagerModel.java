/*
 * Manages room administrators for the signed-in user. Each server call sends the current uid and
 * ticket from AuthModel and applies RxHelper's scheduler transformer. The String and Boolean calls
 * turn a ServiceResult into a value, or into an error carrying the server message or a localized
 * network-error string. markManager links two systems: it first flags the member in the IM SDK
 * chat room, then records the change on the server, and reverts the SDK flag if the server
 * refuses. markManager2 updates only the server. One shared instance is created lazily through a
 * holder class and builds its Api client once.
 */
package com.dratavan.xchat_android_core.room.model;

import android.text.TextUtils;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.bean.CheckManager;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IManagerModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.net.rxnet.callback.CallBack;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ManagerModel extends BaseModel implements IManagerModel {

    /**
     * Page size of 20 sent to the server by getMyManageRooms and getMyManagers.
     */
    private int PAGE_SIZE = 20;

    /**
     * The holder class is loaded, and the instance built, on the first call; the JVM runs the
     * holder's static initializer once, even when several threads call this at the same time.
     */
    public static IManagerModel get() {
        return ManagerModelHelper.instance;
    }

    @Override
    public Single<String> addManagerMember(long managerUid) {
        // Success emits the server's message text, not any data. A failed result with a non-empty
        // message fails the Single with that message. A null result, or a failure with no message,
        // fails with the localized network-error string.
        return api.addManagerMember(AuthModel.get().getCurrentUid(), AuthModel.get().getTicket(),
                managerUid)
                .compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult<String>, SingleSource<? extends String>>) result -> {
                    if (result != null && result.isSuccess()) {
                        return Single.just((result.getMessage()));
                    } else if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                        return Single.error(new Throwable(result.getMessage()));
                    } else {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                    }
                });
    }

    @Override
    public Single<ServiceResult<List<HomeRoom>>> getMyManageRooms(int page, int pageSize) {
        // Returns the raw ServiceResult without checking isSuccess, so callers must inspect
        // success and data themselves; page is sent as pageNum.
        return api.getMyManageRooms(AuthModel.get().getCurrentUid(), AuthModel.get().getTicket(),
                page, PAGE_SIZE)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<List<RoomMemberInfo>>> getMyManagers(int page, int pageSize) {
        // Same shape as getMyManageRooms: the raw ServiceResult is returned, and page is sent as
        // pageNum.
        return api.getMyManagers(AuthModel.get().getCurrentUid(),
                AuthModel.get().getTicket(), page, PAGE_SIZE)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<Boolean> isManager(long roomId) {
        // roomId is sent as the roomUid query parameter. Success needs both isSuccess and non-null
        // data, and then emits CheckManager.isManager(). A successful response with no data goes
        // to the message or network-error branches instead of emitting false.
        return api.isManager(AuthModel.get().getCurrentUid(), AuthModel.get().getTicket(), roomId)
                .compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult<CheckManager>, SingleSource<? extends Boolean>>) result -> {
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        return Single.just(result.getData().isManager());
                    } else if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                        return Single.error(new Throwable(result.getMessage()));
                    } else {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                    }
                });
    }

    @Override
    public Single<String> removeManagerMember(long managerUid) {
        // Mirrors addManagerMember against the remove endpoint, with the same three-way mapping:
        // success, server message, or network-error fallback.
        return api.removeManagerMember(AuthModel.get().getCurrentUid(), AuthModel.get().getTicket(),
                managerUid)
                .compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult<String>, SingleSource<? extends String>>) result -> {
                    if (result != null && result.isSuccess()) {
                        return Single.just((result.getMessage()));
                    } else if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                        return Single.error(new Throwable(result.getMessage()));
                    } else {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                    }

                });
    }

    @Override
    public Single<String> ownQuitAdmin(long roomUid) {
        // Calls the removeAdmin endpoint with only the current user's uid and the given roomUid,
        // naming no target member; the result is mapped like addManagerMember.
        return api.ownremoveAdmin(AuthModel.get().getCurrentUid(), AuthModel.get().getTicket(), roomUid)
                .compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult<String>, SingleSource<? extends String>>) result -> {
                    if (result != null && result.isSuccess()) {
                        return Single.just((result.getMessage()));
                    } else if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                        return Single.error(new Throwable(result.getMessage()));
                    } else {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                    }
                });
    }

    /**
     * Two-step change. The IM SDK flag is set first, and the server call is made only after the
     * SDK reports success; mark true adds and false removes. callBack may be null. It gets
     * onSuccess only when both steps succeed, the SDK's own code and message when the SDK step
     * fails, and code 500 when the server step fails.
     */
    @Override
    public void markManager(String roomId, String account, boolean mark, CallBack<ChatRoomMember> callBack) {
        //add,remove
        IMNetEaseManager.get().markManagerListBySdk(String.valueOf(roomId), String.valueOf(account), mark, new CallBack<ChatRoomMember>() {
            @Override
            public void onSuccess(ChatRoomMember chatRoomMember) {
                // account is parsed here as a numeric uid; a non-numeric account makes
                // Long.valueOf throw NumberFormatException inside this SDK callback.
                if (mark) {
                    ManagerModel.this.addManagerMember(Long.valueOf(account))
                            .doOnError((Consumer<Throwable>) throwable -> {
                                // The server rejected the add, so the SDK flag set just before is
                                // reverted by marking with false. The revert passes a null
                                // callback, so its outcome is not reported, and the caller's
                                // onFail is sent at once without waiting for it.
                                markManagerListSdkForError(roomId, account, false, null);
                                if (callBack != null) {
                                    if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                                        callBack.onFail(500, throwable.getMessage());
                                    } else {
                                        callBack.onFail(500, BasicConfig.INSTANCE.getAppContext().getString(R.string.tip_remove_admin_failed2));
                                    }
                                }
                            })
                            .doOnSuccess(str -> {
                                if (callBack != null) {
                                    callBack.onSuccess(chatRoomMember);
                                }
                            })
                            .subscribe(str -> {}, throwable -> {});
                } else {
                    ManagerModel.this.removeManagerMember(Long.valueOf(account))
                            .doOnError((Consumer<Throwable>) throwable -> {
                                // The server rejected the removal, so the SDK flag cleared just
                                // before is restored with mark true, again with no callback.
                                markManagerListSdkForError(roomId, account, true, null);
                                if (callBack != null) {
                                    if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                                        callBack.onFail(500, throwable.getMessage());
                                    } else {
                                        callBack.onFail(500, BasicConfig.INSTANCE.getAppContext().getString(R.string.tip_remove_admin_failed2));
                                    }
                                }
                            })
                            .doOnSuccess(str -> {
                                if (callBack != null) {
                                    callBack.onSuccess(chatRoomMember);
                                }
                            })
                            .subscribe(str -> {}, throwable -> {});
                }
            }

            // The SDK step failed and no server call was made, so the SDK's code and message are
            // forwarded unchanged.
            @Override
            public void onFail(int i, String s) {
                if (callBack != null) {
                    callBack.onFail(i, s);
                }
            }
        });
    }

    /**
     * Server-only form of markManager: it never touches the IM SDK, so there is nothing to roll
     * back. roomId is not sent to the server; it is only echoed back, with the account and an
     * empty message, in onSuccess. Failures report 500 with the throwable's message.
     */
    @Override
    public void markManager2(String roomId, String account, boolean mark, resultCallBack callBack) {
        //add,remove
            if (mark) {
                    ManagerModel.this.addManagerMember(Long.valueOf(account))
                            .doOnError((Consumer<Throwable>) throwable -> {
                                if (throwable != null&&callBack!=null) {
                                        callBack.onFailed(500, throwable.getMessage());
                                }
                            })
                            .doOnSuccess(str -> {
                                if (callBack != null) {
                                    callBack.onSuccess("",roomId,account);
                                }
                            })
                            .subscribe(str -> {}, throwable -> {});
            }else{
                    ManagerModel.this.removeManagerMember(Long.valueOf(account))
                            .doOnError((Consumer<Throwable>) throwable -> {
                                if (throwable != null&&callBack!=null)
                                        callBack.onFailed(500, throwable.getMessage());
                            })
                            .doOnSuccess(str -> {
                                if (callBack != null) {
                                    callBack.onSuccess("",roomId,account);
                                }
                            })
                            .subscribe(str -> {}, throwable -> {});
            }
    }

    /**
     * Sets the SDK manager flag directly, with no server call; markManager uses it to undo an SDK
     * change after the server fails.
     */
    public void markManagerListSdkForError(String roomId, String account, boolean mark, CallBack<ChatRoomMember> callBack) {
        IMNetEaseManager.get().markManagerListBySdk(roomId, account, mark, callBack);
    }
    /**
     * Listener for markManager2; onSuccess carries back the room id and account of the request
     * that finished.
     */
    public interface resultCallBack {
        void onFailed(int resultCode, String resultMsg);
        void onSuccess(String resultMsg,String mRoomId,String mAccount);
    }

    /**
     * Every parameter is sent as a query string, including on the POST calls. The paths have no
     * leading slash, so they resolve under the path of the configured base URL.
     */
    public interface Api {
        @POST("room/member/addManagerMember")
        Single<ServiceResult<String>> addManagerMember(@Query("uid") long uid, @Query("ticket") String ticket,
                                                  @Query("managerUid") long managerUid);

        @POST("room/member/removeManagerMember")
        Single<ServiceResult<String>> removeManagerMember(@Query("uid") long uid, @Query("ticket") String ticket,
                                                     @Query("managerUid") long managerUid);

        @GET("room/member/isManager")
        Single<ServiceResult<CheckManager>> isManager(@Query("uid") long uid, @Query("ticket") String ticket,
                                                 @Query("roomUid") long roomUid);

        @GET("room/member/getMyManageRooms")
        Single<ServiceResult<List<HomeRoom>>> getMyManageRooms(@Query("uid") long uid, @Query("ticket") String ticket,
                                                          @Query("pageNum") int pageNum
                , @Query("pageSize") int pageSize);

        @GET("room/member/getMyManagers")
        Single<ServiceResult<List<RoomMemberInfo>>> getMyManagers(@Query("uid") long uid, @Query("ticket") String tikcet,
                                                             @Query("pageNum") int pageNum
                , @Query("pageSize") int pageSize);

        @POST("room/member/removeAdmin")
        Single<ServiceResult<String>> ownremoveAdmin(@Query("uid") long uid, @Query("ticket") String ticket,
                                                @Query("roomUid") long roomUid);
    }

    /**
     * Assigned once in the private constructor and used by every request method.
     */
    private Api api;

    private ManagerModel() {
        api = RxNet.create(Api.class);
    }

    private static class ManagerModelHelper {
        private static IManagerModel instance = new ManagerModel();
    }

    public void errorCorrect(String roomId, String account, boolean mark, CallBack<ChatRoomMember> callBack) {
    }
}
