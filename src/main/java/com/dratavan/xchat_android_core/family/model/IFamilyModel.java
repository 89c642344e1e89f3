/*
 * Declares the family operations the screens call: joining, leaving, creating and editing a
 * family, its members, rankings, games, banners and currency. Only getMyFamily and
 * getCustomServiceInfo return a value at once. Every other method returns an RxJava Single, which
 * starts its work only when subscribed and then emits one value or an error.
 */
package com.dratavan.xchat_android_core.family.model;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.family.bean.FamilyCustomServiceInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyGameInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyPlazaInfo;
import com.dratavan.xchat_android_core.family.bean.FindBannerInfo;
import com.dratavan.xchat_android_core.family.bean.response.CreateFamilyParam;
import com.dratavan.xchat_android_core.family.bean.response.CreateFamilyResBean;
import com.dratavan.xchat_android_core.family.bean.response.RespFamilyRankList;
import com.dratavan.xchat_android_core.family.bean.response.RewardInfo;
import com.dratavan.xchat_android_core.family.bean.response.familyPlaza.RespFamily;
import com.dratavan.xchat_android_core.family.bean.response.memberList.RespFamilymember;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.FamilyMoneyManagementInfo;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.TradeMoneyRecord;
import io.reactivex.Single;
import java.util.List;

/**
 * What the screens may ask of FamilyModel.
 */
public interface IFamilyModel {

    /**
     * Returns without waiting, so it can only answer with what the implementation already holds.
     */
    FamilyInfo getMyFamily();

    Single<String> applyJoinFamily(String familyId, String content);

    Single<String> contributeCurrency(double amount);

    /**
     * createFamily, createFamilyParam, familyCreateSuccessNotice and receiveReward emit the whole
     * ServiceResult wrapper, so the caller unwraps it itself.
     */
    Single<ServiceResult<CreateFamilyResBean>> createFamily(long leader, String icon, String name);

    Single<ServiceResult<CreateFamilyParam>> createFamilyParam();

    Single<String> exitFamily();

    Single<ServiceResult<Boolean>> familyCreateSuccessNotice(String familyId, long uid);

    /**
     * Has the same return type as loadFamilyCustomServiceInfo, but answers at once instead of
     * through a Single.
     */
    FamilyCustomServiceInfo getCustomServiceInfo();

    /**
     * Paging here takes int page and pageSize, while the member and bill lists below take them as
     * Strings, so callers must convert accordingly.
     */
    Single<RespFamilymember> getNotInTeamMember(String tid, String key, int page, int pageSize);

    Single<String> inviteIntoFamily(String targetId);

    Single<String> joinFamilyGroup(String familyChatId, String message);

    Single<String> kickOutFamily(String targetId);

    Single<List<FindBannerInfo>> loadFamilyBanner();

    Single<FamilyMoneyManagementInfo> loadFamilyBillSummary();

    Single<FamilyCustomServiceInfo> loadFamilyCustomServiceInfo();

    Single<List<FamilyGameInfo>> loadFamilyGameList(String familyId, int type, int page);

    Single<FamilyInfo> loadFamilyHomeInfo(String familyId);

    Single<RespFamily> loadFamilyInfoList(int page);

    /**
     * Every argument, the time included, travels as a String.
     */
    Single<TradeMoneyRecord> loadFamilyMemberBillRecordList(String targetUid, String page, String pageSize, String time);

    Single<RespFamilymember> loadFamilyMemberList(String familyId, String page, String pageSize);

    Single<FamilyPlazaInfo> loadFamilyPlaza();

    Single<RespFamilyRankList> loadFamilyRankingList(int type, String page, String pageSize);

    Single<FamilyInfo> loadFamilySimpleInfo(String familyId);

    Single<String> modifyFamilyInfo(String familyId, String name, String icon, String verifyType);

    Single<ServiceResult<RewardInfo>> receiveReward(String familyId,long takerId);

    Single<FamilyInfo> refreshFamilyCurrencyAmount();

    Single<RespFamily> searchFamilyInfos(String keyword, int page);

    Single<RespFamilymember> searchFamilyMemberList(String familyId, String page, String pageSize, String key);

    Single<String> syncMyFamilyFromServer();

    /**
     * The amount is a double, as in contributeCurrency.
     */
    Single<String> transferCurrency(String targetUid, double amount);
}
