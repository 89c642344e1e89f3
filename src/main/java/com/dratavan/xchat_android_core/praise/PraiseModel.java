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

import io.reactivex.D;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.z;

import org.greenrobot.eventbus.EventBus;

import retrofit2.b.f;
import retrofit2.b.m;
import retrofit2.b.r;

/**
 * Singleton with a private constructor, so every caller shares one Api instance.
 */
public class PraiseModel extends BaseModel implements IPraiseModel {
    private Api api;

    private PraiseModel() {
        api = ApiFactory.create(Api.class);
    }

    /**
     * The Helper holder creates the instance on first call, and JVM class initialization makes
     * that creation thread-safe.
     */
    public static PraiseModel get() {
        return Helper.INSTANCE;
    }

    @SuppressLint("CheckResult")
    private void sendAttentionRoomTipMsg(long targetUid) {
        // Only a user who owns the current room gets a tip in that room. Any other target is
        // ignored.
        if (!AvRoomDataManager.get().isRoomOwner(targetUid)) {
            return;
        }
        UserModel.get().getUserInfo(targetUid).e(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) throws Exception {
                RoomInfo info = AvRoomDataManager.get().mCurrentRoomInfo;
                // The room may have been left while the user info was loading, so both values are
                // checked before the message is built.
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

                IMNetEaseManager.get().sendChatRoomMessage(roomTipMessage, true)
                        .e((Consumer<ChatRoomMessage>) chatRoomMessage -> {
                            // The sent message is added to the local list at once so the sender
                            // sees their own tip. A null result adds nothing.
                            if (chatRoomMessage == null) {
                                return;
                            }
                            IMNetEaseManager.get().addMessagesImmediately(chatRoomMessage);
                        });
            }
        });
    }

    @Override
    public z<String> praise(long likedUid, boolean isPraise) {
        // The server's type is 1 to like and 2 to cancel. For example, isPraise false sends "2".
        return api.praise(AuthModel.get().getTicket(),
                String.valueOf(AuthModel.get().getCurrentUid()),
                String.valueOf(isPraise ? 1 : 2),
                likedUid + ""
        ).a((Function<ServiceResult<String>, D<String>>) result -> {
            // A non-success response becomes an error carrying the server's message, so callers
            // never get a success string for a rejected request.
            if (result.isSuccess()) {
                return z.a(isPraise
                                ? BasicConfig.INSTANCE.getString(R.string.praise_success)
                                : BasicConfig.INSTANCE.getString(R.string.no_praise_success)
                );
            }
            return z.a(new Throwable(result.getMessage()));
        }).b(Schedulers.c()).a(AndroidSchedulers.mainThread())
                .d((Consumer<String>) s -> {
                    // Only a new like of the open room's owner announces itself. Cancelling never
                    // posts a tip.
                    RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                    if (roomInfo != null && roomInfo.getUid() == likedUid && isPraise) {
                        sendAttentionRoomTipMsg(likedUid);
                    }
                    // Refreshes the logged-in user's profile after every successful change.
                    UserModel.get().updateCurrentUserInfo().d();
                    // Subscribers get a PraiseEvent on both outcomes. The failure form carries
                    // only the error message.
                    EventBus.getDefault().b(new PraiseEvent(isPraise, likedUid));
                })
                .b((Consumer<Throwable>) e -> {
                    EventBus.getDefault().b(new PraiseEvent(e.getMessage()));
                });
    }

    @Override
    public z<String> deleteLike(long likedUid) {
        return api.deleteLike(AuthModel.get().getTicket(),
                String.valueOf(AuthModel.get().getCurrentUid()),
                likedUid + ""
        ).a(new Function<ServiceResult<String>, D<String>>() {
            @Override
            public D<String> apply(ServiceResult<String> result) throws Exception {
                // Success yields a generic localized text. Failure becomes an error with the
                // server's message.
                if (result.isSuccess()) {
                    return z.a(BasicConfig.INSTANCE.getString(R.string.success));
                }
                return z.a(new Throwable(result.getMessage()));
            }
        }).b(Schedulers.b()).a(AndroidSchedulers.mainThread());
    }

    @Override
    public z<String> getAllFans(long uid, int pageSize, int pageNo) {
        return api.getAllFans(String.valueOf(AuthModel.get().getCurrentUid()),
                String.valueOf(pageSize),
                String.valueOf(pageNo))
                .a(RxHelper.handleBeanData())
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread());
    }

    @Override
    public z<Boolean> isPraised(long uid, long isLikeUid) {
        // Here uid is the caller's argument, not the logged-in user.
        return api.isLike(String.valueOf(uid), String.valueOf(isLikeUid))
                .a(RxHelper.handleBeanData())
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .d((Consumer<Boolean>) isLiked -> {
                    // The result is broadcast as an IsLikedEvent keyed by isLikeUid so listeners
                    // can match it to the right user.
                    EventBus.getDefault().b(new IsLikedEvent(isLiked, isLikeUid));
                });
    }

    /**
     * All values go as string parameters. Only the write calls carry the login ticket.
     */
    interface Api {
        @m("/fans/like")
        z<ServiceResult<String>> praise(@r("ticket") String ticket,
                @r("uid") String uid,
                @r("type") String type,
                @r("likedUid") String likedUid);

        @f("/fans/islike")
        z<BooleanResult> isLike(@r("uid") String uid, @r("isLikeUid") String isLikeUid);

        @m("/fans/fdelete")
        z<ServiceResult<String>> deleteLike(@r("ticket") String ticket,
                @r("uid") String uid,
                @r("likedUid") String likedUid);

        @m("/fans/following")
        z<ServiceResult<String>> getAllFans(@r("uid") String uid,
                @r("pageSize") String pageSize,
                @r("pageNo") String pageNo);
    }

    private static final class Helper {
        public static final PraiseModel INSTANCE = new PraiseModel();
    }
}
