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

import io.reactivex.D;
import io.reactivex.b.g;
import io.reactivex.b.i;
import io.reactivex.z;

import java.util.List;

import retrofit2.b.f;
import retrofit2.b.m;
import retrofit2.b.r;

/**
 * Client for room manager (admin) operations. Server calls send the logged-in user's uid and
 * ticket; markManager also updates the chat room SDK's manager list.
 */
public class ManagerModel extends BaseModel implements IManagerModel {

    /**
     * Sent as pageSize by both paged requests below.
     */
    private int PAGE_SIZE = 20;

    /**
     * The holder class builds the instance on first call; JVM class initialization makes that
     * happen once, even across threads.
     */
    public static IManagerModel get() {
        return ManagerModelHelper.instance;
    }

    @Override
    public z<String> addManagerMember(long managerUid) {
        // The server result becomes a String or a Throwable. Success yields the server message,
        // not the data. A failure with a non-empty message carries that message. A null result or
        // blank message falls back to the localized network error text.
        return api.addManagerMember(AuthModel.get().getCurrentUid(), AuthModel.get().getTicket(),
                managerUid)
                .a(RxHelper.handleSchedulers())
                .a((i<ServiceResult<String>, D<? extends String>>) result -> {
                    if (result != null && result.isSuccess()) {
                        return z.a((result.getMessage()));
                    } else if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                        return z.a(new Throwable(result.getMessage()));
                    } else {
                        return z.a(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                    }
                });
    }

    @Override
    public z<ServiceResult<List<HomeRoom>>> getMyManageRooms(int page, int pageSize) {
        return api.getMyManageRooms(AuthModel.get().getCurrentUid(), AuthModel.get().getTicket(),
                page, PAGE_SIZE)
                .a(RxHelper.handleSchedulers());
    }

    @Override
    public z<ServiceResult<List<RoomMemberInfo>>> getMyManagers(int page, int pageSize) {
        return api.getMyManagers(AuthModel.get().getCurrentUid(),
                AuthModel.get().getTicket(), page, PAGE_SIZE)
                .a(RxHelper.handleSchedulers());
    }

