/*
 * Wraps the hall chat-group endpoints as RxJava Singles and announces changes on the EventBus.
 * Each request carries the uid signed in at call time. Group lists and non-member lists use
 * HallModel's stored hall id, while creation takes the hall as a parameter. Successful changes to
 * the set of groups, their info or the user's place in them post HteamListChangeEvent, invites and
 * kicks post HteamMemberNumChangeEvent, and a fetched detail posts HteamInfoUpdateInfoEvent; role,
 * mute and prompt changes post nothing. Only clearChattingHistory works on the device alone,
 * through the NIM SDK.
 */
package com.dratavan.xchat_android_core.module_hall.team;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamMemberList;
import com.dratavan.xchat_android_core.module_hall.hall.bean.ListMemberInfo;
import com.dratavan.xchat_android_core.module_hall.team.bean.HTeamChatLimit;
import com.dratavan.xchat_android_core.module_hall.team.event.HteamInfoUpdateInfoEvent;
import com.dratavan.xchat_android_core.module_hall.team.event.HteamListChangeEvent;
import com.dratavan.xchat_android_core.module_hall.team.event.HteamMemberNumChangeEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The chat groups of the user's hall (each an IM team, by chat id): listing, creating, joining,
 * leaving, their info and members (muting, managers, removing, inviting). Changes are announced
 * with the Hteam events so open pages reload.
 */
public class HTeamModel extends BaseModel {
    /**
     * Retrofit proxy built once by ServiceFactory.
     */
    private final Api api;

    private HTeamModel() {
        api = ServiceFactory.create(Api.class);
    }

