/*
 * Implements ITeamModel as a lazily created singleton that turns each team operation into a
 * Retrofit request on the private Api interface. It adds the current user's uid, and for
 * member-management calls the login ticket, both read from AuthModel when the method is called.
 * Each request runs on the RxJava io scheduler and delivers on the Android main thread. Calls that
 * need a payload unwrap it through RxHelper.handleBeanData(); action calls map a successful
 * ServiceResult to a localized message and a failed one to an error carrying the server message.
 * The per-team TeamInfo map and the open-conversation team are changed only through their
 * accessors, and no network call here fills them.
 */
package com.dratavan.xchat_android_core.team.model;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyInfo;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyRecordsInfo;
import com.dratavan.xchat_android_core.team.bean.RespTeamMemberInfo;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;
import com.dratavan.xchat_android_core.team.bean.TeamTransactionInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class TeamModel extends BaseModel implements ITeamModel {

    /**
     * Created once, when the singleton is built; every request in this class goes through this
     * proxy.
     */
    private final Api api = ServiceFactory.create(Api.class);
    /**
     * Hashtable synchronizes each put and get, but it throws NullPointerException on a null key or
     * value. So the cache accessors need a non-null teamId, and an entry cannot be cleared by
     * storing null. Volatile covers only the field reference, not the map's contents.
     */
    private volatile Map<String, TeamInfo> teamInfoMapCache = new Hashtable<>();
    //当前正在会话的群组信息
    private volatile TeamInfo currentTeamInfo;

    private interface Api {
        //创建群组
        @POST("/family/group/create")
        Single<ServiceResult<String>> createGroup(@Query("familyId") String familyId, @Query("uid") String uid, @Query("icon") String icon,
                                                  @Query("name") String name, @Query("isVerify") Boolean isVerify, @Query("members") String members);

        //查询加入
        @GET("/family/group/queryJoin")
        Single<ServiceResult<List<TeamInfo>>> queryJoin(@Query("familyId") String familyId, @Query("uid") String uid);

        //查询家族的群列表
        @GET("/family/group/query")
        Single<ServiceResult<List<TeamInfo>>> queryFamilyGroups(@Query("familyId") String familyId, @Query("uid") String uid);

        //获取群信息
        @GET("/family/group/get")
        Single<ServiceResult<TeamInfo>> getGroupInfo(@Query("tid") String teamId, @Query("uid") String uid);

        //移除群
        @POST("/family/group/remove")
        Single<ServiceResult<String>> removeGroup(@Query("chatId") String chatId, @Query("uid") String uid);

        //获取群成员数量
        @POST("/family/group/member/count")
        Single<ServiceResult<Integer>> groupMemberCount(@Query("chatId") String chatId);

        //查询群成员列表信息
        @GET("/family/group/member/queryMember")
        Single<ServiceResult<RespTeamMemberInfo>> queryGroupMember(@Query("chatId") String chatId, @Query("page") String page, @Query("pageSize") String pageSize);

        //更新群信息
        @POST("/family/group/update")
        Single<ServiceResult<TeamInfo>> updateGroupInfo(@Query("chatId") String chatId, @Query("uid") String ownerId, @Query("icon") String icon, @Query("name") String name, @Query("isVerify") Boolean isVerify);

        //发送红包
        @POST("/family/red_packet/dispatch")
        Single<ServiceResult<LuckyMoneyInfo>> sendLuckyMoney(@Query("uid") String uid, @Query("tid") String teamId, @Query("amount") double amount, @Query("count") int count, @Query("message") String message);

        /**
         * 领取红包
         * uid:用户的uid
         * redPacketId:红包的ID
         */
        @POST("/family/red_packet/claim")
        Single<ServiceResult<LuckyMoneyInfo>> receiveLuckyMoney(@Query("uid") String uid, @Query("redPacketId") String redPacketId);

        /**
         * 领取红包的记录查询
         */
        @GET("/family/red_packet/record")
        Single<ServiceResult<LuckyMoneyRecordsInfo>> receiveLuckyMoneyRecord(@Query("uid") String uid, @Query("redPacketId") String luckyMoneyId);

        /**
         * 查询群的流水
         */
        @GET("/family/group/money/record/week")
        Single<ServiceResult<TeamTransactionInfo>> queryTeamTransactionRecords(@Query("groupId") String teamId, @Query("erbanNo") String erbanNo,
                                                                          @Query("page") int page, @Query("pageSize") int pageSize);

        /**
         * 消息通知设置
         */
        @POST("/family/group/member/mute")
        Single<ServiceResult<String>> optMessageNotify(@Query("chatId") String teamId, @Query("uid") String ownerId,
                                                  @Query("ticket") String ticket, @Query("ope") Boolean ope);

        /**
         * 添加新的群成员
         */
        @POST("/family/group/member/add")
        Single<ServiceResult<String>> addSingleMemberToGroup(@Query("chatId") String teamId, @Query("uid") String ownerId,
                                                        @Query("ticket") String ticket, @Query("targetUids") String targetUids);

        /**
         * 群主设置管理员
         */
        @POST("/family/group/member/setManager")
        Single<ServiceResult<String>> setManager(@Query("chatId") String teamId, @Query("uid") String ownerId,
                                            @Query("ticket") String ticket, @Query("targetUid") String selectedUid);

        /**
         * 取消管理员
         */
        @POST("/family/group/member/unManager")
        Single<ServiceResult<String>> cancelManager(@Query("chatId") String teamId, @Query("uid") String ownerId,
                                               @Query("ticket") String ticket, @Query("targetUid") String selectedUid);

        /**
         * 禁言/取消禁言群成员
         */
        @POST("/family/group/member/disable")
        Single<ServiceResult<String>> groupMemberMute(@Query("chatId") String teamId, @Query("uid") String ownerId,
                                                 @Query("ticket") String ticket, @Query("targetUid") String targetUid, @Query("mute") Boolean mute);

        /**
         * 踢出群成员
         */
        @POST("/family/group/member/kick")
        Single<ServiceResult<String>> groupMemberKickOut(@Query("chatId") String teamId, @Query("uid") String ownerId,
                                                    @Query("ticket") String ticket, @Query("targetUid") String targetUid);

        /**
         * 退出群
         */
        @POST("/family/group/member/leave")
        Single<ServiceResult<String>> leaveGroup(@Query("chatId") String teamId, @Query("uid") String ownerId,
                                            @Query("ticket") String ticket);

        /**
         * 通过ID查询群的人
         */
        @GET("/family/group/member/queryByErbanNo")
        Single<ServiceResult<List<TeamMemberInfo>>> queryGroupMemberByErbanNO(@Query("chatId") String teamId, @Query("key") String key,
                                                                         @Query("page") String page, @Query("pageSize") String pageSize);
    }

    /**
     * The first call loads TeamModelHolder, whose static initializer builds the instance. JVM
     * class initialization makes this creation happen once and be thread-safe without explicit
     * locking.
     */
    public static ITeamModel get() {
        return TeamModelHolder.instance;
    }

    private static class TeamModelHolder {
        private static TeamModel instance = new TeamModel();
    }

    /**
     * Private, so get() is the only way to reach an instance.
     */
    private TeamModel() {
    }

    @Override
    public void setTeamInfoCache(String teamId, TeamInfo info) {
        // A second put for the same teamId replaces the earlier TeamInfo; the last write wins.
        teamInfoMapCache.put(teamId, info);
    }

    @Override
    public TeamInfo getTeamInfoCache(String teamId) {
        return teamInfoMapCache.get(teamId);
    }

    @Override
    public void setCurrentTeamInfo(TeamInfo teamInfo) {
        this.currentTeamInfo = teamInfo;
    }

    @Override
    public TeamInfo getCurrentTeamInfo() {
        return currentTeamInfo;
    }

    @Override
    public Single<TeamInfo> getTeamInfo(String teamId) {
        // The uid is read when the Single is built, not when it is subscribed. A Single created
        // before the user changes still sends the old uid; the same holds for every uid and ticket
        // read below.
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        // handleBeanData turns the ServiceResult<TeamInfo> stream into a stream of the TeamInfo
        // payload.
        return api.getGroupInfo(teamId, currentUid)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<String> deleteTeam(String teamId, String uid) {
        // Sends the caller-supplied uid rather than the logged-in one, and no ticket.
        return api.removeGroup(teamId, uid)
                .flatMap((ServiceResult<String> stringServiceResult) -> {
                    // The server's string payload is discarded. Success becomes the localized
                    // delete_success text, and failure becomes an error whose message is the
                    // server's message.
                    if (stringServiceResult.isSuccess()) {
                        return Single.just(getContext().getString(R.string.delete_success));
                    }
                    return Single.error(new Throwable(stringServiceResult.getMessage()));
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Integer> getTeamMemberCount(String teamId) {
        // Only the chat id is sent; no uid is attached to this query.
        return api.groupMemberCount(teamId)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<TeamInfo> updateTeamName(String teamId, String teamName) {
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        // Icon and isVerify are null, so Retrofit sends only chatId, uid and name.
        return api.updateGroupInfo(teamId, currentUid, null, teamName, null)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<TeamInfo> updateTeamIcon(String teamId, String iconPath) {
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());

        // Name and isVerify are null, so only the icon path reaches the server among the three
        // editable fields.
        return api.updateGroupInfo(teamId, currentUid, iconPath, null, null)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<TeamInfo> updateTeamJoinAuthMethod(String teamId, Boolean isVerify) {
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        // Named nulls keep the positional arguments readable, so only isVerify is sent. If
        // isVerify is itself null, none of the three fields goes out.
        String iconPath = null, teamName = null;
        return api.updateGroupInfo(teamId, currentUid, iconPath, teamName, isVerify)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<RespTeamMemberInfo> getTeamMemberList(String teamId, String page) {
        // Page size is fixed at "10". The page string is forwarded as given, e.g. "1" for the
        // first page.
        return api.queryGroupMember(teamId, page, "10")
                .compose(RxHelper.handleBeanData())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<LuckyMoneyInfo> sendLuckyMoney(String teamId, double amount, int count, String message) {
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        // The sender is always the logged-in user. The amount goes out as a double and count as an
        // int, with no ticket.
        return api.sendLuckyMoney(currentUid, teamId, amount, count, message)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ServiceResult<LuckyMoneyInfo>> receiveLuckyMoney(String luckyMoneyId) {
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        // Without handleBeanData, a ServiceResult whose isSuccess is false is still emitted as a
        // normal value. Only network or HTTP failures reach onError, so the caller must read
        // isSuccess and the message itself.
        return api.receiveLuckyMoney(currentUid, luckyMoneyId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<LuckyMoneyRecordsInfo> receiveLuckyMoneyRecords(String luckyMoneyId) {
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        // Records are looked up for the logged-in uid together with the given red packet id.
        return api.receiveLuckyMoneyRecord(currentUid, luckyMoneyId)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void clearChattingHistory(String teamId) {
        // Runs synchronously through the NIM SDK's MsgService with no backend request. teamId is
        // used as the session id of a Team-type session.
        NIMClient.getService(MsgService.class).clearChattingHistory(teamId, SessionTypeEnum.Team);
    }

    @Override
    public Single<String> addMemberToTeam(String teamId, String[] selectedUids) {
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        // Joins the uids with commas, e.g. {"101","202","303"} becomes "101,202,303". One element
        // gives no comma, an empty array gives "", and a null array throws NullPointerException
        // before any request is made.
        StringBuilder selectedUidBuilder = new StringBuilder();
        String ticket = AuthModel.get().getTicket();
        for (int i = 0; i < selectedUids.length; i++) {
            selectedUidBuilder.append(selectedUids[i]);
            if (i < selectedUids.length - 1) {
                selectedUidBuilder.append(",");
            }
        }
        // The whole comma-joined list travels in a single request as targetUids.
        return api.addSingleMemberToGroup(teamId, currentUid, ticket, selectedUidBuilder.toString())
                .flatMap((ServiceResult<String> stringServiceResult) -> {
                    if (stringServiceResult.isSuccess()) {
                        return Single.just(getContext().getString(R.string.add_success));
                    }
                    return Single.error(new Throwable(stringServiceResult.getMessage()));
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<String> muteNotification(String teamId, String uid, Boolean mute) {
        // Unlike most calls here, the uid comes from the caller, while the ticket is taken from
        // AuthModel. The mute flag is sent as the ope parameter.
        String ticket = AuthModel.get().getTicket();
        return api.optMessageNotify(teamId, uid, ticket, mute)
                .flatMap((ServiceResult<String> stringServiceResult) -> {
                    if (stringServiceResult.isSuccess()) {
                        return Single.just(getContext().getString(R.string.set_success));
                    }
                    return Single.error(new Throwable(stringServiceResult.getMessage()));
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<String> setTeamManager(String teamId, String uid, boolean isSetManager) {
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        String ticket = AuthModel.get().getTicket();
        // The flag picks the setManager or cancelManager endpoint for the target uid. Both
        // branches report set_success on success and the server message on failure.
        if (isSetManager) {
            return api.setManager(teamId, currentUid, ticket, uid)
                    .flatMap((ServiceResult<String> stringServiceResult) -> {
                        if (stringServiceResult.isSuccess()) {
                            return Single.just(getContext().getString(R.string.set_success));
                        }
                        return Single.error(new Throwable(stringServiceResult.getMessage()));
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            return api.cancelManager(teamId, currentUid, ticket, uid)
                    .flatMap((ServiceResult<String> stringServiceResult) -> {
                        if (stringServiceResult.isSuccess()) {
                            return Single.just(getContext().getString(R.string.set_success));
                        }
                        return Single.error(new Throwable(stringServiceResult.getMessage()));
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    @Override
    public Single<String> muteTeamMember(String teamId, String targetUid, Boolean mute) {
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        String ticket = AuthModel.get().getTicket();
        // The mute flag is forwarded as is; a null Boolean is dropped from the query entirely.
        return api.groupMemberMute(teamId, currentUid, ticket, targetUid, mute)
                .flatMap((ServiceResult<String> stringServiceResult) -> {
                    if (stringServiceResult.isSuccess()) {
                        return Single.just(getContext().getString(R.string.set_success));
                    }
                    return Single.error(new Throwable(stringServiceResult.getMessage()));
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<String> kickOutTeamMember(String teamId, String targetUid) {
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        String ticket = AuthModel.get().getTicket();
        // A successful kick reports the generic set_success text, not a kick-specific message.
        return api.groupMemberKickOut(teamId, currentUid, ticket, targetUid)
                .flatMap((ServiceResult<String> stringServiceResult) -> {
                    if (stringServiceResult.isSuccess()) {
                        return Single.just(getContext().getString(R.string.set_success));
                    }
                    return Single.error(new Throwable(stringServiceResult.getMessage()));
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<String> quiteTeam(String teamId) {
        String ticket = AuthModel.get().getTicket();
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        // Leaving always uses the logged-in uid, and success maps to the quite_team_success text.
        return api.leaveGroup(teamId, currentUid, ticket)
                .flatMap((ServiceResult<String> stringServiceResult) -> {
                    if (stringServiceResult.isSuccess()) {
                        return Single.just(getContext().getString(R.string.quite_team_success));
                    }
                    return Single.error(new Throwable(stringServiceResult.getMessage()));
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<TeamMemberInfo>> queryErbanNo(String teamId, String key, int page) {
        // The int page is converted to its decimal text, e.g. 2 becomes "2", with a fixed page
        // size of "10".
        String pageText = String.valueOf(page);
        return api.queryGroupMemberByErbanNO(teamId, key, pageText, "10")
                .compose(RxHelper.handleBeanData())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<TeamTransactionInfo> queryTeamTransactionRecords(String teamId, int page) {
        // The null erbanNo is omitted from the query, so this requests the unfiltered records.
        // searchTeamTransactionRecords shares the same endpoint and page size 10 but passes
        // erbanNo as a filter.
        return api.queryTeamTransactionRecords(teamId, null, page, 10)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<TeamTransactionInfo> searchTeamTransactionRecords(String teamId, String erbanNo, int page) {
        return api.queryTeamTransactionRecords(teamId, erbanNo, page, 10)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<TeamInfo>> queryJoin() {
        // With no family loaded, the error Single is returned directly, without subscribeOn or
        // observeOn. The family_no_data error therefore reaches the subscriber on the thread that
        // subscribed. No request is made in that case.
        if (FamilyModel.Instance().getMyFamily() == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.family_no_data)));
        }
        // getMyFamily() is called a second time here; the check above guarantees a non-null family
        // only if the value has not changed in between.
        String familyId = FamilyModel.Instance().getMyFamily().getFamilyId();
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        return api.queryJoin(familyId, currentUid)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<String> createTeam(String familyId, String uid, String icon, String name, boolean isVerify, String[] members) {
        // Uses the same comma join as addMemberToTeam, e.g. {"7","8"} becomes "7,8". A null array
        // fails here, before the request is built.
        StringBuilder membersBuilder = new StringBuilder();
        for (int i = 0; i < members.length; i++) {
            membersBuilder.append(members[i]);
            if (i < members.length - 1) {
                membersBuilder.append(",");
            }
        }
        // The primitive isVerify is boxed, so it is never null and is always sent. Success yields
        // the create_success text, and the server's returned string is discarded.
        return api.createGroup(familyId, uid, icon, name, isVerify, membersBuilder.toString())
                .flatMap((ServiceResult<String> response) -> {
                    if (response.isSuccess()) {
                        return Single.just(getContext().getString(R.string.create_success));
                    }
                    return Single.error(new Throwable(response.getMessage()));
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
