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
import com.dratavan.xchat_android_library.e.a.a_2;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.android.b.b_2;
import io.reactivex.z;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import retrofit2.b.f;
import retrofit2.b.m;
import retrofit2.b.r;

public class TeamModel extends BaseModel implements ITeamModel {

    private final Api api = a_2.a(Api.class);
    private volatile Map<String, TeamInfo> teamInfoMapCache = new Hashtable<>();
    //当前正在会话的群组信息
    private volatile TeamInfo currentTeamInfo;

    private interface Api {
        //创建群组
        @m("/family/group/create")
        z<ServiceResult<String>> createGroup(@r("familyId") String familyId, @r("uid") String uid, @r("icon") String icon,
                                                  @r("name") String name, @r("isVerify") Boolean isVerify, @r("members") String members);

        //查询加入
        @f("/family/group/queryJoin")
        z<ServiceResult<List<TeamInfo>>> queryJoin(@r("familyId") String familyId, @r("uid") String uid);

        //查询家族的群列表
        @f("/family/group/query")
        z<ServiceResult<List<TeamInfo>>> queryFamilyGroups(@r("familyId") String familyId, @r("uid") String uid);

        //获取群信息
        @f("/family/group/get")
        z<ServiceResult<TeamInfo>> getGroupInfo(@r("tid") String teamId, @r("uid") String uid);

        //移除群
        @m("/family/group/remove")
        z<ServiceResult<String>> removeGroup(@r("chatId") String chatId, @r("uid") String uid);

        //获取群成员数量
        @m("/family/group/member/count")
        z<ServiceResult<Integer>> groupMemberCount(@r("chatId") String chatId);

        //查询群成员列表信息
        @f("/family/group/member/queryMember")
        z<ServiceResult<RespTeamMemberInfo>> queryGroupMember(@r("chatId") String chatId, @r("page") String page, @r("pageSize") String pageSize);

        //更新群信息
        @m("/family/group/update")
        z<ServiceResult<TeamInfo>> updateGroupInfo(@r("chatId") String chatId, @r("uid") String ownerId, @r("icon") String icon, @r("name") String name, @r("isVerify") Boolean isVerify);

        //发送红包
        @m("/family/red_packet/dispatch")
        z<ServiceResult<LuckyMoneyInfo>> sendLuckyMoney(@r("uid") String uid, @r("tid") String teamId, @r("amount") double amount, @r("count") int count, @r("message") String message);

        /**
         * 领取红包
         * uid:用户的uid
         * redPacketId:红包的ID
         */
        @m("/family/red_packet/claim")
        z<ServiceResult<LuckyMoneyInfo>> receiveLuckyMoney(@r("uid") String uid, @r("redPacketId") String redPacketId);

        /**
         * 领取红包的记录查询
         */
        @f("/family/red_packet/record")
        z<ServiceResult<LuckyMoneyRecordsInfo>> receiveLuckyMoneyRecord(@r("uid") String uid, @r("redPacketId") String luckyMoneyId);

        /**
         * 查询群的流水
         */
        @f("/family/group/money/record/week")
        z<ServiceResult<TeamTransactionInfo>> queryTeamTransactionRecords(@r("groupId") String teamId, @r("erbanNo") String erbanNo,
                                                                          @r("page") int page, @r("pageSize") int pageSize);

        /**
         * 消息通知设置
         */
        @m("/family/group/member/mute")
        z<ServiceResult<String>> optMessageNotify(@r("chatId") String teamId, @r("uid") String ownerId,
                                                  @r("ticket") String ticket, @r("ope") Boolean ope);

        /**
         * 添加新的群成员
         */
        @m("/family/group/member/add")
        z<ServiceResult<String>> addSingleMemberToGroup(@r("chatId") String teamId, @r("uid") String ownerId,
                                                        @r("ticket") String ticket, @r("targetUids") String targetUids);

