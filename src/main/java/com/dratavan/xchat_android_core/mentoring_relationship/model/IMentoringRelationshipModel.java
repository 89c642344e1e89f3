package com.dratavan.xchat_android_core.mentoring_relationship.model;

import android.os.CountDownTimer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.exception.UnKnowException;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.exception.GiftOutOfDateException;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringApprenticeMissionFourAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringApprenticeMissionOneAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringApprenticeMissionThreeAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringApprenticeMissionTwoAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionFourAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionOneAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionThreeAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionTwoAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMissionTipsAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringRankingDataInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringResultMarqueeInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringTipsInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringUserInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MissionVo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.PickUpApprenticeInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.SimpleGiftVo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.SimpleUserVo;
import com.dratavan.xchat_android_core.mentoring_relationship.event.MentoringCountingEvent;
import com.dratavan.xchat_android_core.mentoring_relationship.event.MentoringCountingFinishEvent;
import com.dratavan.xchat_android_core.mentoring_relationship.event.MentoringRelationshipMissionEvent;
import com.dratavan.xchat_android_core.mentoring_relationship.event.MentoringStartCountingEvent;
import com.dratavan.xchat_android_core.mentoring_relationship.event.MentoringStopCountingEvent;
import com.dratavan.xchat_android_core.mentoring_relationship.event.MentoringSuccessEvent;
import com.dratavan.xchat_android_core.mentoring_relationship.exception.MentoringAlreadyHasMasterException;
import com.dratavan.xchat_android_core.mentoring_relationship.exception.MentoringLessThanFiveMinutesException;
import com.dratavan.xchat_android_core.mentoring_relationship.exception.MentoringMissionExpiredException;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.service.ServiceFactory;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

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

    Single<ServiceResult<GiftReceiveInfo>> sendGift(int i, long j, int i2, String str);

    Single<String> sendInvitation(long j, long j2);

    Single<List<MentoringResultMarqueeInfo>> resultDisplay(int i);

    Single<String> reportMissionThree(long j, long j2);
}
