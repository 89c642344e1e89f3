/*
 * Wraps the fans HTTP endpoints for liking, unliking, removing a like, listing and checking likes
 * behind one shared instance reached through get(). Each public method builds a Retrofit call
 * through the Api interface, runs it off the main thread and delivers the result on the Android
 * main thread. Praise and the like check also broadcast their outcome on the default EventBus, and
 * a successful like of the current room's owner also posts a tip message into that chat room. The
 * returned Singles are cold, so no request or side effect happens until the caller subscribes.
 */
package com.dratavan.xchat_android_core.praise;

import android.annotation.SuppressLint;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bean.response.result.BooleanResult;
import com.dratavan.xchat_android_core.im.custom.bean.RoomTipAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.praise.event.IsLikedEvent;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.api.ApiFactory;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class PraiseModel extends BaseModel implements IPraiseModel {
    /**
     * Retrofit proxy built once in the private constructor and shared by every request method.
     */
    private Api api;

    private PraiseModel() {
        api = ApiFactory.create(Api.class);
    }

    public static PraiseModel get() {
        return Helper.INSTANCE;
    }

    /**
     * Posts a room tip naming the current user as actor and targetUid as target, then shows it
     * locally; it does nothing unless targetUid is the current room's owner. The user-info fetch
     * is subscribed here and nothing is returned to the caller.
     */
    @SuppressLint("CheckResult")
    private void sendAttentionRoomTipMsg(long targetUid) {
        if (!AvRoomDataManager.get().isRoomOwner(targetUid)) {
            return;
        }
        UserModel.get().getUserInfo(targetUid).subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) throws Exception {
                // Room info is read at callback time, so if it is null by then, or the user lookup
                // gave null, the tip is dropped.
                RoomInfo info = AvRoomDataManager.get().mCurrentRoomInfo;
                if (info == null || userInfo == null) {
                    return;
                }
                UserInfo currentUser = UserModel.get().getCacheLoginUserInfo();

                RoomTipAttachment tipAttachment = new RoomTipAttachment(2, 22);
                tipAttachment.setUid(currentUser.getUid());
                tipAttachment.setNick(currentUser.getNick());

                tipAttachment.setTargetUid(targetUid);
                tipAttachment.setTargetNick(userInfo.getNick());

                ChatRoomMessage roomTipMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                        info.getRoomId() + "", tipAttachment
                );

                // Only a non-null message handed back by the send is inserted into the local
                // message list.
                IMNetEaseManager.get().sendChatRoomMessage(roomTipMessage, true)
                        .subscribe((Consumer<ChatRoomMessage>) chatRoomMessage -> {
                            if (chatRoomMessage == null) {
                                return;
                            }
                            IMNetEaseManager.get().addMessagesImmediately(chatRoomMessage);
                        });
            }
        });
    }

    @Override
    public Single<String> praise(long likedUid, boolean isPraise) {
        // Every parameter is sent as a string; type is 1 to like and 2 to unlike, so praise(42,
        // false) sends type=2 and likedUid=42.
        return api.praise(AuthModel.get().getTicket(),
                String.valueOf(AuthModel.get().getCurrentUid()),
                String.valueOf(isPraise ? 1 : 2),
                likedUid + ""
        ).flatMap((Function<ServiceResult<String>, SingleSource<String>>) result -> {
            // A response the server marks unsuccessful becomes an error carrying its message, so
            // server and network failures share one error path.
            if (result.isSuccess()) {
                return Single.just(isPraise
                                ? BasicConfig.INSTANCE.getString(R.string.praise_success)
                                : BasicConfig.INSTANCE.getString(R.string.no_praise_success)
                );
            }
            return Single.error(new Throwable(result.getMessage()));
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess((Consumer<String>) s -> {
                    // Runs on the main thread after a successful call; the room tip is sent only
                    // when liking, not unliking, the owner of the room currently open.
                    RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                    if (roomInfo != null && roomInfo.getUid() == likedUid && isPraise) {
                        sendAttentionRoomTipMsg(likedUid);
                    }
                    // Refreshes the cached current user info, ignoring its result, then fires
                    // PraiseEvent with the new state and the target uid.
                    UserModel.get().updateCurrentUserInfo().subscribe();
                    EventBus.getDefault().post(new PraiseEvent(isPraise, likedUid));
                })
                .doOnError((Consumer<Throwable>) e -> {
                    // Both server-reported and network failures arrive here and are broadcast as a
                    // PraiseEvent carrying only the message.
                    EventBus.getDefault().post(new PraiseEvent(e.getMessage()));
                });
    }

    @Override
    public Single<String> deleteLike(long likedUid) {
        // Same request shape as praise but without a type; success maps to the generic success
        // string, and the call runs on the io scheduler instead of a new thread.
        return api.deleteLike(AuthModel.get().getTicket(),
                String.valueOf(AuthModel.get().getCurrentUid()),
                likedUid + ""
        ).flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(ServiceResult<String> result) throws Exception {
                if (result.isSuccess()) {
                    return Single.just(BasicConfig.INSTANCE.getString(R.string.success));
                }
                return Single.error(new Throwable(result.getMessage()));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<String> getAllFans(long uid, int pageSize, int pageNo) {
        // Calls /fans/following with uid and paging values as strings; RxHelper.handleBeanData
        // turns the ServiceResult wrapper into the String this method returns.
        return api.getAllFans(String.valueOf(uid),
                String.valueOf(pageSize),
                String.valueOf(pageNo))
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Boolean> isPraised(long uid, long isLikeUid) {
        // The BooleanResult is reduced to its Boolean and, on success, broadcast as IsLikedEvent
        // tagged with isLikeUid to tell which target the answer is for.
        return api.isLike(String.valueOf(uid), String.valueOf(isLikeUid))
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess((Consumer<Boolean>) isLiked -> {
                    EventBus.getDefault().post(new IsLikedEvent(isLiked, isLikeUid));
                });
    }

    /**
     * All values travel as query parameters, including on the POST requests, and every id and
     * number is passed as a string.
     */
    interface Api {
        @POST("/fans/like")
        Single<ServiceResult<String>> praise(@Query("ticket") String ticket,
                @Query("uid") String uid,
                @Query("type") String type,
                @Query("likedUid") String likedUid);

        @GET("/fans/islike")
        Single<BooleanResult> isLike(@Query("uid") String uid, @Query("isLikeUid") String isLikeUid);

        @POST("/fans/fdelete")
        Single<ServiceResult<String>> deleteLike(@Query("ticket") String ticket,
                @Query("uid") String uid,
                @Query("likedUid") String likedUid);

        @POST("/fans/following")
        Single<ServiceResult<String>> getAllFans(@Query("uid") String uid,
                @Query("pageSize") String pageSize,
                @Query("pageNo") String pageNo);
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first initialized, which happens on the
     * first get() call, and JVM class initialization guarantees a single instance even across
     * threads.
     */
    private static final class Helper {
        public static final PraiseModel INSTANCE = new PraiseModel();
    }
}