        /**
         * 群主设置管理员
         */
        @m("/family/group/member/setManager")
        z<ServiceResult<String>> setManager(@r("chatId") String teamId, @r("uid") String ownerId,
                                            @r("ticket") String ticket, @r("targetUid") String selectedUid);

        /**
         * 取消管理员
         */
        @m("/family/group/member/unManager")
        z<ServiceResult<String>> cancelManager(@r("chatId") String teamId, @r("uid") String ownerId,
                                               @r("ticket") String ticket, @r("targetUid") String selectedUid);

        /**
         * 禁言/取消禁言群成员
         */
        @m("/family/group/member/disable")
        z<ServiceResult<String>> groupMemberMute(@r("chatId") String teamId, @r("uid") String ownerId,
                                                 @r("ticket") String ticket, @r("targetUid") String targetUid, @r("mute") Boolean mute);

        /**
         * 踢出群成员
         */
        @m("/family/group/member/kick")
        z<ServiceResult<String>> groupMemberKickOut(@r("chatId") String teamId, @r("uid") String ownerId,
                                                    @r("ticket") String ticket, @r("targetUid") String targetUid);

        /**
         * 退出群
         */
        @m("/family/group/member/leave")
        z<ServiceResult<String>> leaveGroup(@r("chatId") String teamId, @r("uid") String ownerId,
                                            @r("ticket") String ticket);

        /**
         * 通过ID查询群的人
         */
        @f("/family/group/member/queryByErbanNo")
        z<ServiceResult<List<TeamMemberInfo>>> queryGroupMemberByErbanNO(@r("chatId") String teamId, @r("key") String key,
                                                                         @r("page") String page, @r("pageSize") String pageSize);
    }

    public static ITeamModel get() {
        return TeamModelHolder.instance;
    }

    private static class TeamModelHolder {
        private static TeamModel instance = new TeamModel();
    }

    private TeamModel() {
    }

    @Override
    public void setTeamInfoCache(String teamId, TeamInfo info) {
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
    public z<TeamInfo> getTeamInfo(String teamId) {
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        return api.getGroupInfo(teamId, currentUid)
                .a(RxHelper.handleBeanData())
                .b(io.reactivex.f.b_2.b())
                .a(b_2.a());
    }

    @Override
    public z<String> deleteTeam(String teamId, String uid) {
        return api.removeGroup(teamId, uid)
                .a((ServiceResult<String> stringServiceResult) -> {
                    if (stringServiceResult.isSuccess()) {
                        return z.a(getContext().getString(R.string.delete_success));
                    }
                    return z.a(new Throwable(stringServiceResult.getMessage()));
                })
                .b(io.reactivex.f.b_2.b())
                .a(b_2.a());
    }

    @Override
    public z<Integer> getTeamMemberCount(String teamId) {
        return api.groupMemberCount(teamId)
                .a(RxHelper.handleBeanData())
                .b(io.reactivex.f.b_2.b())
                .a(b_2.a());
    }

    @Override
    public z<TeamInfo> updateTeamName(String teamId, String teamName) {
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        return api.updateGroupInfo(teamId, currentUid, null, teamName, null)
                .a(RxHelper.handleBeanData())
                .b(io.reactivex.f.b_2.b())
                .a(b_2.a());
    }

    @Override
    public z<TeamInfo> updateTeamIcon(String teamId, String iconPath) {
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());

        return api.updateGroupInfo(teamId, currentUid, iconPath, null, null)
                .a(RxHelper.handleBeanData())
                .b(io.reactivex.f.b_2.b())
                .a(b_2.a());
    }

    @Override
    public z<TeamInfo> updateTeamJoinAuthMethod(String teamId, Boolean isVerify) {
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        String iconPath = null, teamName = null;
        return api.updateGroupInfo(teamId, currentUid, iconPath, teamName, isVerify)
                .a(RxHelper.handleBeanData())
                .b(io.reactivex.f.b_2.b())
                .a(b_2.a());
    }

