/*
 * Handles voice-room actions by bridging two back ends: a Retrofit API for the app's own server,
 * and the NetEase chatroom SDK for the mic queue, member lists, blacklist and room info. Putting a
 * user on a seat goes through upMicroPhone or upAiMicroPhone, which read the seat from
 * AvRoomDataManager's mMicQueueMemberMap, clear any seat the user already holds via
 * downMicroPhone, and then call updateQueueEx to write a JSON profile into the SDK queue under the
 * seat index. Member and blacklist queries need AvRoomDataManager's mCurrentRoomInfo and fail with
 * code "50012" when no room is set. SDK RequestCallbacks are wrapped in RxJava Single or
 * Observable emitters, or passed on to CallBack objects. The ticket comes from AuthModel, and the
 * cached login user comes from UserModel.
 */
package com.dratavan.xchat_android_core.room.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.util.Entry;
import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.exception.ErrorThrowable;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomResult;
import com.dratavan.xchat_android_core.room.bean.RoomSettingTabInfo;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomBaseModel;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPKInvitedUpMicMember;
import com.dratavan.xchat_android_core.room.pk.model.PkModel;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.RetrofitClient;
import com.dratavan.xchat_android_library.net.http.callback.CallBack;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.StringUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Subclasses share the Api proxy and the protected helpers fetchRoomMembers, checkRoomInfoNull,
 * updateQueueEx and execute.
 */
public class RoomBaseModel extends BaseModel implements IRoomBaseModel {
    /**
     * Built once in the constructor and never reassigned, so every call on this instance uses the
     * same Retrofit proxy.
     */
    protected final Api mRoomService;
    protected static final int ROOM_MEMBER_SIZE = 50;

    public RoomBaseModel() {
        // Retrofit resolves paths that start with a slash from the host root and resolves the
        // others against the base URL's path, so the two styles below agree only when the base URL
        // has no path.
        mRoomService = RetrofitClient.create(Api.class);
    }

    public interface Api {

        /**
         * uid goes out as a string and intoUid as a number; both are query parameters of one GET.
         */
        @GET("/room/get")
        Single<RoomResult> getRoomInfo(@Query("uid") String uid,@Query("intoUid") long intoUid);

        // 查询用户的房间信息
        @GET("/userroom/get")
        Single<RoomResult> getUserRoom(@Query("uid") String uid);


        /**
         * A POST with no body: uid, roomUid and ticket all travel in the query string.
         */
        @POST("/basicusers/record")
        Single<RoomResult> roomStatistics(@Query("uid") String uid, @Query("roomUid") String roomUid, @Query("ticket") String ticket);

        /**
         * The reply wraps a RoomInfo in ServiceResult, and closeScreen below unwraps it.
         */
        @POST("room/setCloseScreen")
        Single<ServiceResult<RoomInfo>> closeScreen(@Query("roomId") long roomId, @Query("uid") long uid,
                                                    @Query("isCloseScreen") boolean isCloseScreen,
                                                    @Query("ticket") String ticket);

        /**
         * Each map entry becomes one form field, and Retrofit refuses a null map, key or value.
         */
        @FormUrlEncoded
        @POST("basicusers/record")
        Single<ServiceResult<Object>> sendStatisticToService(@FieldMap Map<String, String> paramMap);

        /**
         * Every field is sent as given. The openRoom method below fills title with the user's nick
         * when the caller passes none.
         */
        @FormUrlEncoded
        @POST("room/open")
        Single<RoomResult> openRoom(
                @Field("uid") long uid, @Field("ticket") String ticket,
                @Field("type") int roomType, @Field("avatar") String cover,
                @Field("title") String title, @Field("tagId") String tagId,
                @Field("countryId") String countryId,
                @Field("countryPic") String countryPic,
                @Field("roomDesc") String roomDesc,
                @Field("backPic") String backPic,
                @Field("rewardId") String rewardId
        );

