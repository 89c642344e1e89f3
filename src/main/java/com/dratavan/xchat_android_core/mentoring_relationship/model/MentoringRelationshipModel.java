/*
 * Client-side logic for master/apprentice mentoring: a singleton that wraps a set of HTTP
 * endpoints, runs a shared five-minute countdown and turns incoming mission notifications into
 * local chat messages. Most request methods follow one pattern. They call the Retrofit Api, turn a
 * null result into an error, unwrap the ServiceResult data on success, map a few server codes to
 * typed exceptions and apply RxHelper.handleSchedulers. The countdown is driven only through
 * EventBus: start and stop events replace or cancel the single CountDownTimer, and each tick is
 * both published as an event and stored in millisUntilFinished for polling. Mission events arrive
 * on the main thread and end as inbound P2P messages saved through IMNetEaseManager, while the
 * update* helpers prepare local-extension maps that record which actions a message has already led
 * to.
 */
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class MentoringRelationshipModel extends BaseModel implements IMentoringRelationshipModel {
    public static final int APPRENTICE_SAY_HI_TO_MASTER = 2;
    /**
     * Server result codes that the Single chains turn into typed exceptions: 90020 in
     * buildMentoringRelationship, 90014 in requestToPickUpApprentice, and 90019 in inviteEnable,
     * sayHi and sendInvitation. Any other failure code becomes a plain Throwable carrying the
     * server message.
     */
    public static final int CODE_ALREADY_HAS_MASTER = 90020;
    public static final int CODE_LESS_THAN_FIVE_MINUTE = 90014;
    public static final int CODE_MISSION_ALREADY_EXPIRED = 90019;
    /**
     * Local-extension keys written by the update* helpers below. Most helpers spell the key as a
     * literal equal to the constant, so code reading the extension should use these constants to
     * match.
     */
    public static final String KEY_HAS_APPROVE = "key_has_approve";
    public static final String KEY_HAS_FOLLOWED = "key_has_followed";
    public static final String KEY_HAS_HANDSEL_GIFT = "key_has_send_gift";
    public static final String KEY_HAS_INVITED = "key_has_invited";
    public static final String KEY_HAS_THANKS = "key_has_thanks";
    public static final String KEY_ROOM_INVITATION_EXPIRED = "key_room_invitation_expired";
    public static final int MASTER_SAY_HI_TO_APPRENTICE = 1;
    /**
     * SharedPreferences key under which setRecentApprenticeUid stores its string and
     * getRecentApprenticeUid reads it back.
     */
    public static final String SP_KEY_RECENT_APPRENTICE_UID = "sp_key_recent_apprentice_uid";
    public static final int TYPE_AGREE_BUILD_RELATIONSHIP = 1;
    public static final int TYPE_REJECT_BUILD_RELATIONSHIP = 2;

    /**
     * Retrofit proxy for the Api interface, built once when the singleton is constructed and
     * shared by every request method.
     */
    private Api api = ServiceFactory.create(Api.class);
    /**
     * The countdown currently running, or null when none is. onReceiveStartTimerEvent replaces it
     * and onReceiveStopTimerEvent clears it, so at most one is live.
     */
    private CountDownTimer timer;
    /**
     * Remaining countdown time in milliseconds. It is -1 when no countdown exists (initially,
     * after stop or logout), the last tick value while running, and 0 once the timer finishes. The
     * field is volatile so that readers on any thread see the latest write from the main-thread
     * timer callbacks.
     */
    private volatile long millisUntilFinished = -1;

    /**
     * Returns the holder's instance; JVM class initialization builds it on the first call and only
     * once.
     */
    public static MentoringRelationshipModel get() {
        return Helper.INSTANCE;
    }

    private MentoringRelationshipModel() {
        EventBus.getDefault().register(this);
    }

    /**
     * Reads the message's local extension, falling back to a new HashMap when it has none, and
     * puts one entry. The map is only returned: nothing here calls setLocalExtension, so the
     * caller must attach it to the message, or a fresh map created for a message with no extension
     * is lost.
     */
    private Map<String, Object> updateLocalExtension(IMMessage iMMessage, String str, Object obj) {
        Map<String, Object> localExtension = iMMessage.getLocalExtension();
        if (localExtension == null) {
            localExtension = new HashMap<>();
        }
        localExtension.put(str, obj);
        return localExtension;
    }

    /**
     * This and the thanks, invite, follow and room-invitation helpers store the boolean true under
     * their key; repeating a call simply overwrites the same entry.
     */
    public Map<String, Object> updateHandselState(IMMessage iMMessage) {
        return updateLocalExtension(iMMessage, "key_has_send_gift", true);
    }

    public Map<String, Object> updateFollowState(IMMessage iMMessage) {
        return updateLocalExtension(iMMessage, "key_has_followed", true);
    }

    /**
     * Unlike the other helpers, this stores the int passed in rather than true, so a reader must
     * treat the value under key_has_approve as an Integer.
     */
    public Map<String, Object> updateApproveState(IMMessage iMMessage, int i) {
        return updateLocalExtension(iMMessage, "key_has_approve", i);
    }

    public Map<String, Object> updateThanksState(IMMessage iMMessage) {
        return updateLocalExtension(iMMessage, "key_has_thanks", true);
    }

    public Map<String, Object> updateInviteState(IMMessage iMMessage) {
        return updateLocalExtension(iMMessage, "key_has_invited", true);
    }

    public Map<String, Object> updateRoomInvitationState(IMMessage iMMessage) {
        return updateLocalExtension(iMMessage, KEY_ROOM_INVITATION_EXPIRED, true);
    }

    /**
     * On logout it clears the room manager's master uid and mentoring flag, then reuses the stop
     * handler to cancel any countdown and reset the remaining time to -1. Null is passed because
     * that handler ignores its argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        AvRoomDataManager.get().setMasterUid(0);
        AvRoomDataManager.get().setFromMentoring(false);
        onReceiveStopTimerEvent(null);
    }

    public void setRecentApprenticeUid(String str) {
        SharedPreferenceUtils.put("sp_key_recent_apprentice_uid", str);
    }

    /**
     * String.valueOf turns the stored object into a String, with an empty string as the default
     * when the key was never written.
     */
    public String getRecentApprenticeUid() {
        return String.valueOf(SharedPreferenceUtils.get("sp_key_recent_apprentice_uid", ""));
    }

    /**
     * Holder idiom: INSTANCE is created when Helper is first loaded, which happens only inside
     * get().
     */
    private static final class Helper {
        public static final MentoringRelationshipModel INSTANCE = new MentoringRelationshipModel();

        private Helper() {
        }
    }

    /**
     * Loads page i of the current user's master and apprentice list with a fixed page size of 20,
     * using the uid from AuthModel at call time. Success emits the list, and a failure emits a
     * Throwable whose message is the server's message.
     */
    @Override // com.dratavan.xchat_android_core.mentoring_relationship.model.IMentoringRelationshipModel
    public Single<List<MentoringUserInfo>> getMyMasterAndApprenticesList(int i) {
        long currentUid = AuthModel.get().getCurrentUid();
        return this.api.getMyMasterAndApprenticesList(currentUid, i, 20).flatMap(result -> {
            if (result == null) {
                return Single.error(new Throwable("result is null"));
            }
            if (result.isSuccess()) {
                return Single.just(result.getData());
            }
            return Single.error(new Throwable(result.getMessage()));
        }).compose(RxHelper.handleSchedulers());
    }

    @Override // com.dratavan.xchat_android_core.mentoring_relationship.model.IMentoringRelationshipModel
    public Single<String> releaseMentoringRelationship(long j, long j2) {
        long currentUid = AuthModel.get().getCurrentUid();
        return this.api.releaseMentoringRelationship(currentUid, j, j2).flatMap(result -> {
            if (result == null) {
                return Single.error(new Throwable("result is null"));
            }
            if (result.isSuccess()) {
                return Single.just(result.getData() != null ? result.getData() : "");
            }
            return Single.error(new Throwable(result.getMessage()));
        }).compose(RxHelper.handleSchedulers());
    }

    @Override // com.dratavan.xchat_android_core.mentoring_relationship.model.IMentoringRelationshipModel
    public Single<String> inviteEnable(long j, long j2) {
        return this.api.inviteEnable(j, j2).flatMap(result -> {
            if (result == null) {
                return Single.error(new Throwable("result is null"));
            }
            if (result.isSuccess()) {
                return Single.just(result.getData() != null ? result.getData() : "");
            }
            if (result.getCode() == CODE_MISSION_ALREADY_EXPIRED) {
                return Single.error(new MentoringMissionExpiredException(result.getMessage(), result.getCode()));
            }
            return Single.error(new Throwable(result.getMessage()));
        }).compose(RxHelper.handleSchedulers());
    }

    @Override // com.dratavan.xchat_android_core.mentoring_relationship.model.IMentoringRelationshipModel
    public Single<PickUpApprenticeInfo> canPickUpApprentice() {
        return this.api.canPickUpApprentice(String.valueOf(AuthModel.get().getCurrentUid())).flatMap(result -> {
            if (result == null) {
                return Single.error(new Throwable("result is null"));
            }
            if (result.isSuccess()) {
                return Single.just(result.getData());
            }
            return Single.error(new Throwable(result.getMessage()));
        }).compose(RxHelper.handleSchedulers());
    }

    @Override // com.dratavan.xchat_android_core.mentoring_relationship.model.IMentoringRelationshipModel
    public Single<Long> requestToPickUpApprentice() {
        return this.api.requestToPickUpApprentice(String.valueOf(AuthModel.get().getCurrentUid())).flatMap(result -> {
            if (result == null) {
                return Single.error(new Throwable("result is null"));
            }
            if (result.isSuccess()) {
                return Single.just(result.getData());
            }
            if (result.getCode() == CODE_LESS_THAN_FIVE_MINUTE) {
                return Single.error(new MentoringLessThanFiveMinutesException(result.getMessage(), result.getCode()));
            }
            return Single.error(new Throwable(result.getMessage()));
        }).compose(RxHelper.handleSchedulers());
    }

    @Override // com.dratavan.xchat_android_core.mentoring_relationship.model.IMentoringRelationshipModel
    public Single<MentoringRankingDataInfo> getMentoringRankingData(int i, int i2) {
        long currentUid = AuthModel.get().getCurrentUid();
        return this.api.getMentoringRankingData(currentUid, i, i2, 3).flatMap(result -> {
            if (result == null) {
                return Single.error(new Throwable("result is null"));
            }
            if (result.isSuccess()) {
                return Single.just(result.getData());
            }
            return Single.error(new Throwable(result.getMessage()));
        }).compose(RxHelper.handleSchedulers());
    }

    @Override // com.dratavan.xchat_android_core.mentoring_relationship.model.IMentoringRelationshipModel
    public Single<String> sayHi(long j, long j2) {
        return this.api.sayHi(j, j2).flatMap(result -> {
            if (result == null) {
                return Single.error(new Throwable("result is null"));
            }
            if (result.isSuccess()) {
                return Single.just(result.getData() != null ? result.getData() : "");
            }
            if (result.getCode() == CODE_MISSION_ALREADY_EXPIRED) {
                return Single.error(new MentoringMissionExpiredException(result.getMessage(), result.getCode()));
            }
            return Single.error(new Throwable(result.getMessage()));
        }).compose(RxHelper.handleSchedulers());
    }

    @Override // com.dratavan.xchat_android_core.mentoring_relationship.model.IMentoringRelationshipModel
    public Single<String> buildMentoringRelationship(long j, long j2, int i) {
        return this.api.buildMentoringRelationship(j, j2, i).flatMap(result -> {
            if (result == null) {
                return Single.error(new Throwable("result is null"));
            }
            if (result.isSuccess()) {
                return Single.just(result.getData() != null ? result.getData() : "");
            }
            if (result.getCode() == CODE_ALREADY_HAS_MASTER) {
                return Single.error(new MentoringAlreadyHasMasterException(result.getMessage(), result.getCode()));
            }
            return Single.error(new Throwable(result.getMessage()));
        }).compose(RxHelper.handleSchedulers());
    }

    @Override // com.dratavan.xchat_android_core.mentoring_relationship.model.IMentoringRelationshipModel
    public Single<ServiceResult<GiftReceiveInfo>> sendGift(int i, long j, int i2, String str) {
        long currentUid = AuthModel.get().getCurrentUid();
        return this.api.sendP2PGift(i, j, currentUid, i2, AuthModel.get().getTicket(), 2, str).compose(new BaseModel.Transformer())
                .flatMap((Function<ServiceResult<GiftReceiveInfo>, SingleSource<? extends ServiceResult<GiftReceiveInfo>>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(result);
                    }
                    // Code 2103 maps to BalanceNotEnoughExeption and 8000 to
                    // GiftOutOfDateException, both keeping the server message. Any other failure
                    // becomes UnKnowException, which drops that message.
                    if (result.getCode() == 2103) {
                        return Single.error(new BalanceNotEnoughExeption(result.getMessage()));
                    }
                    if (result.getCode() == 8000) {
                        return Single.error(new GiftOutOfDateException(result.getMessage()));
                    }
                    return Single.error(new UnKnowException());
                });
    }

    /**
     * Lets screens read the countdown state without listening to events: -1 means none, 0 means
     * finished, and any other value is the milliseconds left at the last tick.
     */
    public long getMillisUntilFinished() {
        return this.millisUntilFinished;
    }

    public void setMillisUntilFinished(long j) {
        this.millisUntilFinished = j;
    }

    /**
     * Stops any earlier countdown first, so a second start event restarts from the full 300000 ms
     * instead of running two timers that post ticks together. The callbacks write through get(),
     * which is this same singleton.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveStartTimerEvent(MentoringStartCountingEvent mentoringStartCountingEvent) {
        onReceiveStopTimerEvent(null);
        // five-minute countdown, ticking every second
        this.timer = new CountDownTimer(300000, 1000) {
            @Override // android.os.CountDownTimer
            public void onFinish() {
                // Setting 0 before posting means a listener reacting to the finish event already
                // reads 0 from getMillisUntilFinished.
                MentoringRelationshipModel.get().setMillisUntilFinished(0);
                EventBus.getDefault().post(new MentoringCountingFinishEvent());
            }

            @Override // android.os.CountDownTimer
            public void onTick(long j) {
                // Each tick stores the remaining time and posts it. With a 1000 ms interval the
                // value drops by about 1000 per tick, for example roughly 299000, then 298000,
                // until onFinish sets 0.
                MentoringRelationshipModel.get().setMillisUntilFinished(j);
                EventBus.getDefault().post(new MentoringCountingEvent().setMillisUntilFinished(j));
            }
        };
        this.timer.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveStopTimerEvent(MentoringStopCountingEvent mentoringStopCountingEvent) {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        get().setMillisUntilFinished(-1);
    }

    @Override // com.dratavan.xchat_android_core.mentoring_relationship.model.IMentoringRelationshipModel
    public Single<String> sendInvitation(long j, long j2) {
        return this.api.sendInvitation(j, j2).flatMap(result -> {
            if (result == null) {
                return Single.error(new Throwable("result is null"));
            }
            if (result.isSuccess()) {
                return Single.just(result.getData() != null ? result.getData() : "");
            }
            if (result.getCode() == CODE_MISSION_ALREADY_EXPIRED) {
                return Single.error(new MentoringMissionExpiredException(result.getMessage(), result.getCode()));
            }
            return Single.error(new Throwable(result.getMessage()));
        }).compose(RxHelper.handleSchedulers());
    }

    @Override // com.dratavan.xchat_android_core.mentoring_relationship.model.IMentoringRelationshipModel
    public Single<List<MentoringResultMarqueeInfo>> resultDisplay(int i) {
        return this.api.resultDisplay(i, 10).flatMap(result -> {
            if (result == null) {
                return Single.error(new Throwable("result is null"));
            }
            if (result.isSuccess()) {
                return Single.just(result.getData());
            }
            return Single.error(new Throwable(result.getMessage()));
        }).compose(RxHelper.handleSchedulers());
    }

    @Override // com.dratavan.xchat_android_core.mentoring_relationship.model.IMentoringRelationshipModel
    public Single<String> reportMissionThree(long j, long j2) {
        return this.api.reportMissionThree(j, j2).flatMap(result -> {
            if (result == null) {
                return Single.error(new Throwable("result is null"));
            }
            if (result.isSuccess()) {
                return Single.just(result.getData() != null ? result.getData() : "");
            }
            return Single.error(new Throwable(result.getMessage()));
        }).compose(RxHelper.handleSchedulers());
    }

    // Turns a mentoring mission notification into a local P2P message and saves it
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCustiomNotification(MentoringRelationshipMissionEvent mentoringRelationshipMissionEvent) {
        CustomAttachment customAttachment = mentoringRelationshipMissionEvent.getCustomAttachment();
        // Only attachments whose first value is 34 are handled, and the second value selects the
        // case. Each case casts to one attachment class, so an attachment whose class does not
        // match its second value would throw ClassCastException.
        int second = customAttachment.getSecond();
        if (customAttachment.getFirst() != 34) {
            return;
        }
        IMMessage message;
        switch (second) {
            // Master-side cases (341, 344, 346, 348) file the message in the session with the
            // apprentice uid and mark that uid as the sender. Apprentice-side cases (342, 345,
            // 347, 349) use the master uid instead. Direction In makes each one appear as received
            // from that peer.
            case 341: {
                MentoringMasterMissionOneAttachment attachment = (MentoringMasterMissionOneAttachment) customAttachment;
                MissionVo<SimpleUserVo> missionVo = attachment.getSimpleUserVoMissionVo();
                message = MessageBuilder.createCustomMessage(String.valueOf(missionVo.getApprenticeUid()),
                        SessionTypeEnum.P2P, attachment);
                message.setFromAccount(String.valueOf(missionVo.getApprenticeUid()));
                message.setDirect(MsgDirectionEnum.In);
                break;
            }
            case 342: {
                MentoringApprenticeMissionOneAttachment attachment = (MentoringApprenticeMissionOneAttachment) customAttachment;
                MissionVo<SimpleUserVo> missionVo = attachment.getSimpleUserVoMissionVo();
                message = MessageBuilder.createCustomMessage(String.valueOf(missionVo.getMasterUid()),
                        SessionTypeEnum.P2P, attachment);
                message.setFromAccount(String.valueOf(missionVo.getMasterUid()));
                message.setDirect(MsgDirectionEnum.In);
                break;
            }
            case 343: {
                // Tip cases build a tip message in the session named by the tips info and use the
                // tips text as its content, with the session id also set as the sender.
                MentoringTipsInfo tipsInfo = ((MentoringMissionTipsAttachment) customAttachment).getMentoringTipsInfo();
                message = MessageBuilder.createTipMessage(tipsInfo.getSessionId(), SessionTypeEnum.P2P);
                message.setContent(tipsInfo.getTips());
                message.setFromAccount(String.valueOf(tipsInfo.getSessionId()));
                message.setDirect(MsgDirectionEnum.In);
                break;
            }
            case 344: {
                MentoringMasterMissionTwoAttachment attachment = (MentoringMasterMissionTwoAttachment) customAttachment;
                MissionVo<SimpleGiftVo> missionVo = attachment.getSimpleGiftVoMissionVo();
                message = MessageBuilder.createCustomMessage(String.valueOf(missionVo.getApprenticeUid()),
                        SessionTypeEnum.P2P, attachment);
                message.setFromAccount(String.valueOf(missionVo.getApprenticeUid()));
                message.setDirect(MsgDirectionEnum.In);
                break;
            }
            case 345: {
                MentoringApprenticeMissionTwoAttachment attachment = (MentoringApprenticeMissionTwoAttachment) customAttachment;
                MissionVo<SimpleGiftVo> missionVo = attachment.getSimpleGiftVoMissionVo();
                message = MessageBuilder.createCustomMessage(String.valueOf(missionVo.getMasterUid()),
                        SessionTypeEnum.P2P, attachment);
                message.setFromAccount(String.valueOf(missionVo.getMasterUid()));
                message.setDirect(MsgDirectionEnum.In);
                break;
            }
            case 346: {
                MentoringMasterMissionThreeAttachment attachment = (MentoringMasterMissionThreeAttachment) customAttachment;
                MissionVo missionVo = attachment.getMissionVo();
                message = MessageBuilder.createCustomMessage(String.valueOf(missionVo.getApprenticeUid()),
                        SessionTypeEnum.P2P, attachment);
                message.setFromAccount(String.valueOf(missionVo.getApprenticeUid()));
                message.setDirect(MsgDirectionEnum.In);
                break;
            }
            case 347: {
                MentoringApprenticeMissionThreeAttachment attachment = (MentoringApprenticeMissionThreeAttachment) customAttachment;
                MissionVo<SimpleGiftVo> missionVo = attachment.getSimpleGiftVoMissionVo();
                message = MessageBuilder.createCustomMessage(String.valueOf(missionVo.getMasterUid()),
                        SessionTypeEnum.P2P, attachment);
                message.setFromAccount(String.valueOf(missionVo.getMasterUid()));
                message.setDirect(MsgDirectionEnum.In);
                break;
            }
            case 348: {
                MentoringMasterMissionFourAttachment attachment = (MentoringMasterMissionFourAttachment) customAttachment;
                MissionVo missionVo = attachment.getMissionVo();
                message = MessageBuilder.createCustomMessage(String.valueOf(missionVo.getApprenticeUid()),
                        SessionTypeEnum.P2P, attachment);
                message.setFromAccount(String.valueOf(missionVo.getApprenticeUid()));
                message.setDirect(MsgDirectionEnum.In);
                break;
            }
            case 349: {
                MentoringApprenticeMissionFourAttachment attachment = (MentoringApprenticeMissionFourAttachment) customAttachment;
                MissionVo missionVo = attachment.getMissionVo();
                message = MessageBuilder.createCustomMessage(String.valueOf(missionVo.getMasterUid()),
                        SessionTypeEnum.P2P, attachment);
                message.setFromAccount(String.valueOf(missionVo.getMasterUid()));
                message.setDirect(MsgDirectionEnum.In);
                break;
            }
            case 3410: {
                MentoringTipsInfo tipsInfo = ((MentoringMissionTipsAttachment) customAttachment).getMentoringTipsInfo();
                message = MessageBuilder.createTipMessage(tipsInfo.getSessionId(), SessionTypeEnum.P2P);
                message.setContent(tipsInfo.getTips());
                message.setFromAccount(String.valueOf(tipsInfo.getSessionId()));
                message.setDirect(MsgDirectionEnum.In);
                // Case 3410 differs from the other tip cases only by also posting
                // MentoringSuccessEvent, and that post happens before the tip message is saved.
                EventBus.getDefault().post(new MentoringSuccessEvent());
                break;
            }
            case 3411:
            case 3412: {
                MentoringTipsInfo tipsInfo = ((MentoringMissionTipsAttachment) customAttachment).getMentoringTipsInfo();
                message = MessageBuilder.createTipMessage(tipsInfo.getSessionId(), SessionTypeEnum.P2P);
                message.setContent(tipsInfo.getTips());
                message.setFromAccount(String.valueOf(tipsInfo.getSessionId()));
                message.setDirect(MsgDirectionEnum.In);
                break;
            }
            default:
                // Any other second value leaves message null, so nothing is saved.
                message = null;
                break;
        }
        if (message != null) {
            // The message is marked as successfully delivered before saveMessageToLocal stores it,
            // since it is built locally and never goes through a send.
            message.setStatus(MsgStatusEnum.success);
            IMNetEaseManager.get().saveMessageToLocal(message, true);
        }
    }

    interface Api {
        @FormUrlEncoded
        @POST("/master/apprentice/build")
        Single<ServiceResult<String>> buildMentoringRelationship(@Field("masterUid") long masterUid,
                @Field("apprenticeUid") long apprenticeUid, @Field("type") int type);

        /**
         * operUid is a string here and in requestToPickUpApprentice, while the other endpoints
         * take numeric uids.
         */
        @FormUrlEncoded
        @POST("/master/apprentice/enable")
        Single<ServiceResult<PickUpApprenticeInfo>> canPickUpApprentice(@Field("operUid") String operUid);

        @GET("/master/apprentice/master/list")
        Single<ServiceResult<MentoringRankingDataInfo>> getMentoringRankingData(@Query("uid") long uid,
                @Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);

        @GET("/master/apprentice/relations")
        Single<ServiceResult<List<MentoringUserInfo>>> getMyMasterAndApprenticesList(@Query("uid") long uid,
                @Query("page") int page, @Query("pageSize") int pageSize);

        @GET("/master/apprentice/invite/enable")
        Single<ServiceResult<String>> inviteEnable(@Query("masterUid") long masterUid,
                @Query("apprenticeUid") long apprenticeUid);

        @FormUrlEncoded
        @POST("/master/apprentice/relation/remove")
        Single<ServiceResult<String>> releaseMentoringRelationship(@Field("operUid") long operUid,
                @Field("masterUid") long masterUid, @Field("apprenticeUid") long apprenticeUid);

        @FormUrlEncoded
        @POST("/master/apprentice/report")
        Single<ServiceResult<String>> reportMissionThree(@Field("masterUid") long masterUid,
                @Field("apprenticeUid") long apprenticeUid);

        @FormUrlEncoded
        @POST("/master/apprentice/get/apprentice")
        Single<ServiceResult<Long>> requestToPickUpApprentice(@Field("operUid") String operUid);

        @GET("/master/apprentice/notice")
        Single<ServiceResult<List<MentoringResultMarqueeInfo>>> resultDisplay(@Query("page") int page,
                @Query("pageSize") int pageSize);

        @FormUrlEncoded
        @POST("/master/apprentice/greet")
        Single<ServiceResult<String>> sayHi(@Field("masterUid") long masterUid,
                @Field("apprenticeUid") long apprenticeUid);

        @FormUrlEncoded
        @POST("/master/apprentice/invite")
        Single<ServiceResult<String>> sendInvitation(@Field("masterUid") long masterUid,
                @Field("apprenticeUid") long apprenticeUid);

        /**
         * Field order matches the arguments sendGift passes: gift id, target uid, sender uid,
         * count, ticket, type and message.
         */
        @FormUrlEncoded
        @POST("/gift/mentoring/send")
        Single<ServiceResult<GiftReceiveInfo>> sendP2PGift(@Field("giftId") int giftId, @Field("targetUid") long targetUid,
                @Field("uid") long uid, @Field("giftNum") int giftNum, @Field("ticket") String ticket,
                @Field("type") int type, @Field("msg") String msg);
    }
}
