package com.dratavan.xchat_android_core.team.model;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyInfo;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyRecordsInfo;
import com.dratavan.xchat_android_core.team.bean.RespTeamMemberInfo;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;
import com.dratavan.xchat_android_core.team.bean.TeamTransactionInfo;

import io.reactivex.z;

import java.util.List;

public interface ITeamModel extends IModel {

    z<TeamInfo> getTeamInfo(String teamId);

    z<String> deleteTeam(String teamId, String uid);

    z<List<TeamInfo>> queryJoin();

    z<String> createTeam(String familyId, String uid, String icon, String name, boolean isVerify, String[] members);

    z<TeamTransactionInfo> queryTeamTransactionRecords(String teamId, int page);

    z<TeamTransactionInfo> searchTeamTransactionRecords(String teamId, String erbanNo, int page);

    void setTeamInfoCache(String teamId, TeamInfo info);

    TeamInfo getTeamInfoCache(String teamId);

    void setCurrentTeamInfo(TeamInfo teamInfo);

    TeamInfo getCurrentTeamInfo();

    z<Integer> getTeamMemberCount(String teamId);

    z<RespTeamMemberInfo> getTeamMemberList(String teamId, String page);

    z<TeamInfo> updateTeamName(String teamId, String teamName);

    z<TeamInfo> updateTeamIcon(String teamId, String iconPath);

    z<LuckyMoneyInfo> sendLuckyMoney(String teamId, double amount, int count, String message);

    z<ServiceResult<LuckyMoneyInfo>> receiveLuckyMoney(String luckyMoneyId);

    z<LuckyMoneyRecordsInfo> receiveLuckyMoneyRecords(String luckyMoneyId);

    void clearChattingHistory(String teamId);

    z<TeamInfo> updateTeamJoinAuthMethod(String teamId, Boolean isVerify);

    z<String> addMemberToTeam(String teamId, String[] selectedUids);

    z<String> setTeamManager(String teamId, String uid, boolean isSetManger);

    z<String> muteNotification(String teamId, String uid, Boolean mute);

    z<String> muteTeamMember(String teamId, String targetUid, Boolean mute);

    z<String> kickOutTeamMember(String teamId, String targetUid);

    z<String> quiteTeam(String teamId);

    z<List<TeamMemberInfo>> queryErbanNo(String teamId, String key, int page);
}
