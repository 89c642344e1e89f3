/*
 * Declares the mentoring calls as RxJava Singles, each delivering one result or one error to its
 * subscriber. The interface fixes no order between the calls and keeps no state.
 */
package com.dratavan.xchat_android_core.mentoring_relationship.model;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringRankingDataInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringResultMarqueeInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringUserInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.PickUpApprenticeInfo;
import io.reactivex.Single;
import java.util.List;

/**
 * What the screens may ask of MentoringRelationshipModel.
 */
public interface IMentoringRelationshipModel {

    Single<List<MentoringUserInfo>> getMyMasterAndApprenticesList(int i);

    Single<String> releaseMentoringRelationship(long j, long j2);

    Single<String> inviteEnable(long j, long j2);

    Single<PickUpApprenticeInfo> canPickUpApprentice();

    Single<Long> requestToPickUpApprentice();

    Single<MentoringRankingDataInfo> getMentoringRankingData(int i, int i2);

    Single<String> sayHi(long j, long j2);

    Single<String> buildMentoringRelationship(long j, long j2, int i);

    /**
     * Unlike the other calls, this one hands back the whole ServiceResult wrapper, so the caller
     * reads the server's code and message around the GiftReceiveInfo itself.
     */
    Single<ServiceResult<GiftReceiveInfo>> sendGift(int i, long j, int i2, String str);

    Single<String> sendInvitation(long j, long j2);

    Single<List<MentoringResultMarqueeInfo>> resultDisplay(int i);

    Single<String> reportMissionThree(long j, long j2);
}