    @Override
    public z<RespTeamMemberInfo> getTeamMemberList(String teamId, String page) {
        return api.queryGroupMember(teamId, page, "10")
                .a(RxHelper.handleBeanData())
                .b(io.reactivex.f.b_2.b())
                .a(b_2.a());
    }

    @Override
    public z<LuckyMoneyInfo> sendLuckyMoney(String teamId, double amount, int count, String message) {
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        return api.sendLuckyMoney(currentUid, teamId, amount, count, message)
                .a(RxHelper.handleBeanData())
                .b(io.reactivex.f.b_2.b())
                .a(b_2.a());
    }

    @Override
    public z<ServiceResult<LuckyMoneyInfo>> receiveLuckyMoney(String luckyMoneyId) {
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        return api.receiveLuckyMoney(currentUid, luckyMoneyId)
                .b(io.reactivex.f.b_2.b())
                .a(b_2.a());
    }

    @Override
    public z<LuckyMoneyRecordsInfo> receiveLuckyMoneyRecords(String luckyMoneyId) {
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        return api.receiveLuckyMoneyRecord(currentUid, luckyMoneyId)
                .a(RxHelper.handleBeanData())
                .b(io.reactivex.f.b_2.b())
                .a(b_2.a());
    }

    @Override
    public void clearChattingHistory(String teamId) {
        NIMClient.getService(MsgService.class).clearChattingHistory(teamId, SessionTypeEnum.Team);
    }

    @Override
    public z<String> addMemberToTeam(String teamId, String[] selectedUids) {
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        StringBuilder selectedUidBuilder = new StringBuilder();
        String ticket = AuthModel.get().getTicket();
        for (int i = 0; i < selectedUids.length; i++) {
            selectedUidBuilder.append(selectedUids[i]);
            if (i < selectedUids.length - 1) {
                selectedUidBuilder.append(",");
            }
        }
        return api.addSingleMemberToGroup(teamId, currentUid, ticket, selectedUidBuilder.toString())
                .a((ServiceResult<String> stringServiceResult) -> {
                    if (stringServiceResult.isSuccess()) {
                        return z.a(getContext().getString(R.string.add_success));
                    }
                    return z.a(new Throwable(stringServiceResult.getMessage()));
                })
                .b(io.reactivex.f.b_2.b())
                .a(b_2.a());
    }

    @Override
    public z<String> muteNotification(String teamId, String uid, Boolean mute) {
        String ticket = AuthModel.get().getTicket();
        return api.optMessageNotify(teamId, uid, ticket, mute)
                .a((ServiceResult<String> stringServiceResult) -> {
                    if (stringServiceResult.isSuccess()) {
                        return z.a(getContext().getString(R.string.set_success));
                    }
                    return z.a(new Throwable(stringServiceResult.getMessage()));
                })
                .b(io.reactivex.f.b_2.b())
                .a(b_2.a());
    }

    @Override
    public z<String> setTeamManager(String teamId, String uid, boolean isSetManager) {
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        String ticket = AuthModel.get().getTicket();
        if (isSetManager) {
            return api.setManager(teamId, currentUid, ticket, uid)
                    .a((ServiceResult<String> stringServiceResult) -> {
                        if (stringServiceResult.isSuccess()) {
                            return z.a(getContext().getString(R.string.set_success));
                        }
                        return z.a(new Throwable(stringServiceResult.getMessage()));
                    })
                    .b(io.reactivex.f.b_2.b())
                    .a(b_2.a());
        } else {
            return api.cancelManager(teamId, currentUid, ticket, uid)
                    .a((ServiceResult<String> stringServiceResult) -> {
                        if (stringServiceResult.isSuccess()) {
                            return z.a(getContext().getString(R.string.set_success));
                        }
                        return z.a(new Throwable(stringServiceResult.getMessage()));
                    })
                    .b(io.reactivex.f.b_2.b())
                    .a(b_2.a());
        }
    }

