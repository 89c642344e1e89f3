/*
 * Declares the team operations of a family group chat. Remote actions return RxJava Singles that
 * emit either a result value or an error, and each starts its request only when subscribed. A few
 * synchronous methods keep a per-team info cache and the team of the conversation now open, and
 * clear a team's chat history.
 */
package com.dratavan.xchat_android_core.team.model;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyInfo;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyRecordsInfo;
import com.dratavan.xchat_android_core.team.bean.RespTeamMemberInfo;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;
import com.dratavan.xchat_android_core.team.bean.TeamTransactionInfo;

import io.reactivex.Single;

import java.util.List;

public interface ITeamModel extends IModel {

    Single<TeamInfo> getTeamInfo(String teamId);

    Single<String> deleteTeam(String teamId, String uid);

    Single<List<TeamInfo>> queryJoin();

    Single<String> createTeam(String familyId, String uid, String icon, String name, boolean isVerify, String[] members);

    Single<TeamTransactionInfo> queryTeamTransactionRecords(String teamId, int page);

    Single<TeamTransactionInfo> searchTeamTransactionRecords(String teamId, String erbanNo, int page);

    /**
     * Cache pair: getTeamInfoCache returns whatever was last stored for the same teamId, or null
     * if nothing was stored.
     */
    void setTeamInfoCache(String teamId, TeamInfo info);

    TeamInfo getTeamInfoCache(String teamId);

    /**
     * Current-team pair: the value stays until the next set, and a null argument clears it.
     */
    void setCurrentTeamInfo(TeamInfo teamInfo);

    TeamInfo getCurrentTeamInfo();

    Single<Integer> getTeamMemberCount(String teamId);

    Single<RespTeamMemberInfo> getTeamMemberList(String teamId, String page);

    Single<TeamInfo> updateTeamName(String teamId, String teamName);

    Single<TeamInfo> updateTeamIcon(String teamId, String iconPath);

    Single<LuckyMoneyInfo> sendLuckyMoney(String teamId, double amount, int count, String message);

    /**
     * Unlike the other calls, this returns the raw ServiceResult, so the caller must check for
     * success itself.
     */
    Single<ServiceResult<LuckyMoneyInfo>> receiveLuckyMoney(String luckyMoneyId);

    Single<LuckyMoneyRecordsInfo> receiveLuckyMoneyRecords(String luckyMoneyId);

    void clearChattingHistory(String teamId);

    Single<TeamInfo> updateTeamJoinAuthMethod(String teamId, Boolean isVerify);

    Single<String> addMemberToTeam(String teamId, String[] selectedUids);

    /**
     * The boolean chooses between granting and revoking the manager role for uid.
     */
    Single<String> setTeamManager(String teamId, String uid, boolean isSetManger);

    Single<String> muteNotification(String teamId, String uid, Boolean mute);

    Single<String> muteTeamMember(String teamId, String targetUid, Boolean mute);

    Single<String> kickOutTeamMember(String teamId, String targetUid);

    Single<String> quiteTeam(String teamId);

    Single<List<TeamMemberInfo>> queryErbanNo(String teamId, String key, int page);
}