        /**
         * Returns an Observable rather than a Single, so callers get one result followed by
         * completion.
         */
        @FormUrlEncoded
        @POST("room/close")
        Observable<ServiceResult<String>> quiteRoomForOurService(@Field("uid") String uid,
                                                                 @Field("ticket") String ticket);

        /**
         * Booleans go out as "true" or "false" and ints as decimal text. hasAnimationEffect and
         * audioQuality take the Java names playHighAnim and qualityEffect.
         */
        @FormUrlEncoded
        @POST("room/update")
        Single<ServiceResult<RoomInfo>> updateRoomInfo(@Field("title") String roomTitle,
                                                       @Field("roomDesc") String roomDesc,
                                                       @Field("roomPwd") String roomPwd,
                                                       @Field("roomTag") String roomTag,
                                                       @Field("tagId") int tagId,
                                                       @Field("uid") long uid,
                                                       @Field("ticket") String ticket,
                                                       @Field("countryId") String countryId,
                                                       @Field("hasAnimationEffect") boolean playHighAnim,
                                                       @Field("audioQuality") int qualityEffect);

        /**
         * Same fields as updateRoomInfo plus roomUid, which names the room whose settings are
         * changed.
         */
        @FormUrlEncoded
        @POST("room/updateByAdmin")
        Single<ServiceResult<RoomInfo>> updateByAdmin(
                @Field("roomUid") long roomUid,
                @Field("title") String roomTitle,
                @Field("roomDesc") String roomDesc,
                @Field("roomPwd") String roomPwd,
                @Field("roomTag") String roomTag,
                @Field("tagId") int tagId,
                @Field("uid") long uid,
                @Field("ticket") String ticket,
                @Field("countryId") String countryId,//国家编号
                @Field("hasAnimationEffect") boolean playHighAnim,//是否有动画
                @Field("audioQuality") int qualityEffect//房间音质

        );

        /**
         * Form-encoded, unlike userRoomIn, which sends the same three values as query parameters
         * and returns an untyped ServiceResult.
         */
        @FormUrlEncoded
        @POST("userroom/inV2")
        Single<ServiceResult<RoomInfo>> userRoomInV2(@Field("uid") String uid,
                                                     @Field("ticket") String ticket,
                                                     @Field("roomUid") String roomUid);

        /**
         * The Java parameter is called roomId but is sent as the search "key".
         */
        @GET("/search/room")
        Single<ServiceResult<List<SearchRoomInfo>>> roomSearch(@Query("key") String roomId);

        @POST("/room/tag/all")
        Single<ServiceResult<List<RoomSettingTabInfo>>> getRoomTagList(@Query("ticket") String ticket);

        @POST("/userroom/in")
        Single<ServiceResult> userRoomIn(@Query("uid") String uid,
                                         @Query("ticket") String ticket,
                                         @Query("roomUid") String roomUid);

        /**
         * roomUid is a long query parameter here, while quitUserRoom sends it as a string form
         * field.
         */
        @POST("userroom/outV2")
        Observable<ServiceResult<String>> quitUserRoomV2(@Query("uid") String uid,
                                                         @Query("roomUid") long roomUid,
                                                         @Query("ticket") String ticket);

        @FormUrlEncoded
        @POST("userroom/out")
        Observable<ServiceResult<String>> quitUserRoom(@Field("uid") String uid,
                                                       @Field("ticket") String ticket,
                                                       @Field("roomUid") String roomUid);

        /**
         * upmic and downmic share the same three query parameters and return a string payload.
         */
        @POST("/user/mic/upmic")
        Single<ServiceResult<String>> upmic(@Query("micUid") String micUid,
                                            @Query("roomId") String roomId,
                                            @Query("ticket") String ticket);

        @POST("/user/mic/downmic")
        Single<ServiceResult<String>> downmic(@Query("micUid") String micUid,
                                              @Query("roomId") String roomId,
                                              @Query("ticket") String ticket);

        /**
         * type is sent as a string query parameter; the reply is a list of ActionDialogInfo.
         */
        @GET("activity/query")
        Observable<ServiceResult<List<ActionDialogInfo>>> getActionDialog(
                @Query("type") String type
        );

    }