    @Override
    public z<String> muteTeamMember(String teamId, String targetUid, Boolean mute) {
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        String ticket = AuthModel.get().getTicket();
        return api.groupMemberMute(teamId, currentUid, ticket, targetUid, mute)
                .a((ServiceResult<String> stringServiceResult) -> {
                    if (stringServiceResult.isSuccess()) {
                        return z.a(getContext().getString(R.string.set_success));
                    }
                    return z.a(new Throwable(stringServiceResult.getMessage()));
                })
                .b(io.reactivex.f.b_2.b())
                .a(b_2.a());
    }

    @Override
    public z<String> kickOutTeamMember(String teamId, String targetUid) {
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        String ticket = AuthModel.get().getTicket();
        return api.groupMemberKickOut(teamId, currentUid, ticket, targetUid)
                .a((ServiceResult<String> stringServiceResult) -> {
                    if (stringServiceResult.isSuccess()) {
                        return z.a(getContext().getString(R.string.set_success));
                    }
                    return z.a(new Throwable(stringServiceResult.getMessage()));
                })
                .b(io.reactivex.f.b_2.b())
                .a(b_2.a());
    }

    @Override
    public z<String> quiteTeam(String teamId) {
        String ticket = AuthModel.get().getTicket();
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        return api.leaveGroup(teamId, currentUid, ticket)
                .a((ServiceResult<String> stringServiceResult) -> {
                    if (stringServiceResult.isSuccess()) {
                        return z.a(getContext().getString(R.string.quite_team_success));
                    }
                    return z.a(new Throwable(stringServiceResult.getMessage()));
                })
                .b(io.reactivex.f.b_2.b())
                .a(b_2.a());
    }

    @Override
    public z<List<TeamMemberInfo>> queryErbanNo(String teamId, String key, int page) {
        String pageText = String.valueOf(page);
        return api.queryGroupMemberByErbanNO(teamId, key, pageText, "10")
                .a(RxHelper.handleBeanData())
                .b(io.reactivex.f.b_2.b())
                .a(b_2.a());
    }

    @Override
    public z<TeamTransactionInfo> queryTeamTransactionRecords(String teamId, int page) {
        return api.queryTeamTransactionRecords(teamId, null, page, 10)
                .a(RxHelper.handleBeanData())
                .b(io.reactivex.f.b_2.b())
                .a(b_2.a());
    }

    @Override
    public z<TeamTransactionInfo> searchTeamTransactionRecords(String teamId, String erbanNo, int page) {
        return api.queryTeamTransactionRecords(teamId, erbanNo, page, 10)
                .a(RxHelper.handleBeanData())
                .b(io.reactivex.f.b_2.b())
                .a(b_2.a());
    }

    @Override
    public z<List<TeamInfo>> queryJoin() {
        if (FamilyModel.Instance().getMyFamily() == null) {
            return z.a(new Throwable(BasicConfig.INSTANCE.getString(R.string.family_no_data)));
        }
        String familyId = FamilyModel.Instance().getMyFamily().getFamilyId();
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        return api.queryJoin(familyId, currentUid)
                .a(RxHelper.handleBeanData())
                .b(io.reactivex.f.b_2.b())
                .a(b_2.a());
    }

    @Override
    public z<String> createTeam(String familyId, String uid, String icon, String name, boolean isVerify, String[] members) {
        StringBuilder membersBuilder = new StringBuilder();
        for (int i = 0; i < members.length; i++) {
            membersBuilder.append(members[i]);
            if (i < members.length - 1) {
                membersBuilder.append(",");
            }
        }
        return api.createGroup(familyId, uid, icon, name, isVerify, membersBuilder.toString())
                .a((ServiceResult<String> response) -> {
                    if (response.isSuccess()) {
                        return z.a(getContext().getString(R.string.create_success));
                    }
                    return z.a(new Throwable(response.getMessage()));
                })
                .b(io.reactivex.f.b_2.b())
                .a(b_2.a());
    }
}