    /**
     * Holder idiom: the JVM builds the instance once, on first call.
     */
    public static HTeamModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final HTeamModel INSTANCE = new HTeamModel();
    }

    /**
     * Read on each request, so a change of account takes effect with the next call.
     */
    private static long uid() {
        return AuthModel.get().getCurrentUid();
    }

    /**
     * Every event goes to the default EventBus; which thread delivers it depends on each
     * subscriber's mode.
     */
    private static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /** The groups of the user's hall whose name holds key ("" for all). */
    public Single<List<HTeamInfo>> getGroupChatList(String key) {
        // The hall is HallModel's stored id at call time, 0 when the user has none. RxHelper gets
        // a constructor for an empty ArrayList.
        return api.getGroupChatList(uid(), HallModel.get().getHallId(), key)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    public Single<HTeamChatLimit> getHTeamLimitInfo() {
        // Asks for the group limits of the stored hall.
        return api.getLimitInfo(uid(), HallModel.get().getHallId()).compose(RxHelper.handleCommon());
    }

    /**
     * @param memberIds   the uids to add, joined by commas
     * @param onMicPermission who may speak in the group
     */
    public Single<HTeamInfo> createHTeam(long hallId, String name, String icon, String memberIds, int onMicPermission) {
        // The hall here is the caller's, not the stored one. HteamListChangeEvent goes out only on
        // success, and it is posted before the subscriber receives the new group, since
        // doOnSuccess runs first.
        return api.create(uid(), hallId, name, icon, memberIds, onMicPermission)
                .compose(RxHelper.handleCommon())
                .doOnSuccess(info -> post(new HteamListChangeEvent()));
    }

    /** The group of IM team tid, the user's place in it included. */
    public Single<HTeamInfo> getDetailHTeamInfo(String tid) {
        // Every successful fetch posts HteamInfoUpdateInfoEvent with the info, even if nothing
        // changed, before the subscriber gets it; a failure posts nothing.
        return api.getDetail(uid(), tid).compose(RxHelper.handleCommon())
                .doOnSuccess(info -> post(new HteamInfoUpdateInfoEvent(info)));
    }

    /**
     * Changes the icon, name or notice of a group; a null one stays as it is. The pages reload the
     * group with getDetailHTeamInfo afterwards.
     */
    public Single<String> updateTeamInfo(long chatId, String icon, String name, String notice) {
        // Retrofit drops a null @Query value from the request, so a null icon, name or notice is
        // not sent at all. Success posts HteamListChangeEvent.
        return api.update(uid(), chatId, icon, name, notice).compose(RxHelper.handleIgnoreData())
                .doOnSuccess(s -> post(new HteamListChangeEvent()));
    }

    /** Whether the group's messages notify the user. */
    public Single<String> updateTeamPrompt(long chatId, boolean prompt) {
        // Sent as promptStatus; no event is posted.
        return api.updatePrompt(uid(), chatId, prompt).compose(RxHelper.handleIgnoreData());
    }

    public Single<String> joinHteam(long chatId) {
        // Joining, leaving and dissolving each post HteamListChangeEvent, on success only.
        return api.join(uid(), chatId).compose(RxHelper.handleIgnoreData())
                .doOnSuccess(s -> post(new HteamListChangeEvent()));
    }

    public Single<String> quitHteam(long chatId) {
        return api.quit(uid(), chatId).compose(RxHelper.handleIgnoreData())
                .doOnSuccess(s -> post(new HteamListChangeEvent()));
    }

    /** Dissolves the group (its owner only). */
    public Single<String> deleteHteam(long chatId) {
        return api.delete(uid(), chatId).compose(RxHelper.handleIgnoreData())
                .doOnSuccess(s -> post(new HteamListChangeEvent()));
    }

    public Single<HTeamMemberList> getAllMembers(long chatId, int page, int pageSize) {
        // Pages of the group's own members, with muted and manager counts; page and pageSize go
        // unchecked.
        return api.getMembers(uid(), chatId, page, pageSize).compose(RxHelper.handleCommon());
    }

    /** Members of the hall who are not in the group, to invite. */
    public Single<ListMemberInfo> getHallMemberButChat(long chatId, int page, int pageSize) {
        // Pairs the stored hall with the given group.
        return api.getHallMembersNotInChat(uid(), HallModel.get().getHallId(), chatId, page, pageSize)
                .compose(RxHelper.handleCommon());
    }

    /** Adds members (uids joined by commas). */
    public Single<String> invateHteamMember(long chatId, String uids) {
        // uids reaches the server as memberUids, e.g. "1001,1002"; success posts
        // HteamMemberNumChangeEvent.
        return api.invite(uid(), chatId, uids).compose(RxHelper.handleIgnoreData())
                .doOnSuccess(s -> post(new HteamMemberNumChangeEvent()));
    }

    public Single<String> kickHteamMember(long chatId, String targetUid) {
        // targetUid is a String here but a long in ban and the manager calls; success posts
        // HteamMemberNumChangeEvent.
        return api.kick(uid(), chatId, targetUid).compose(RxHelper.handleIgnoreData())
                .doOnSuccess(s -> post(new HteamMemberNumChangeEvent()));
    }

    public Single<String> banHteamMember(long chatId, long targetUid, boolean ban) {
        // ban true mutes and false lifts the mute; no event is posted.
        return api.ban(uid(), chatId, targetUid, ban).compose(RxHelper.handleIgnoreData());
    }

    public Single<String> setHteamManager(long chatId, long targetUid) {
        // Manager changes post no event, unlike invite and kick.
        return api.setManager(uid(), chatId, targetUid).compose(RxHelper.handleIgnoreData());
    }

    public Single<String> removeHteamManager(long chatId, long targetUid) {
        return api.removeManager(uid(), chatId, targetUid).compose(RxHelper.handleIgnoreData());
    }

    /** Deletes the group's messages on this device. */
    public void clearChattingHistory(String tid) {
        // No server request is made here; tid names the NIM Team session whose messages are
        // cleared.
        NIMClient.getService(MsgService.class).clearChattingHistory(tid, SessionTypeEnum.Team);
    }

    /**
     * Paths are relative to ServiceFactory's base address. Every value, POSTs included, goes as a
     * query parameter, and each answer is wrapped in ServiceResult.
     */
    private interface Api {
        @GET("/hall/chat/list")
        Single<ServiceResult<List<HTeamInfo>>> getGroupChatList(@Query("uid") long uid, @Query("hallId") long hallId,
                @Query("key") String key);

        @GET("/hall/chat/limit")
        Single<ServiceResult<HTeamChatLimit>> getLimitInfo(@Query("uid") long uid, @Query("hallId") long hallId);

        @POST("/hall/chat/create")
        Single<ServiceResult<HTeamInfo>> create(@Query("uid") long uid, @Query("hallId") long hallId,
                @Query("name") String name, @Query("icon") String icon, @Query("memberUids") String memberIds,
                @Query("onMicPermission") int onMicPermission);

        /**
         * Looked up by IM team id (tid) rather than by chat id like the other group calls.
         */
        @GET("/hall/chat/detail")
        Single<ServiceResult<HTeamInfo>> getDetail(@Query("uid") long uid, @Query("tid") String tid);

        @POST("/hall/chat/update")
        Single<ServiceResult<String>> update(@Query("uid") long uid, @Query("chatId") long chatId,
                @Query("icon") String icon, @Query("name") String name, @Query("notice") String notice);

        @POST("/hall/chat/prompt")
        Single<ServiceResult<String>> updatePrompt(@Query("uid") long uid, @Query("chatId") long chatId,
                @Query("promptStatus") boolean prompt);

        @POST("/hall/chat/join")
        Single<ServiceResult<String>> join(@Query("uid") long uid, @Query("chatId") long chatId);

        @POST("/hall/chat/quit")
        Single<ServiceResult<String>> quit(@Query("uid") long uid, @Query("chatId") long chatId);

        @POST("/hall/chat/delete")
        Single<ServiceResult<String>> delete(@Query("uid") long uid, @Query("chatId") long chatId);

        @GET("/hall/chat/member/list")
        Single<ServiceResult<HTeamMemberList>> getMembers(@Query("uid") long uid, @Query("chatId") long chatId,
                @Query("page") int page, @Query("pageSize") int pageSize);

        @GET("/hall/chat/member/notInChat")
        Single<ServiceResult<ListMemberInfo>> getHallMembersNotInChat(@Query("uid") long uid,
                @Query("hallId") long hallId, @Query("chatId") long chatId, @Query("page") int page,
                @Query("pageSize") int pageSize);

        @POST("/hall/chat/member/invite")
        Single<ServiceResult<String>> invite(@Query("uid") long uid, @Query("chatId") long chatId,
                @Query("memberUids") String uids);

        @POST("/hall/chat/member/kick")
        Single<ServiceResult<String>> kick(@Query("uid") long uid, @Query("chatId") long chatId,
                @Query("targetUid") String targetUid);

        @POST("/hall/chat/member/ban")
        Single<ServiceResult<String>> ban(@Query("uid") long uid, @Query("chatId") long chatId,
                @Query("targetUid") long targetUid, @Query("ban") boolean ban);

        @POST("/hall/chat/manager/set")
        Single<ServiceResult<String>> setManager(@Query("uid") long uid, @Query("chatId") long chatId,
                @Query("targetUid") long targetUid);

        @POST("/hall/chat/manager/remove")
        Single<ServiceResult<String>> removeManager(@Query("uid") long uid, @Query("chatId") long chatId,
                @Query("targetUid") long targetUid);
    }
}
