/*
 * Gives screens one entry point for team operations. These cover creating and deleting teams,
 * members, admins, mute settings, lucky money and transaction records. Each method forwards to
 * TeamModel.get(), directly or through another method here, and passes back the model's Single
 * unchanged; clearChattingHistory2 is the exception and returns nothing. No scheduling, caching or
 * error handling is added, so subscribers get whatever threads and errors the model's Singles
 * carry.
 */
package cn.com.bralavan.hayo.viewmodel.team;

import cn.com.bralavan.hayo.base.BaseViewModel;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyInfo;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyRecordsInfo;
import com.dratavan.xchat_android_core.team.bean.RespTeamMemberInfo;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;
import com.dratavan.xchat_android_core.team.bean.TeamTransactionInfo;
import com.dratavan.xchat_android_core.team.model.TeamModel;

import io.reactivex.Single;

import java.util.List;

public class TeamViewModel extends BaseViewModel {

    public Single<String> createTeam2(String teamName, String icon, String intro, String announcement,
                                 boolean ispublic, String[] uids) {

        // The uids array and flags go to the model as given; an empty or null array is not checked
        // here.
        return TeamModel.get().createTeam(teamName, icon, intro, announcement, ispublic, uids);
    }

    public Single<RespTeamMemberInfo> getTeamMemberList2(String teamId, String keyword) {
        return TeamModel.get().getTeamMemberList(teamId, keyword);
    }

    public Single<String> quitTeam(String teamId) {
        // Delegates to the model method named quiteTeam.
        return TeamModel.get().quiteTeam(teamId);
    }

    public Single<TeamInfo> updateTeamIcon2(String teamId, String teamIconPath) {
        return TeamModel.get().updateTeamIcon(teamId, teamIconPath);
    }

    public Single<TeamInfo> updateTeamName2(String teamId, String teamName) {
        return TeamModel.get().updateTeamName(teamId, teamName);
    }

    public Single<String> deleteTeam2(String teamId, String teamOwner) {
        // Both the team id and the owner are passed to the model; this class does no ownership
        // check.
        return TeamModel.get().deleteTeam(teamId, teamOwner);
    }

    /**
     * 获取群组信息
     * @param teamId
     * @return
     */
    public Single<TeamInfo> getTeamInfo2(String teamId) {
        return TeamModel.get().getTeamInfo(teamId);
    }

    /**
     * 踢出成员
     * @param teamId
     * @param memberId
     * @return
     */
    public Single<String> kickOutTeamMember2(String teamId, String memberId) {
        return TeamModel.get().kickOutTeamMember(teamId, memberId);
    }

    /**
     * 抢群红包
     * @param bizId
     * @return
     */
    public Single<ServiceResult<LuckyMoneyInfo>> receiveLuckyMoney2(String bizId) {
        // The full ServiceResult is returned rather than unwrapped data, so callers see the whole
        // service result.
        return TeamModel.get().receiveLuckyMoney(bizId);
    }

    /**
     * 群组结果的红包记录
     * @param bizId
     * @return
     */
    public Single<LuckyMoneyRecordsInfo> receiveLuckyMoneyRecords2(String bizId) {
        return TeamModel.get().receiveLuckyMoneyRecords(bizId);
    }

    public void clearChattingHistory2(String accid) {
        // Fire-and-forget: no Single is returned, so callers get no completion or failure signal.
        TeamModel.get().clearChattingHistory(accid);
    }

    /**
     * 设置成员禁言
     * @param teamId
     * @param memberId
     * @param isNeedMute
     * @return
     */
    public Single<String> muteTeamMember2(String teamId, String memberId, Boolean isNeedMute) {
        // A boxed Boolean is passed through unchanged, so a null flag reaches the model as null.
        return TeamModel.get().muteTeamMember(teamId, memberId, isNeedMute);
    }

    public Single<List<TeamMemberInfo>> queryErbanNo2(String teamId, String erbanNo, int page) {
        // The page is passed straight to the model; no page size is set here, unlike the fixed 10
        // in FamilyMemberViewModel.
        return TeamModel.get().queryErbanNo(teamId, erbanNo, page);
    }

    public Single<TeamTransactionInfo> searchTeamTransactionRecords2(String teamId, String keyWord, int page) {
        return TeamModel.get().searchTeamTransactionRecords(teamId, keyWord, page);
    }

    /**
     * 添加群成员
     * @param teamId
     * @param newMemberIds
     * @return
     */
    public Single<String> addMemberToTeam2(String teamId, String[] newMemberIds) {
        return TeamModel.get().addMemberToTeam(teamId, newMemberIds);
    }

    //<editor-fold desc="ALERT消息屏蔽">

    public Single<String> muteNotification2(String teamId, String accid, Boolean isNeedNotification) {
        // Same pass-through with a boxed flag: null is not replaced by a default.
        return TeamModel.get().muteNotification(teamId, accid, isNeedNotification);
    }

    //</editor-fold>

    //<editor-fold desc="查询我加入的所有群">

    public Single<List<TeamInfo>> queryJoinedTeams() {
        return TeamModel.get().queryJoin();
    }

    //</editor-fold>


    // <editor-fold desc="修改群验证方式">

    public Single<TeamInfo> updateTeamJoinAuthMethod2(String teamId, Boolean isNeedAuth) {
        return TeamModel.get().updateTeamJoinAuthMethod(teamId, isNeedAuth);
    }
    // </editor-fold>

    // <editor-fold desc="设置群管理员">
    public Single<String> setTeamManager2(String teamId, String userId, boolean isAdmin) {
        // True or false for isAdmin is forwarded as is; the model decides what granting or
        // revoking does.
        return TeamModel.get().setTeamManager(teamId, userId, isAdmin);
    }
    // </editor-fold>

    // <editor-fold desc="查询团队交易总记录">
    public Single<TeamTransactionInfo> queryTeamTransactionRecords2(String teamId, int page) {
        return TeamModel.get().queryTeamTransactionRecords(teamId, page);
    }
    // </editor-fold>

    // <editor-fold desc="普通群发送红包">
    /**
     * 普通群发送红包
     */
    public Single<LuckyMoneyInfo> sendLuckyMoney2(String teamId, double price, int count, String voiceUrl) {
        // Price and count are forwarded without checks in this class; for example, 10.0 and 5
        // reach the model exactly as 10.0 and 5.
        return TeamModel.get().sendLuckyMoney(teamId, price, count, voiceUrl);
    }
    // </editor-fold>

    public Single<TeamInfo> loadTeamInfo(String teamId) {
        // Alias of getTeamInfo2, returning the very same Single.
        return getTeamInfo2(teamId);
    }

    public Single<TeamInfo> updateTeamName(String teamId, String teamName) {
        // Alias of updateTeamName2; both paths reach TeamModel.updateTeamName.
        return updateTeamName2(teamId, teamName);
    }
}
