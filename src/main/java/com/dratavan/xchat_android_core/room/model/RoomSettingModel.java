/*
 * Reads and writes a room's settings on the server. Reads go through the inherited mRoomService,
 * and writes are form POSTs through the private Api proxy. Each call passes the server's reply
 * through RxHelper, so callers get the RoomInfo, list or string itself. The four update methods
 * feed just two endpoints and fill what they leave alone with null. So the boxed trailing fields
 * limitType, cp and isPureMode decide which variant a request is. The pure-mode and invite methods
 * take the uid and ticket from AuthModel, while the other updates take them from the caller.
 */
package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomSettingTabInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;
import com.dratavan.xchat_android_library.net.http.callback.CallBack;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The settings of a room: reading it, the tags to choose from, and updating it, by its owner
 * (room/update, with the country and the limit type) or by a manager (room/updateByAdmin, naming
 * the room by its owner's uid). Pure mode hides the gift effects and the chatter; cp marks a CP
 * room's invitation.
 */
public class RoomSettingModel extends RoomBaseModel {
    /**
     * Built once per model instance as its fields initialize; every update and the invite go
     * through it, while the reads use mRoomService instead.
     */
    private final Api api = ServiceFactory.create(Api.class);

    /**
     * Public, unlike RecommendCardModel's, so each new instance builds its own Api proxy.
     */
    public RoomSettingModel() {
    }

    /** The room of user uid. */
    public void requestRoomInfoFromService(String uid, CallBack<RoomInfo> callBack) {
        // The current uid is sent alongside the requested room's uid. Any failure, whatever its
        // cause, reaches the callback as code -1 with the throwable's message, so the caller
        // cannot branch on a server error code here.
        mRoomService.getRoomInfo(uid, AuthModel.get().getCurrentUid())
                .compose(RxHelper.<RoomInfo>handleCommon())
                .subscribe(callBack::onSuccess, e -> callBack.onFail(-1, e.getMessage()));
    }

    /**
     * The ticket comes from the caller rather than AuthModel, and handleCommon is given an
     * ArrayList constructor reference here, as RecommendCardModel's getBagList does for its list.
     */
    public Single<List<RoomSettingTabInfo>> requestTagAll(String ticket) {
        return mRoomService.getRoomTagList(ticket).compose(RxHelper.handleCommon(java.util.ArrayList::new));
    }

    /**
     * The owner's variant with a limit type. The int is boxed, so it is always sent: 0 goes as
     * limitType=0, never left out.
     */
    public Single<RoomInfo> updateRoomInfo(String title, String avatar, String roomDesc, String introduction,
                                           String roomPwd, String roomTag, int tagId, long uid, String ticket,
                                           String countryId, boolean hasAnimationEffect, int audioQuality,
                                           int limitType) {
        // The cp and isPureMode arguments are null, so neither field goes with this request.
        return api.update(title, avatar, roomDesc, introduction, roomPwd, roomTag, tagId, uid, ticket, countryId,
                hasAnimationEffect, audioQuality, limitType, null, null).compose(RxHelper.handleCommon());
    }

    /** As the owner's update, marking the room's CP invitation (cp) instead of a limit type. */
    public Single<RoomInfo> updateRoomInfo(String title, String avatar, String roomDesc, String introduction,
                                           String roomPwd, String roomTag, int tagId, long uid, String ticket,
                                           String countryId, boolean hasAnimationEffect, int audioQuality,
                                           String cp) {
        // Overload choice rests on the last argument's type: a call ending in an int such as 2
        // picks the limitType version, one ending in a String such as "1" picks this one, which
        // leaves limitType and isPureMode null.
        return api.update(title, avatar, roomDesc, introduction, roomPwd, roomTag, tagId, uid, ticket, countryId,
                hasAnimationEffect, audioQuality, null, cp, null).compose(RxHelper.handleCommon());
    }

    /**
     * roomUid names the room and uid the acting manager; this endpoint has no limitType or cp
     * field, and isPureMode stays null here.
     */
    public Single<RoomInfo> updateByAdmin(long roomUid, String title, String avatar, String roomDesc,
                                          String introduction, String roomPwd, String roomTag, int tagId, long uid,
                                          String ticket, String countryId, boolean hasAnimationEffect,
                                          int audioQuality) {
        return api.updateByAdmin(roomUid, title, avatar, roomDesc, introduction, roomPwd, roomTag, tagId, uid, ticket,
                countryId, hasAnimationEffect, audioQuality, null).compose(RxHelper.handleCommon());
    }

    /** The owner switches pure mode, the other settings staying as they are. */
    public Single<RoomInfo> updateRoomPureModeForOwner(String title, String roomDesc, String introduction,
                                                       String roomPwd, String roomTag, int tagId, String countryId,
                                                       boolean hasAnimationEffect, int audioQuality, int limitType,
                                                       boolean pureMode) {
        // The avatar is left null so it is not sent, and cp is null too. The autoboxed pureMode is
        // always sent, whether true or false. The uid and ticket are those of the signed-in user.
        return api.update(title, null, roomDesc, introduction, roomPwd, roomTag, tagId,
                AuthModel.get().getCurrentUid(), AuthModel.get().getTicket(), countryId, hasAnimationEffect,
                audioQuality, limitType, null, pureMode).compose(RxHelper.handleCommon());
    }

    /** A manager switches pure mode of room roomUid. */
    public Single<RoomInfo> updateRoomPureMode(long roomUid, String title, String roomDesc, String introduction,
                                               String roomPwd, String roomTag, int tagId, boolean hasAnimationEffect,
                                               int audioQuality, boolean pureMode) {
        // Besides the avatar, countryId is also null here, so a manager's pure-mode switch never
        // sends a country.
        return api.updateByAdmin(roomUid, title, null, roomDesc, introduction, roomPwd, roomTag, tagId,
                AuthModel.get().getCurrentUid(), AuthModel.get().getTicket(), null, hasAnimationEffect,
                audioQuality, pureMode).compose(RxHelper.handleCommon());
    }

    /** Invites the users of uids (comma-separated) into CP room roomUid. */
    public Single<String> invite(long roomUid, String uids) {
        // Signed with the current uid and ticket; uids goes as inviteUids, so two users are sent
        // as "101,102".
        return api.invite(roomUid, AuthModel.get().getCurrentUid(), uids, AuthModel.get().getTicket())
                .compose(RxHelper.handleIgnoreData());
    }

    /** Fields left null are not sent, so the server keeps their values. */
    private interface Api {
        /**
         * Only the three boxed trailing fields can be left out here, since the primitives tagId,
         * hasAnimationEffect and audioQuality are always sent. Callers must pass the room's
         * current values for settings they do not mean to change.
         */
        @FormUrlEncoded
        @POST("room/update")
        Single<ServiceResult<RoomInfo>> update(@Field("title") String title,
                                               @Field("avatar") String avatar,
                                               @Field("roomDesc") String roomDesc,
                                               @Field("introduction") String introduction,
                                               @Field("roomPwd") String roomPwd,
                                               @Field("roomTag") String roomTag,
                                               @Field("tagId") int tagId,
                                               @Field("uid") long uid,
                                               @Field("ticket") String ticket,
                                               @Field("countryId") String countryId,
                                               @Field("hasAnimationEffect") boolean hasAnimationEffect,
                                               @Field("audioQuality") int audioQuality,
                                               @Field("limitType") Integer limitType,
                                               @Field("cp") String cp,
                                               @Field("isPureMode") Boolean pureMode);

        /**
         * Same shape as update, plus the roomUid and minus limitType and cp. Here isPureMode is
         * the only boxed field, so tagId, hasAnimationEffect and audioQuality always go with the
         * request.
         */
        @FormUrlEncoded
        @POST("room/updateByAdmin")
        Single<ServiceResult<RoomInfo>> updateByAdmin(@Field("roomUid") long roomUid,
                                                      @Field("title") String title,
                                                      @Field("avatar") String avatar,
                                                      @Field("roomDesc") String roomDesc,
                                                      @Field("introduction") String introduction,
                                                      @Field("roomPwd") String roomPwd,
                                                      @Field("roomTag") String roomTag,
                                                      @Field("tagId") int tagId,
                                                      @Field("uid") long uid,
                                                      @Field("ticket") String ticket,
                                                      @Field("countryId") String countryId,
                                                      @Field("hasAnimationEffect") boolean hasAnimationEffect,
                                                      @Field("audioQuality") int audioQuality,
                                                      @Field("isPureMode") Boolean pureMode);

        /**
         * Its data is a String, which the invite method passes through handleIgnoreData rather
         * than handleCommon.
         */
        @FormUrlEncoded
        @POST("room/cp/invite")
        Single<ServiceResult<String>> invite(@Field("roomUid") long roomUid,
                                             @Field("uid") long uid,
                                             @Field("inviteUids") String inviteUids,
                                             @Field("ticket") String ticket);
    }
}