    @Override
    public z<Boolean> isManager(long roomId) {
        return api.isManager(AuthModel.get().getCurrentUid(), AuthModel.get().getTicket(), roomId)
                .a(RxHelper.handleSchedulers())
                .a((i<ServiceResult<CheckManager>, D<? extends Boolean>>) result -> {
                    // A success flag with null data is not treated as success. It falls through to
                    // the message or network-error branches, so callers never get a value without
                    // a CheckManager behind it.
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        return z.a(result.getData().isManager());
                    } else if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                        return z.a(new Throwable(result.getMessage()));
                    } else {
                        return z.a(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                    }
                });
    }

    @Override
    public z<String> removeManagerMember(long managerUid) {
        return api.removeManagerMember(AuthModel.get().getCurrentUid(), AuthModel.get().getTicket(),
                managerUid)
                .a(RxHelper.handleSchedulers())
                .a((i<ServiceResult<String>, D<? extends String>>) result -> {
                    if (result != null && result.isSuccess()) {
                        return z.a((result.getMessage()));
                    } else if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                        return z.a(new Throwable(result.getMessage()));
                    } else {
                        return z.a(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                    }

                });
    }

    @Override
    public z<String> ownQuitAdmin(long roomUid) {
        // Sends the current user's uid with roomUid to room/member/removeAdmin. The result is
        // mapped the same way as addManagerMember.
        return api.ownremoveAdmin(AuthModel.get().getCurrentUid(), AuthModel.get().getTicket(), roomUid)
                .a(RxHelper.handleSchedulers())
                .a((i<ServiceResult<String>, D<? extends String>>) result -> {
                    if (result != null && result.isSuccess()) {
                        return z.a((result.getMessage()));
                    } else if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                        return z.a(new Throwable(result.getMessage()));
                    } else {
                        return z.a(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                    }
                });
    }

    /**
     * The order is SDK first, then server. The server call runs only after the SDK marks or
     * unmarks the member. If the server call fails, the SDK change is undone, so the two lists do
     * not stay out of step.
     */
    @Override
    public void markManager(String roomId, String account, boolean mark, CallBack<ChatRoomMember> callBack) {
        //add,remove
        IMNetEaseManager.get().markManagerListBySdk(String.valueOf(roomId), String.valueOf(account), mark, new CallBack<ChatRoomMember>() {
            @Override
            public void onSuccess(ChatRoomMember chatRoomMember) {
                // account must parse as a long. Long.valueOf throws NumberFormatException
                // otherwise, and here that happens inside the SDK success callback.
                if (mark) {
                    ManagerModel.this.addManagerMember(Long.valueOf(account))
                            .b((g<Throwable>) throwable -> {
                                // Undo the SDK add by unmarking with false. The null callback
                                // means the outcome of the undo is never reported.
                                markManagerListSdkForError(roomId, account, false, null);
                                if (callBack != null) {
                                    if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                                        // The failure code is always 500, whatever the server
                                        // returned. The message comes from the throwable, or the
                                        // fallback string if it is blank.
                                        callBack.onFail(500, throwable.getMessage());
                                    } else {
                                        callBack.onFail(500, BasicConfig.INSTANCE.getAppContext().getString(R.string.tip_remove_admin_failed2));
                                    }
                                }
                            })
                            .d(str -> {
                                if (callBack != null) {
                                    callBack.onSuccess(chatRoomMember);
                                }
                            })
                            .d();
                } else {
                    ManagerModel.this.removeManagerMember(Long.valueOf(account))
                            .b((g<Throwable>) throwable -> {
                                // Undo the SDK removal by marking again with true.
                                markManagerListSdkForError(roomId, account, true, null);
                                if (callBack != null) {
                                    if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                                        callBack.onFail(500, throwable.getMessage());
                                    } else {
                                        callBack.onFail(500, BasicConfig.INSTANCE.getAppContext().getString(R.string.tip_remove_admin_failed2));
                                    }
                                }
                            })
                            .d(str -> {
                                if (callBack != null) {
                                    callBack.onSuccess(chatRoomMember);
                                }
                            })
                            .d();
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (callBack != null) {
                    callBack.onFail(i, s);
                }
            }
        });
    }

    /**
     * Server-only variant. The SDK manager list is not touched, and nothing is undone on failure.
     * onSuccess gets an empty message and echoes roomId and account. onFailed always gets code
     * 500, and its message may be null.
     */
    @Override
    public void markManager2(String roomId, String account, boolean mark, resultCallBack callBack) {
        //add,remove
            if (mark) {
                    ManagerModel.this.addManagerMember(Long.valueOf(account))
                            .b((g<Throwable>) throwable -> {
                                if (throwable != null&&callBack!=null) {
                                        callBack.onFailed(500, throwable.getMessage());
                                }
                            })
                            .d(str -> {
                                if (callBack != null) {
                                    callBack.onSuccess("",roomId,account);
                                }
                            })
                            .d();
            }else{
                    ManagerModel.this.removeManagerMember(Long.valueOf(account))
                            .b((g<Throwable>) throwable -> {
                                if (throwable != null&&callBack!=null)
                                        callBack.onFailed(500, throwable.getMessage());
                            })
                            .d(str -> {
                                if (callBack != null) {
                                    callBack.onSuccess("",roomId,account);
                                }
                            })
                            .d();
            }
    }

    /**
     * Forwards the arguments unchanged to the SDK. markManager calls this with the flag opposite
     * to the one that failed.
     */
    public void markManagerListSdkForError(String roomId, String account, boolean mark, CallBack<ChatRoomMember> callBack) {
        IMNetEaseManager.get().markManagerListBySdk(roomId, account, mark, callBack);
    }
    /**
     * Result listener for markManager2. It receives the request's roomId and account back on
     * success.
     */
    public interface resultCallBack {
        void onFailed(int resultCode, String resultMsg);
        void onSuccess(String resultMsg,String mRoomId,String mAccount);
    }

    public interface Api {
        @m("room/member/addManagerMember")
        z<ServiceResult<String>> addManagerMember(@r("uid") long uid, @r("ticket") String ticket,
                                                  @r("managerUid") long managerUid);

        @m("room/member/removeManagerMember")
        z<ServiceResult<String>> removeManagerMember(@r("uid") long uid, @r("ticket") String ticket,
                                                     @r("managerUid") long managerUid);

        @f("room/member/isManager")
        z<ServiceResult<CheckManager>> isManager(@r("uid") long uid, @r("ticket") String ticket,
                                                 @r("roomUid") long roomUid);

        @f("room/member/getMyManageRooms")
        z<ServiceResult<List<HomeRoom>>> getMyManageRooms(@r("uid") long uid, @r("ticket") String ticket,
                                                          @r("pageNum") int pageNum
                , @r("pageSize") int pageSize);

        @f("room/member/getMyManagers")
        z<ServiceResult<List<RoomMemberInfo>>> getMyManagers(@r("uid") long uid, @r("ticket") String tikcet,
                                                             @r("pageNum") int pageNum
                , @r("pageSize") int pageSize);

        @m("room/member/removeAdmin")
        z<ServiceResult<String>> ownremoveAdmin(@r("uid") long uid, @r("ticket") String ticket,
                                                @r("roomUid") long roomUid);
    }

    private Api api;

    /**
     * One Api proxy per instance. Since instances come only from the holder, there is one per
     * process.
     */
    private ManagerModel() {
        api = RxNet.create(Api.class);
    }

    private static class ManagerModelHelper {
        private static IManagerModel instance = new ManagerModel();
    }

    public void errorCorrect(String roomId, String account, boolean mark, CallBack<ChatRoomMember> callBack) {
    }
}