    /**
     * Exposes the shared proxy, so outside callers reuse this instance's Retrofit setup.
     */
    public Api getmRoomService() {
        return mRoomService;
    }

    @Override
    public void upMicroPhone(int micPosition, String uid, String roomId, boolean force, CallBack<String> callBack) {
        // The group type is the PK team that PkModel finds for this uid. The 6-argument overload
        // stores it on the cached login user, not on uid.
        upMicroPhone(micPosition, uid, roomId, force, callBack, PkModel.get().getTeamIdInPKMemberList(String.valueOf(uid)));
    }

    @Override
    public void upMicroPhone(int micPosition, String uid, String roomId, boolean force, final CallBack<String> callBack, int groupType) {
        // A position with no queue entry fails the call.
        final RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(micPosition);
        if (roomQueueInfo == null) {
            if (callBack != null) {
                callBack.onFail(-1, BasicConfig.INSTANCE.getString(R.string.updata_mic_failed_error_up));
            }
            return;
        }
        // mChatRoomMember is the seat's current occupant, and null means the seat is empty.
        // mRoomMicInfo holds the seat state, such as the lock.
        ChatRoomMember chatRoomMember = roomQueueInfo.mChatRoomMember;
        RoomMicInfo roomMicInfo = roomQueueInfo.mRoomMicInfo;
        if (roomMicInfo != null) {
            // A locked seat rejects everyone except the room owner, an admin, or a caller passing
            // force=true. In that case the method returns without calling either callback method,
            // so a caller waiting on the callback gets no answer. For example, with the seat
            // locked, an admin uid and force=false, the check passes.
            if (roomMicInfo.isMicLock() &&
                    !AvRoomDataManager.get().isRoomOwner(uid) &&
                    !AvRoomDataManager.get().isRoomAdmin(uid) &&
                    !force) {
                return;
            }

            // Only an empty seat is written. An occupied seat, or one with no mic info, fails the
            // call below.
            if (chatRoomMember == null) {
                // The queue entry describes the cached logged-in user, not the uid argument, which
                // is used only for the lock check above. If no user is cached, the call fails.
                final UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
                if (userInfo != null) {
                    // The group type is set on the shared cached UserInfo object itself, so it
                    // stays there after this call and is what updateQueueEx writes into the queue
                    // JSON.
                    userInfo.setGroupType(groupType);
                    // callBack may be null, as in updateQueueEx.
                    final CallBack<String> callBackTmp = new CallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            if (callBack != null) callBack.onSuccess(data);
                        }

                        @Override
                        public void onFail(int code, String error) {
                            if (callBack != null) callBack.onFail(code, error);
                        }
                    };
                    // When the user already holds a seat, the SDK down-mic must succeed before the
                    // new seat is written, so the two steps run in that order. If the down-mic
                    // fails, the move stops and reports the generic up-mic failure with code -1,
                    // and the SDK's own code and text are dropped.
                    if (AvRoomDataManager.get().isOnMic(userInfo.getUid())) {
                        downMicroPhone(AvRoomDataManager.get().getMicPosition(userInfo.getUid()), new CallBack<String>() {
                            @Override
                            public void onSuccess(String data) {
                                updateQueueEx(micPosition, roomId, callBackTmp, userInfo);
                            }

                            @Override
                            public void onFail(int code, String error) {
                                callBackTmp.onFail(-1, BasicConfig.INSTANCE.getString(R.string.updata_mic_failed_error_up));
                            }
                        });
                    } else {
                        updateQueueEx(micPosition, roomId, callBackTmp, userInfo);
                    }
                    // Prevents the fall-through to the failure report below, because the result
                    // now comes from the asynchronous callbacks.
                    return;
                }
            }
        }
        // Reached when the seat has no mic info, is occupied, or no login user is cached.
        if (callBack != null) {
            callBack.onFail(-1, BasicConfig.INSTANCE.getString(R.string.updata_mic_failed_error_up));
        }
    }

    @Override
    public Single<String> updateOrUpMic(final RoomPKInvitedUpMicMember roomPKInvitedUpMicMember) {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                // Already seated: the invited position is written directly with the cached login
                // user's profile and the invitation's group type, without the lock check or the
                // down-mic step of upMicroPhone.
                if (AvRoomDataManager.get().isOnMic(roomPKInvitedUpMicMember.getUid())) {
                    RoomQueueInfo currentRoomQueueInfo = AvRoomDataManager.get()
                            .mMicQueueMemberMap.get(AvRoomDataManager.get().getMicPosition(roomPKInvitedUpMicMember.getUid()));
                    UserModel.get().getCacheLoginUserInfo().setGroupType(roomPKInvitedUpMicMember.getGroupType());
                    updateQueueEx(roomPKInvitedUpMicMember.getPosition(),
                            String.valueOf(AvRoomDataManager.get().getRoomId()),
                            new CallBack<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    emitter.onSuccess(data);
                                }

                                @Override
                                public void onFail(int code, String error) {
                                    emitter.onError(new Throwable("code:" + code + " error:" + error));
                                }
                            }, UserModel.get().getCacheLoginUserInfo());
                } else {
                    // The shared flag is set before the request and is not reset here, so it stays
                    // true even if the up-mic fails.
                    AvRoomDataManager.get().mIsNeedOpenMic = true;
                    // force=true lets the invited member take a locked seat.
                    upMicroPhone(roomPKInvitedUpMicMember.getPosition(), roomPKInvitedUpMicMember.getUid(),
                            String.valueOf(AvRoomDataManager.get().getRoomId()), true, new CallBack<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    emitter.onSuccess(data);
                                }

                                @Override
                                public void onFail(int code, String error) {
                                    emitter.onError(new Throwable("code:" + code + " error:" + error));
                                }
                            }, roomPKInvitedUpMicMember.getGroupType());
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 让指定用户上麦，若其已在其他麦位则先下麦
     */
    public void upAiMicroPhone(final int micPosition, final String uid, final String roomId, final CallBack<String> callBack) {
        // Unlike upMicroPhone, a missing queue entry ends the call with no callback at all.
        final RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(micPosition);
        if (roomQueueInfo == null) return;
        ChatRoomMember chatRoomMember = roomQueueInfo.mChatRoomMember;
        RoomMicInfo roomMicInfo = roomQueueInfo.mRoomMicInfo;
            // Only an empty seat with mic info is filled. There is no lock check, and an occupied
            // seat gives no callback.
            if (roomMicInfo != null && chatRoomMember == null) {

                // Loads the profile of uid itself, not the cached login user, so that user's nick
                // and avatar go into the queue entry. uid is parsed from text by
                // StringUtils.toLong.
                UserModel.get().getUserInfo(StringUtils.toLong(uid)).subscribe(userInfo -> {
                    // A null profile ends the call with no callback; only an error from the lookup
                    // reports failure.
                    if (userInfo != null) {
                        if (AvRoomDataManager.get().isOnMic(userInfo.getUid())) {
                            downMicroPhone(AvRoomDataManager.get().getMicPosition(userInfo.getUid()), new CallBack<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    updateQueueEx(micPosition, roomId, callBack, userInfo);
                                }

                                @Override
                                public void onFail(int code, String error) {
                                    if (callBack != null) {
                                        callBack.onFail(-1, BasicConfig.INSTANCE.getString(R.string.updata_mic_failed_error_up));
                                    }
                                }
                            });
                        } else {
                            updateQueueEx(micPosition, roomId, callBack, userInfo);
                        }
                    }
                }, throwable -> {
                    if (callBack != null) {
                        callBack.onFail(-1, BasicConfig.INSTANCE.getString(R.string.updata_mic_failed_error_up));
                    }
                });

            }
    }

    /**
     * Writes a JSON object with five keys into the SDK queue, keyed by the seat index as decimal
     * text: seat 3 becomes key "3". uid is stored as a string, and nick, avatar, gender and
     * groupType are copied from userInfo. The SDK's failure code is not passed on: failure and
     * exception both report -1, each with its own fixed text. A null callBack is allowed and
     * simply gets no result.
     */
    protected void updateQueueEx(int index, final String roomId, final CallBack<String> callBack, UserInfo userInfo) {
        JSONObject extentionData = new JSONObject();
        extentionData.put("uid", String.valueOf(userInfo.getUid()));
        extentionData.put("nick", userInfo.getNick());
        extentionData.put("avatar", userInfo.getAvatar());
        extentionData.put("gender", userInfo.getGender());
        extentionData.put("groupType", userInfo.getGroupType());
        NIMChatRoomSDK.getChatRoomService().updateQueueEx(roomId,
                String.valueOf(index),
                extentionData.toJSONString(), true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (callBack != null)
                    callBack.onSuccess(BasicConfig.INSTANCE.getString(R.string.updata_mic_success));
            }

            @Override
            public void onFailed(int code) {
                if (callBack != null)
                    callBack.onFail(-1, BasicConfig.INSTANCE.getString(R.string.updata_mic_failed));

            }

            @Override
            public void onException(Throwable exception) {
                if (callBack != null)
                    callBack.onFail(-1, BasicConfig.INSTANCE.getString(R.string.updata_mic_error));
            }
        });
    }

    /**
     * 更新当前用户在指定麦位上的额外信息
     */
    @Override
    public Single<String> updateMyMicQueue(int index, final String roomId, final UserInfo userInfo) {
        // Only the logged-in user may update their own entry. A mismatched uid fails at once, with
        // no SDK call.
        if (userInfo.getUid() != AuthModel.get().getCurrentUid()) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.updata_mic_failed_error_owner)));
        } else {
            // Single.create defers the SDK write until subscription, and each new subscription
            // sends it again.
            return Single.create(new SingleOnSubscribe<String>() {
                @Override
                public void subscribe(SingleEmitter<String> emitter) throws Exception {
                    updateQueueEx(index, roomId, new CallBack<String>() {
                        @Override
                        public void onFail(int code, String error) {
                            Logger.v("更新麦序额外字段失败 code:" + code);
                            // The code here is always -1, because updateQueueEx reports every
                            // failure with -1.
                            emitter.onError(new Throwable(BasicConfig.INSTANCE.getString(R.string.updata_mic_failed_code, code)));
                        }

                        @Override
                        public void onSuccess(String data) {
                            Logger.v("更新麦序额外字段成功 code:" + userInfo.getNick());
                            emitter.onSuccess(BasicConfig.INSTANCE.getString(R.string.updata_mic_success));

                        }
                    }, userInfo);
                }
            }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread());
        }

    }

    @Override
    public void downMicroPhone(int micPosition, CallBack<String> callBack) {
        // Seat clearing is done entirely by IMNetEaseManager; the result arrives through callBack.
        IMNetEaseManager.get().downMicroPhoneBySdk(micPosition, callBack);
    }

    @Override
    public Single<ChatRoomMessage> inviteMicroPhone(long uid, int position) {
        // Wraps the bare uid in a BaseInfo so both overloads go through the same SDK invitation
        // path.
        BaseInfo baseInfo = new BaseInfo(uid);
        return IMNetEaseManager.get().inviteMicroPhoneBySdk(baseInfo, position);
    }

    @Override
    public Single<ChatRoomMessage> inviteMicroPhone(BaseInfo baseInfo, int position) {
        return IMNetEaseManager.get().inviteMicroPhoneBySdk(baseInfo, position);
    }

    @Override
    public void markBlackList(long roomId, String account, boolean mark, CallBack<ChatRoomMember> callBack) {
        // The SDK takes the room id as text, so the long is converted here.
        IMNetEaseManager.get().markBlackListBySdk(String.valueOf(roomId), account, mark, callBack);
    }

    @Override
    public void markManagerList(long uid, String account, boolean mark, ManagerModel.resultCallBack resultCallBack) {
        // The uid argument is passed to markManager2 as text, ahead of account.
        ManagerModel.get().markManager2(String.valueOf(uid), account, mark, resultCallBack);
    }

    @Override
    public Single<List<ChatRoomMember>> queryNormalList(int type) {
        // The type argument is used as the page size (limit), and time 0 is passed to the SDK as
        // the time argument.
        return fetchRoomMembers(MemberQueryType.NORMAL, 0, type);
    }

    @Override
    public Single<List<ChatRoomMember>> queryGuestList(int type) {
        // Defaults time to 0 for callers without a paging anchor.
        return queryGuestList(type, 0);
    }

    @Override
    public Single<List<ChatRoomMember>> queryGuestList(int type, long time) {
        // time is passed to the SDK unchanged, so a caller can page by giving a later anchor.
        return fetchRoomMembers(MemberQueryType.GUEST, time, type);
    }

    @Override
    public Single<List<ChatRoomMember>> queryBlackList(int type) {
        // Blacklisted members are picked out of the NORMAL member page, so only those within the
        // first type members are found. An empty page, or a non-empty page with no matches, gives
        // an empty list.
        return queryNormalList(type)
                .map(new Function<List<ChatRoomMember>, List<ChatRoomMember>>() {
                    @Override
                    public List<ChatRoomMember> apply(List<ChatRoomMember> chatRoomMembers) throws Exception {
                        List<ChatRoomMember> blackMembers = new ArrayList<>();
                        if (!ListUtils.isEmpty(chatRoomMembers)) {
                            blackMembers = new ArrayList<>();
                            for (ChatRoomMember chatRoomMember : chatRoomMembers) {
                                if (chatRoomMember.isInBlackList()) {
                                    blackMembers.add(chatRoomMember);
                                }
                            }
                        }
                        return blackMembers;
                    }
                });
    }

    @Override
    public Single<List<ChatRoomMember>> queryOnlineList(int type) {
        //只向服务器请求在线的固定数量用户列表,不仅需要设置MemberQueryType.ONLINE_NORMAL 也需要在请求参数控制
        return fetchRoomMembers(MemberQueryType.ONLINE_NORMAL, 0, type);
    }

    @Override
    public Single<List<ChatRoomMember>> queryManagerList(int type) {
        // Same rule as the blacklist query: admins are only found within the first type NORMAL
        // members. An empty page gives an empty list.
        return queryNormalList(type)
                .map(new Function<List<ChatRoomMember>, List<ChatRoomMember>>() {
                    @Override
                    public List<ChatRoomMember> apply(List<ChatRoomMember> chatRoomMembers) throws Exception {
                        List<ChatRoomMember> managerMembers = new ArrayList<>();
                        if (!ListUtils.isEmpty(chatRoomMembers)) {
                            managerMembers = new ArrayList<>();
                            for (ChatRoomMember chatRoomMember : chatRoomMembers) {
                                // Only members whose type is exactly ADMIN are kept; other member
                                // types, the creator included, are dropped.
                                if (chatRoomMember.getMemberType() == MemberType.ADMIN) {
                                    managerMembers.add(chatRoomMember);
                                }
                            }
                        }
                        return managerMembers;
                    }
                });
    }

    /**
     * The reply is returned as a raw RoomResult, so callers must check its success state
     * themselves.
     */
    @Override
    public Single<RoomResult> openRoom(long uid, int type, String cover,
                                       String title, String tagId, String countryId, String countryPic, String
                                               roomDesc, String backPic, String rewardId) {
        // A null or empty title is replaced by the user's nick: title "" makes TextUtils.isEmpty
        // true, the profile of uid is loaded, and its nick becomes the title. In that branch the
        // uid sent is the one from the loaded profile, and the ticket is read when the profile
        // arrives. In the other branch the ticket is read as soon as openRoom is called.
        if (TextUtils.isEmpty(title)) {
            IUserModel userModel = UserModel.get();
            return userModel.getUserInfo(uid)
                    .flatMap(new Function<UserInfo, SingleSource<RoomResult>>() {
                        @Override
                        public SingleSource<RoomResult> apply(UserInfo userInfo) throws Exception {
                            String nick = userInfo.getNick();

                            return mRoomService.openRoom(userInfo.getUid(),
                                    AuthModel.get().getTicket(), type,
                                    cover, nick, tagId,
                                    countryId, countryPic, roomDesc, backPic, rewardId)
                                    .subscribeOn(Schedulers.io())
                                    .unsubscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        }
                    });
        } else {
            return mRoomService.openRoom(uid, AuthModel.get().getTicket(), type,
                    cover, title, tagId, countryId, countryPic, roomDesc, backPic, rewardId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

    }

    @Override
    public Single<ChatRoomMember> markMemberBlack(String uid, boolean black) {
        // The room is read once, when markMemberBlack is called, and captured, so a later
        // subscription still targets that room.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return Single.error(new ErrorThrowable("50012"));
        }

        return Single.create(new SingleOnSubscribe<ChatRoomMember>() {
            @Override
            public void subscribe(final SingleEmitter<ChatRoomMember> emitter) throws Exception {
                // black=true adds the member to the room's blacklist and false removes them. The
                // SDK returns the updated member.
                NIMClient.getService(ChatRoomService.class)
                        .markChatRoomBlackList(black,
                                new MemberOption(String.valueOf(roomInfo.getRoomId()), uid))
                        .setCallback(new RequestCallback<ChatRoomMember>() {
                            @Override
                            public void onSuccess(ChatRoomMember chatRoomMember) {
                                emitter.onSuccess(chatRoomMember);
                            }

                            @Override
                            public void onFailed(int i) {
                                // The SDK's numeric failure code becomes the error message text.
                                emitter.onError(new Throwable(String.valueOf(i)));
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                emitter.onError(throwable);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
          .unsubscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ChatRoomInfo> startGetOnlineMemberNumberJob(final long roomId) {
        // Despite the name, this makes one fetch: it emits one ChatRoomInfo and completes. To
        // poll, a caller must resubscribe or repeat the Observable.
        return Observable.create(new ObservableOnSubscribe<ChatRoomInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<ChatRoomInfo> subscriber) throws Exception {
                NIMChatRoomSDK.getChatRoomService()
                        .fetchRoomInfo(String.valueOf(roomId))
                        .setCallback(new RequestCallback<ChatRoomInfo>() {

                            @Override
                            public void onSuccess(ChatRoomInfo param) {
                                subscriber.onNext(param);
                                subscriber.onComplete();
                            }

                            @Override
                            public void onFailed(int code) {
                                // The SDK code is placed into the error_code string resource.
                                subscriber.onError(new Throwable(BasicConfig.INSTANCE.getString(R.string.error_code, code)));
                            }

                            @Override
                            public void onException(Throwable exception) {
                                subscriber.onError(exception);
                            }
                        });
            }
        }).subscribeOn(Schedulers.computation())
                .unsubscribeOn(Schedulers.computation());
    }

    /**
     * 获取房间麦序队列
     */
    @Override
    public Observable<List<Entry<String, String>>> queryRoomMicInfo(final String roomId) {
        // Entries written by updateQueueEx come back with the seat index as key and its JSON
        // profile as value.
        return Observable.create(new ObservableOnSubscribe<List<Entry<String, String>>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<Entry<String, String>>> subscriber) throws Exception {
                NIMChatRoomSDK.getChatRoomService()
                        .fetchQueue(roomId)
                        .setCallback(new RequestCallback<List<Entry<String, String>>>() {
                            @Override
                            public void onSuccess(List<Entry<String, String>> param) {
                                subscriber.onNext(param);
                                subscriber.onComplete();
                            }

                            @Override
                            public void onFailed(int code) {
                                // Only the numeric code survives, as the message text.
                                subscriber.onError(new Throwable(String.valueOf(code)));
                            }

                            @Override
                            public void onException(Throwable exception) {
                                subscriber.onError(exception);
                            }
                        });
            }
        }).subscribeOn(Schedulers.computation())
                .unsubscribeOn(Schedulers.computation());
    }


    /**
     * Shared by every member query. limit is the page size and time the SDK's time argument, and
     * the room id comes from mCurrentRoomInfo as it was when this method was called.
     */
    protected Single<List<ChatRoomMember>> fetchRoomMembers(final MemberQueryType type,
                                                            final long time, final int limit) {
        final RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            // "50012" is the error code every room-dependent method here uses when no current room
            // is set.
            return Single.error(new ErrorThrowable("50012"));
        }

        return Single.create(new SingleOnSubscribe<List<ChatRoomMember>>() {
            @Override
            public void subscribe(final SingleEmitter<List<ChatRoomMember>> emitter) throws Exception {
                NIMChatRoomSDK.getChatRoomService()
                        .fetchRoomMembers(String.valueOf(roomInfo.getRoomId()), type,
                                time, limit)
                        .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                            @Override
                            public void onSuccess(List<ChatRoomMember> chatRoomMemberList) {
                                emitter.onSuccess(chatRoomMemberList);
                            }

                            @Override
                            public void onFailed(int i) {
                                // The SDK failure code becomes the message text, which callers can
                                // parse back to a number.
                                emitter.onError(new Throwable(String.valueOf(i)));
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                emitter.onError(throwable);
                            }
                        });

            }
        }).subscribeOn(Schedulers.io())
          .unsubscribeOn(Schedulers.io());
    }


    /**
     * Lets subclasses start a chain from the current room, for example
     * checkRoomInfoNull().flatMap(room -> ...), with the same "50012" error when there is none.
     */
    protected Single<RoomInfo> checkRoomInfoNull() {
        final RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return Single.error(new ErrorThrowable("50012"));
        }
        return Single.just(roomInfo);
    }


    @Override
    public Single<RoomInfo> closeScreen(long roomId, boolean isClose) {
        // The uid and ticket come from AuthModel at call time. The first compose turns
        // Single<ServiceResult<RoomInfo>> into Single<RoomInfo>, and the second sets the threads.
        return mRoomService.closeScreen(roomId,
                AuthModel.get().getCurrentUid(), isClose, AuthModel.get().getTicket())
                .compose(RxHelper.<RoomInfo>handleBeanData())
                .compose(RxHelper.<RoomInfo>handleSchedulers());
    }

    /**
     * Runs a request and hands its outcome to callBack: the data of a successful result, else
     * the server's code and text, or -1 and a readable text when the call itself failed.
     */
    protected <T, R extends ServiceResult<T>> void execute(Single<R> request,
            com.dratavan.xchat_android_library.net.result.callback.CallBack<T> callBack) {
        // Converting to an Observable lets one implementation serve both request types.
        execute(request.toObservable(), callBack);
    }

    protected <T, R extends ServiceResult<T>> void execute(Observable<R> request,
            com.dratavan.xchat_android_library.net.result.callback.CallBack<T> callBack) {
        // No scheduler is set here, so callBack runs on whatever thread the request emits on.
        // Because subscribe is called right away, the request is sent even when callBack is null,
        // and its result is discarded.
        request.subscribe(result -> {
            if (callBack == null) {
                return;
            }
            // A null result counts as failure with code -1. Otherwise the server's own code is
            // passed on with the message picked by RxHelper.getValidMessage.
            if (result != null && result.isSuccess()) {
                callBack.onSuccess(result.getData());
            } else {
                callBack.onFail(result == null ? -1 : result.getCode(), RxHelper.getValidMessage(result));
            }
        }, e -> {
            if (callBack != null) {
                // Transport and parsing errors have no server code, so they report -1 with text
                // from OldHttpErrorHandleUtil.handle.
                callBack.onFail(-1, com.dratavan.xchat_android_core.utils.OldHttpErrorHandleUtil.handle(e));
            }
        });
    }
}
