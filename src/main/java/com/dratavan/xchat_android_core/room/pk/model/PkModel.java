/*
 * Keeps one process-wide record of the room's PK contest: the contest data in curPkInfo, a local
 * roster of members with their team ids, a per-team ledger of distinct gift senders, and a
 * countdown timer. Server calls go through the Retrofit Api interface and come back as Singles
 * that fail with either the server message or a localized string. Pushed chat-room updates arrive
 * through the onReceivePK* callbacks, which replace curPkInfo, rebuild or clear the roster and
 * start or stop the timer. While the contest is at status 2, a subscription made in the
 * constructor turns gift and magic events into team score changes. Score, tick and finish changes
 * are posted on EventBus so views can redraw.
 */
package com.dratavan.xchat_android_core.room.pk.model;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.widget.Toast;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiver;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.dratavan.xchat_android_core.magic.MagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.dratavan.xchat_android_core.magic.bean.MultiMagicReceivedInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.room.pk.attachment.RoomPkAttachment;
import com.dratavan.xchat_android_core.room.pk.bean.PKMemberInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKRecordListInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKRespQueuingMicListInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKTeamInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKTeamMember;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPKInvitedUpMicMember;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPkData;
import com.dratavan.xchat_android_core.room.pk.bean.request.CreatePKMember;
import com.dratavan.xchat_android_core.room.pk.bean.response.RespPKData;
import com.dratavan.xchat_android_core.room.pk.event.PKDataUpdateEvent;
import com.dratavan.xchat_android_core.room.pk.event.PKTimeFinishEvent;
import com.dratavan.xchat_android_core.room.pk.event.PKTimeTickEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.service.ServiceCreator;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * pk模式统一管理类
 */
@SuppressLint("CheckResult")
public class PkModel extends BaseModel implements IPkModel {

    public static final int TEAM_MAX_SIZE = 4;

    /**
     * 投票机制：礼物价值
     */
    public static final int PK_VOTE_MODE_GIFT_VALUE = 1;
    /**
     * 投票机制：人数pk
     */
    public static final int PK_VOTE_MODE_PEOPLE_COUNT = 2;

    /**
     * pk模式：组队pk
     */
    public static final int PK_MODE_TEAM = 1;
    /**
     * pk模式：个人pk
     */
    public static final int PK_MODE_PERSONAL = 2;

    /**
     * Volatile so that the double-checked lazy creation in get() hands other threads a fully
     * constructed model.
     */
    private static volatile IPkModel instance;

    /**
     * Retrofit proxy for the PK endpoints in Api, created once in the constructor and reused by
     * every network call below.
     */
    private Api api;
    /**
     * Head-count ledger: team id, then receiver uid, then the set of distinct sender uids. In
     * people-count mode a team's score is the sum of these set sizes. It is cleared when a contest
     * is created or a result arrives, and replaced by the server copy when a contest at status 2
     * is loaded by room.
     */
    private Map<Integer, Map<Long, Set<Long>>> mapHashMap = new HashMap<>();
    /**
     * Volatile because the event filter and the timer callbacks read it. Create, begin, result,
     * load and close calls each replace it.
     */
    private volatile RoomPkData curPkInfo;//记录当前pk的信息，如果为null，则没有开启pk相关模式
    /**
     * Local roster of contestants with their team ids. Team 0 marks a member dropped from a team,
     * as done in mergeJoinPKUseList and onReceivePKResult. getPkMemberInfoList returns this list
     * itself, so callers see and can change the live roster.
     */
    private List<PKMemberInfo> pkMemberInfoList = new ArrayList<>();
    /**
     * At most one timer is held. startPKCountDownTime cancels the old one before replacing it, and
     * it is set to null on finish, on create and on result.
     */
    private CountDownTimer countDownTimer;

    /**
     * Double-checked lazy singleton. The constructor is private and subscribes to chat-room
     * events, so only one scoring subscription is made per process.
     */
    public static IPkModel get() {
        if (null == instance) {
            synchronized (PkModel.class) {
                if (null == instance) {
                    instance = new PkModel();
                }
            }
        }

        return instance;
    }

    private PkModel() {
        api = ServiceCreator.create(Api.class);

        // 只在进入pk且为进行阶段的时候监听
        IMNetEaseManager.get().getChatRoomEventObservable()
                .filter(new Predicate<RoomEvent>() {
                    @Override
                    public boolean test(RoomEvent roomEvent) throws Exception {
                        // Lets through only the five handled event codes, and only while a contest
                        // is held at status 2. The status is read again for each event because
                        // curPkInfo can change between emissions.
                        return curPkInfo != null &&
                                curPkInfo.getPkStatus() == 2 &&
                                (34 == roomEvent.getEvent() ||
                                        35 == roomEvent.getEvent() ||
                                        53 == roomEvent.getEvent() ||
                                        39 == roomEvent.getEvent() ||
                                        40 == roomEvent.getEvent());
                    }
                })
                .subscribe(new Consumer<RoomEvent>() {
                    @Override
                    public void accept(RoomEvent roomEvent) throws Exception {

                        // Each case maps the receiver or receivers to a team with
                        // getTeamIdInPKMemberList; team 0 means the receiver is not on the roster,
                        // and the event is ignored. In gift-value mode the team gains count times
                        // unit price. In people-count mode the sender is recorded once per
                        // receiver.
                        switch (roomEvent.getEvent()) {
                            case 34: {
                                GiftReceiveInfo giftReceiveInfo = roomEvent.getGiftReceiveInfo();
                                // The receiver uid is turned into a string because the roster
                                // lookup compares account strings.
                                int teamId = getTeamIdInPKMemberList(String.valueOf(giftReceiveInfo.getTargetUid()));
                                if (teamId != 0) {
                                    if (curPkInfo.getVoteMode() == PK_VOTE_MODE_GIFT_VALUE) {//礼物价值
                                        // Example: 3 gifts with a gold price of 10 add 30 to the
                                        // receiver's team.
                                        addTeamScoreByGiftValue(teamId, giftReceiveInfo.getGiftNum() * giftReceiveInfo.getGift().getGoldPrice());
                                    } else if (curPkInfo.getVoteMode() == PK_VOTE_MODE_PEOPLE_COUNT) {//人数
                                        addTeamScoreByPeopleCount(teamId, giftReceiveInfo.getUid(), giftReceiveInfo.getTargetUid());
                                    }
                                }
                                break;
                            }
                            case 35: {
                                MultiGiftReceiveInfo multiGiftReceiveInfo = roomEvent.getMultiGiftReceiveInfo();
                                // Multi-receiver gift: the full giftNum times price is added once
                                // for each receiver who is on a team. With two team-1 receivers
                                // and 2 gifts at price 5, team 1 gains 10 twice, 20 in all.
                                for (Long targetUid : multiGiftReceiveInfo.getTargetUids()) {
                                    int teamId = getTeamIdInPKMemberList(String.valueOf(targetUid));
                                    if (teamId != 0) {
                                        if (curPkInfo.getVoteMode() == PK_VOTE_MODE_GIFT_VALUE) {//礼物价值
                                            addTeamScoreByGiftValue(teamId, multiGiftReceiveInfo.getGiftNum() * multiGiftReceiveInfo.getGift().getGoldPrice());
                                        } else if (curPkInfo.getVoteMode() == PK_VOTE_MODE_PEOPLE_COUNT) {//人数
                                            addTeamScoreByPeopleCount(teamId, multiGiftReceiveInfo.getUid(), targetUid);
                                        }
                                    }
                                }
                                break;
                            }
                            case 39: {
                                MagicReceivedInfo magicReceivedInfo = roomEvent.getMagicReceivedInfo();
                                int teamId = getTeamIdInPKMemberList(String.valueOf(magicReceivedInfo.getTargetUid()));
                                if (teamId != 0) {
                                    if (curPkInfo.getVoteMode() == PK_VOTE_MODE_GIFT_VALUE) {//礼物价值
                                        // Magic has no price of its own here; it is looked up in
                                        // MagicModel by id. If the lookup returns null, no score
                                        // is added for this event.
                                        MagicInfo info = MagicModel.get().getMagicInfo(magicReceivedInfo.getMagicId());
                                        if (info != null) {
                                            addTeamScoreByGiftValue(teamId, magicReceivedInfo.getNumber() * info.getPrice());
                                        }
                                    } else if (curPkInfo.getVoteMode() == PK_VOTE_MODE_PEOPLE_COUNT) {//人数
                                        addTeamScoreByPeopleCount(teamId, magicReceivedInfo.getUid(), magicReceivedInfo.getTargetUid());
                                    }
                                }
                                break;
                            }
                            case 40: {
                                MultiMagicReceivedInfo multiMagicReceivedInfo = roomEvent.getMultiMagicReceivedInfo();
                                // Same per-receiver handling as the multi-gift case, with the
                                // price taken from the MagicModel lookup for each receiver.
                                for (Long targetUid : multiMagicReceivedInfo.getTargetUids()) {
                                    int teamId = getTeamIdInPKMemberList(String.valueOf(targetUid));
                                    if (teamId != 0) {
                                        if (curPkInfo.getVoteMode() == PK_VOTE_MODE_GIFT_VALUE) {//礼物价值
                                            MagicInfo info = MagicModel.get().getMagicInfo(multiMagicReceivedInfo.getMagicId());
                                            if (info != null) {
                                                addTeamScoreByGiftValue(teamId, multiMagicReceivedInfo.getNumber() * info.getPrice());
                                            }
                                        } else if (curPkInfo.getVoteMode() == PK_VOTE_MODE_PEOPLE_COUNT) {//人数
                                            addTeamScoreByPeopleCount(teamId, multiMagicReceivedInfo.getUid(), targetUid);
                                        }
                                    }
                                }
                                break;
                            }
                            case 53: {
                                GiftMultiReceiverInfo giftMultiReceiverInfo = roomEvent.getGiftMultiReceiverInfo();
                                // Here the receivers come as GiftReceiver objects rather than bare
                                // uids. The full count times price is still credited once for each
                                // receiver who is on a team.
                                for (GiftReceiver giftReceiver : giftMultiReceiverInfo.getTargetUsers()) {
                                    int teamId = getTeamIdInPKMemberList(String.valueOf(giftReceiver.getUid()));
                                    if (teamId != 0) {
                                        if (curPkInfo.getVoteMode() == PK_VOTE_MODE_GIFT_VALUE) {//礼物价值
                                            addTeamScoreByGiftValue(teamId, giftMultiReceiverInfo.getGiftNum() * giftMultiReceiverInfo.getGift().getGoldPrice());
                                        } else if (curPkInfo.getVoteMode() == PK_VOTE_MODE_PEOPLE_COUNT) {//人数
                                            addTeamScoreByPeopleCount(teamId, giftMultiReceiverInfo.getUid(), giftReceiver.getUid());
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * Linear search by uid. Returns the first match, or null when the uid is not in the list.
     */
    private UserInfo findUserInfoInTeam(long uid, List<UserInfo> userInfoList) {
        for (UserInfo userInfo : userInfoList) {
            if (uid == userInfo.getUid()) {
                return userInfo;
            }
        }

        return null;
    }

    /**
     * 合并pk成员到成员列表中
     *
     * @param teamId 增加的队列的类型
     * @param pkList 该队与要加入的数据
     */
    private void mergeJoinPKUseList(List<UserInfo> pkList, int teamId) {
        // First pass, over this team's existing entries only. A member missing from the new list
        // is kept with team 0. A member present in the new list is removed so that the second pass
        // adds them once with the new UserInfo. Entries of other teams are left alone.
        Iterator<PKMemberInfo> pkMemberInfoIterator = pkMemberInfoList.iterator();
        while (pkMemberInfoIterator.hasNext()) {
            PKMemberInfo pkMemberInfo = pkMemberInfoIterator.next();
            if (pkMemberInfo.getTeamId() != teamId) {
                continue;
            }

            if (findUserInfoInTeam(pkMemberInfo.getUserInfo().getUid(), pkList) == null) {//不在新队伍了
                pkMemberInfo.setTeamId(0);
            } else {
                pkMemberInfoIterator.remove();
            }
        }

        // Appends every member of pkList under teamId and writes the same id into each UserInfo's
        // group type. Example: old team [A,B] and new list [B,C] leave A at team 0, then B and C
        // on the team.
        for (int i = 0; i < pkList.size(); i++) {
            PKMemberInfo pkMemberInfo = new PKMemberInfo();
            pkMemberInfo.setTeamId(teamId);
            pkList.get(i).setGroupType(teamId);
            pkMemberInfo.setUserInfo(pkList.get(i));
            pkMemberInfoList.add(pkMemberInfo);
        }
    }

    /**
     * 更新我的麦位队列信息
     */
    private void updateMyMicQueue() {
        // Does nothing unless the current user is on the roster.
        PKMemberInfo pkMemberInfo = getSelfInPkList();
        if (pkMemberInfo == null) {
            return;
        }

        // Scans the room's mic seats for the one held by the current user. It copies the roster
        // team id onto both the seat and the user's UserInfo, then pushes the seat update through
        // AvRoomModel.
        SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            int key = mMicQueueMemberMap.keyAt(i);
            RoomQueueInfo roomQueueInfo = mMicQueueMemberMap.get(key);
            // Empty seats have no chat-room member and are skipped.
            if (roomQueueInfo.mChatRoomMember == null) {
                continue;
            }

            if (roomQueueInfo.mChatRoomMember.getAccount().equals(String.valueOf(pkMemberInfo.getUserInfo().getUid()))) {
                roomQueueInfo.groupType = getTeamIdInPKMemberList(roomQueueInfo.mChatRoomMember.getAccount());

                pkMemberInfo.getUserInfo().setGroupType(roomQueueInfo.groupType);
                // The update Single is subscribed with no handlers, so its outcome is not reported
                // here.
                AvRoomModel.get().updateMyMicQueue(key, String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()), pkMemberInfo.getUserInfo()).subscribe();
            }
        }
    }

    /**
     * Linear search of the roster by uid. Returns the first match or null.
     */
    private PKMemberInfo findInPkListByUid(long uid) {
        for (PKMemberInfo pkMemberInfo : pkMemberInfoList) {
            if (uid == pkMemberInfo.getUserInfo().getUid()) {
                return pkMemberInfo;
            }
        }

        return null;
    }

    private PKMemberInfo getSelfInPkList() {
        // The current user is found by AuthModel's current uid.
        return findInPkListByUid(AuthModel.get().getCurrentUid());
    }

    /**
     * Adds to the team found in curPkInfo's team list, and ignores team ids not found there. The
     * change is posted as PKDataUpdateEvent so views read the team score again.
     */
    private void addTeamScoreByGiftValue(int teamId, int score) {
        PKTeamInfo pkTeamInfo = findTeamByTeamId(teamId);
        if (pkTeamInfo == null) {
            return;
        }

        pkTeamInfo.setScore(pkTeamInfo.getScore() + score);
        EventBus.getDefault().post(new PKDataUpdateEvent());
    }

    /**
     * Recomputes the score rather than adding to it. After the sender is recorded, the team score
     * becomes the total count of distinct senders, summed over each receiver on that team.
     * Example: sender 7 gives to receivers 1 and 2 of team 1, giving {1:{7}, 2:{7}} and score 2. A
     * repeat gift from 7 to receiver 1 leaves the score at 2.
     */
    private void addTeamScoreByPeopleCount(int teamId, long uid, long targetUid) {
        PKTeamInfo pkTeamInfo = findTeamByTeamId(teamId);
        if (pkTeamInfo == null) {
            return;
        }

        if (teamId != getTeamIdInPKMemberList(String.valueOf(targetUid))) {
            return;
        }

        // The per-team map and the per-receiver set are created lazily on first use.
        Map<Long, Set<Long>> userMap = mapHashMap.get(teamId);
        if (userMap == null) {
            userMap = new HashMap<>();
            mapHashMap.put(teamId, userMap);
        }

        Set<Long> set = userMap.get(targetUid);
        if (set == null) {
            set = new HashSet<>();
            userMap.put(targetUid, set);
        }

        // Set semantics make repeated gifts from one sender to the same receiver count only once.
        set.add(uid);

        // The sum runs across receivers, so one sender who gives to two receivers on the team
        // counts twice.
        long countPeopleCount = 0;
        for (Map.Entry<Long, Set<Long>> entry : userMap.entrySet()) {
            countPeopleCount += entry.getValue().size();
        }

        pkTeamInfo.setScore(countPeopleCount);
        EventBus.getDefault().post(new PKDataUpdateEvent());
    }

    /**
     * Counts runs of equal team ids in roster order, not distinct teams. The first entry always
     * starts a run because the start value is -1. Examples: [2,2,1] gives 2 runs and is ready;
     * [1,1] gives 1 run and is not; a team-0 entry followed by a team-1 entry also gives 2.
     */
    private boolean isPKReadyToBegin() {
        if (curPkInfo == null) {
            return false;
        }

        int teamIdTemp = -1;
        int countTeamCount = 0;
        List<PKMemberInfo> pkMemberInfoList = getPkMemberInfoList();
        for (PKMemberInfo pkMemberInfo : pkMemberInfoList) {
            if (pkMemberInfo.getTeamId() != teamIdTemp) {
                teamIdTemp = pkMemberInfo.getTeamId();
                countTeamCount++;
            }
        }

        return countTeamCount >= 2;
    }

    /**
     * Retrofit endpoints. GET and DELETE calls pass parameters as query strings; POST calls pass
     * them as form fields. Each call is wrapped in ServiceResult.
     */
    private interface Api {
        @GET("/room/pk/get")
        Single<ServiceResult<RespPKData>> loadPKDataByRoomId(@Query("roomUid") long roomUid);

        @GET("/room/pk/query")
        Single<ServiceResult<RoomPkData>> loadPKDataById(@Query("pkId") String pkId);

        @GET("/room/pk/queue/list")
        Single<ServiceResult<PKRespQueuingMicListInfo>> loadPKMicQueueList(@Query("roomUid") long roomUid, @Query("operUid") long operUid,
                                                                           @Query("page") int page, @Query("pageSize") int pageSize);

        @GET("/room/pk/recored")
        Single<ServiceResult<PKRecordListInfo>> loadPKRecordList(@Query("roomUid") long roomUid, @Query("page") int page, @Query("pageSize") int pageSize);

        @FormUrlEncoded
        @POST("/room/pk/create")
        Single<ServiceResult<RoomPkData>> createPK(@Field("roomUid") long roomUid, @Field("operUid") long operUid,
                                                   @Field("pkMode") int pkMode, @Field("voteMode") int voteMode, @Field("duration") long duration);

        @FormUrlEncoded
        @POST("/room/pk/enable")
        Single<ServiceResult<String>> openPKMode(@Field("roomUid") long roomUid, @Field("operUid") long operUid);

        @DELETE("/room/pk/enable")
        Single<ServiceResult<String>> closePKMode(@Query("roomUid") long roomUid, @Query("operUid") long operUid);

        @FormUrlEncoded
        @POST("/room/pk/queue/size")
        Single<ServiceResult<String>> loadPKMicQueueSize(@Field("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("/room/pk/join")
        Single<ServiceResult<PKRespQueuingMicListInfo>> joinPK(@Field("roomUid") long roomUid, @Field("operUid") long operUid, @Field("groupType") int groupType);

        /**
         * joinUsers carries the roster as the JSON array of CreatePKMember that beginPK builds.
         */
        @FormUrlEncoded
        @POST("/room/pk/begin")
        Single<ServiceResult<RoomPkData>> beginPK(@Field("roomUid") long roomUid, @Field("pkId") String pkId, @Field("joinUsers") String joinUsers);

        @DELETE("/room/pk/join")
        Single<ServiceResult<PKRespQueuingMicListInfo>> leavePK(@Query("roomUid") long roomUid, @Query("operUid") long operUid);
    }

    @Override
    public Single<PKRespQueuingMicListInfo> loadPKMicQueueList(int page, int pageSize) {
        // Fails early without a network call when the user is not in a room or is not logged in
        // (uid 0).
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)));
        }

        if (AuthModel.get().getCurrentUid() == 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_get_user_info)));
        }

        return api.loadPKMicQueueList(AvRoomDataManager.get().mCurrentRoomInfo.getUid(), AuthModel.get().getCurrentUid(), page, pageSize)
                .flatMap(respPKMicQueuingCount -> {
                    if (respPKMicQueuingCount.isSuccess()) {
                        // A successful reply with no data is also turned into an error, so
                        // subscribers never receive a null list.
                        if (respPKMicQueuingCount.getData() == null) {
                            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_data)));
                        }

                        return Single.just(respPKMicQueuingCount.getData());
                    }

                    return Single.error(new Throwable(respPKMicQueuingCount.getMessage()));
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<PKRecordListInfo> loadPKRecordList(long roomUid, int page, int pageSize) {
        // Success data goes straight to Single.just. RxJava refuses null there, so a reply without
        // data reaches subscribers as an error.
        return api.loadPKRecordList(roomUid, page, pageSize)
                .flatMap(respPKMicQueuingCount -> {
                    if (respPKMicQueuingCount.isSuccess()) {
                        return Single.just(respPKMicQueuingCount.getData());
                    }

                    return Single.error(new Throwable(respPKMicQueuingCount.getMessage()));
                })
                .compose(RxHelper.handleSchedulers());
    }


    @Override
    public Single<String> loadPKMicQueueSize(long roomUid) {
        // RxHelper.handleBeanData unwraps the ServiceResult, then handleSchedulers sets the
        // threads.
        return api.loadPKMicQueueSize(roomUid)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public void onReceivePKBegin(RoomPkData roomPkData) {
        // Ignores a begin message for a different contest id than the one held. When no contest is
        // held, any begin message is accepted.
        if (null != curPkInfo && !curPkInfo.getPkId().equals(roomPkData.getPkId())) {
            return;
        }

        curPkInfo = roomPkData;
        // The timer counts from the remaining-time field carried by the received data.
        startPKCountDownTime();
    }

    @Override
    public void onReceivePKCreate(RoomPkData roomPkData) {
        // A fresh contest starts with its full duration remaining. setCurPkInfo then rebuilds the
        // roster for its status.
        roomPkData.setCurPkTimeUntilEnd(roomPkData.getDuration());
        setCurPkInfo(roomPkData);

        // Cancelled after setCurPkInfo, so neither a timer left from the previous contest nor one
        // that setCurPkInfo started survives a create message.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onReceivePKResult(RoomPkData roomPkData) {
        // Same contest-id guard as onReceivePKBegin.
        if (null != curPkInfo && !curPkInfo.getPkId().equals(roomPkData.getPkId())) {
            return;
        }

        // Unless the status is 4, every entry is first set to team 0, so that updateMyMicQueue
        // resets the user's seat group to 0; only then is the roster cleared. In the opposite
        // order updateMyMicQueue would return early, because the user would no longer be on the
        // roster.
        if (roomPkData.getPkStatus() != 4) {
            for (PKMemberInfo pkMemberInfo : pkMemberInfoList) {
                pkMemberInfo.setTeamId(0);
            }

            updateMyMicQueue();
            pkMemberInfoList.clear();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // The remaining time is forced to 0 and the ledger is dropped, so the next contest starts
        // its people-count scores from empty.
        curPkInfo = roomPkData;
        curPkInfo.setCurPkTimeUntilEnd(0);
        EventBus.getDefault().post(new PKDataUpdateEvent());
        mapHashMap.clear();
    }

    @Override
    public void onClosePk() {
        // The timer is not cancelled here. Its tick and finish callbacks cancel it once they find
        // curPkInfo null.
        mapHashMap.clear();
        pkMemberInfoList.clear();
        curPkInfo = null;
        EventBus.getDefault().post(new PKDataUpdateEvent());
    }

    @Override
    public boolean isFighting() {
        // Status 2 is the in-progress state that the scoring subscription waits for.
        return curPkInfo != null && curPkInfo.getPkStatus() == 2;
    }

    // 创建pk时，直接插入到pk队伍里(这是本地连续事务操作)
    @Override
    public Single<String> createPK(int pkMode, int voteMode, final long duration,
                                   final List<UserInfo> redTeamMembers, final List<UserInfo> blueTeamMembers) {
        // Same room and login checks as the other network calls.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)));
        }

        if (AuthModel.get().getCurrentUid() == 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_get_user_info)));
        }

        // The room owner's uid and the caller's uid go with the chosen mode, vote mode and
        // duration. The server's reply becomes the held contest.
        return api.createPK(AvRoomDataManager.get().mCurrentRoomInfo.getUid(), AuthModel.get().getCurrentUid(), pkMode, voteMode, duration)
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<RoomPkData>, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(ServiceResult<RoomPkData> roomPkDataServiceResult) throws Exception {
                        if (!roomPkDataServiceResult.isSuccess()) {
                            return Single.error(new Throwable(roomPkDataServiceResult.getMessage()));
                        }

                        // On success the ledger is cleared and the new contest gets its full
                        // duration. The red list is then merged under team id 2 and the blue list
                        // under team id 1.
                        mapHashMap.clear();
                        curPkInfo = roomPkDataServiceResult.getData();
                        curPkInfo.setCurPkTimeUntilEnd(curPkInfo.getDuration());
                        mergeJoinPKUseList(redTeamMembers, 2);
                        mergeJoinPKUseList(blueTeamMembers, 1);

                        // 邀请上麦
                        final List<RoomPKInvitedUpMicMember> roomPKInviteUpMicList = new ArrayList<>();
                        // One invitation per roster entry, with team id, uid and nick. This
                        // includes entries the merge left at team 0.
                        for (PKMemberInfo pkMemberInfo : pkMemberInfoList) {
                            RoomPKInvitedUpMicMember roomPKInvitedUpMicMember = new RoomPKInvitedUpMicMember();
                            roomPKInvitedUpMicMember.setGroupType(pkMemberInfo.getTeamId());
                            roomPKInvitedUpMicMember.setUid(String.valueOf(pkMemberInfo.getUserInfo().getUid()));
                            roomPKInvitedUpMicMember.setNick(pkMemberInfo.getUserInfo().getNick());

                            // The seat position is the mic-queue key whose member account equals
                            // the uid. If the user holds no seat, the position is left unset.
                            SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
                            for (int i1 = 0; i1 < mMicQueueMemberMap.size(); i1++) {
                                int key = mMicQueueMemberMap.keyAt(i1);
                                RoomQueueInfo roomQueueInfo = mMicQueueMemberMap.get(key);
                                if (roomQueueInfo.mChatRoomMember == null) {
                                    continue;
                                }

                                // 比较uid是否一致
                                if (roomQueueInfo.mChatRoomMember.getAccount().equals(String.valueOf(pkMemberInfo.getUserInfo().getUid()))) {
                                    roomPKInvitedUpMicMember.setPosition(key);
                                }
                            }

                            roomPKInviteUpMicList.add(roomPKInvitedUpMicMember);
                        }

                        // Sent without waiting: createPK's Single does not depend on the
                        // invitation, and an invitation failure only shows a toast.
                        inviteInTeam(roomPKInviteUpMicList).subscribe(new BiConsumer<String, Throwable>() {
                            @Override
                            public void accept(String value, Throwable error) throws Exception {
                                if (error != null) {
                                    Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        return Single.just(BasicConfig.INSTANCE.getString(R.string.pkModel_create_success));
                    }
                });
    }

    @Override
    public Single<String> openPKMode() {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)));
        }

        if (AuthModel.get().getCurrentUid() == 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_get_user_info)));
        }

        // Only turns success into a message; no local state changes here, unlike closePKMode.
        return api.openPKMode(AvRoomDataManager.get().mCurrentRoomInfo.getUid(), AuthModel.get().getCurrentUid())
                .flatMap(serviceResult -> {
                    if (serviceResult.isSuccess()) {
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.pkModel_open_success));
                    }

                    return Single.error(new Throwable(serviceResult.getMessage()));
                }).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> closePKMode() {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)));
        }

        if (AuthModel.get().getCurrentUid() == 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_get_user_info)));
        }

        return api.closePKMode(AvRoomDataManager.get().mCurrentRoomInfo.getUid(), AuthModel.get().getCurrentUid())
                .flatMap(serviceResult -> {
                    if (serviceResult.isSuccess()) {
                        // A successful close also wipes the local contest state through onClosePk.
                        onClosePk();

                        return Single.just(BasicConfig.INSTANCE.getString(R.string.pkModel_close_success));
                    }

                    return Single.error(new Throwable(serviceResult.getMessage()));
                }).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<PKRespQueuingMicListInfo> joinPKMicQueue(int groupType) {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)));
        }

        if (AuthModel.get().getCurrentUid() == 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_get_user_info)));
        }

        // groupType is sent as given; the local roster is not touched here.
        return api.joinPK(AvRoomDataManager.get().mCurrentRoomInfo.getUid(), AuthModel.get().getCurrentUid(), groupType)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> beginPK() {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)));
        }

        // Requires a held contest at status 1 and a roster that passes isPKReadyToBegin.
        if (curPkInfo == null || curPkInfo.getPkStatus() != 1) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.pkModel_create_error)));
        }

        if (!isPKReadyToBegin()) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.pkModel_no_ready)));
        }

        // 拼装成用户
        List<CreatePKMember> pkMemberList = new ArrayList<>();
        // Every roster entry is sent as a uid string with its team id in the type field.
        for (PKMemberInfo pkMemberInfo : pkMemberInfoList) {
            CreatePKMember createPKMember = new CreatePKMember();
            createPKMember.setUid(String.valueOf(pkMemberInfo.getUserInfo().getUid()));
            createPKMember.setType(pkMemberInfo.getTeamId());
            pkMemberList.add(createPKMember);
        }

        // The held contest id says which contest to begin. On success only a message is returned
        // and curPkInfo is left as is; onReceivePKBegin is the method here that takes a begun
        // contest and starts the timer.
        return api.beginPK(AvRoomDataManager.get().mCurrentRoomInfo.getUid(), curPkInfo.getPkId(), new Gson().toJson(pkMemberList))
                .flatMap(new Function<ServiceResult<RoomPkData>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<RoomPkData> roomPkDataServiceResult) throws Exception {
                        if (!roomPkDataServiceResult.isSuccess()) {
                            return Single.error(new Throwable(roomPkDataServiceResult.getMessage()));
                        }


                        return Single.just(BasicConfig.INSTANCE.getString(R.string.pkModel_start_success));
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<PKRespQueuingMicListInfo> leavePKMicQueue() {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)));
        }

        if (AuthModel.get().getCurrentUid() == 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_get_user_info)));
        }

        // Leaves the queue on the server only; the roster is updated separately through
        // syncPkList.
        return api.leavePK(AvRoomDataManager.get().mCurrentRoomInfo.getUid(), AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public void syncPkList(UserInfo userInfo, int teamId) {
        // Looked up before branching, so one call updates an existing entry in place instead of
        // adding a second entry for the same uid.
        PKMemberInfo pkMemberInfo = findInPkListByUid(userInfo.getUid());
        // Team id 0 removes the first roster entry with this uid and returns. When the uid is
        // absent, nothing changes.
        if (0 == teamId) {
            for (int i = 0; i < pkMemberInfoList.size(); i++) {
                PKMemberInfo tempInfo = pkMemberInfoList.get(i);
                if (tempInfo.getUserInfo().getUid() == userInfo.getUid()) {
                    pkMemberInfoList.remove(i);
                    break;
                }
            }

            return;
        }

        // Otherwise the member is appended with the team, or the existing entry takes the new team
        // and UserInfo.
        if (pkMemberInfo == null) {
            PKMemberInfo pkMemberInfoTemp = new PKMemberInfo();
            pkMemberInfoTemp.setTeamId(teamId);
            pkMemberInfoTemp.setUserInfo(userInfo);
            pkMemberInfoList.add(pkMemberInfoTemp);
        } else {
            pkMemberInfo.setTeamId(teamId);
            pkMemberInfo.setUserInfo(userInfo);
        }
    }

    @Override
    public Single<RoomPkData> loadPKDataById(String pkId) {
        // Replaces curPkInfo with the fetched contest, with 0 time remaining. The roster, ledger
        // and timer are left as they are. The timer's finish path uses this to fetch the result.
        return api.loadPKDataById(pkId)
                .flatMap(roomPkDataServiceResult -> {
                    if (roomPkDataServiceResult.isSuccess()) {
                        RoomPkData roomPkData = roomPkDataServiceResult.getData();
                        if (roomPkData != null) {
                            roomPkData.setCurPkTimeUntilEnd(0);
                            curPkInfo = roomPkData;

                            return Single.just(roomPkData);
                        } else {
                            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.pkModel_create_failed)));
                        }

                    }

                    return Single.error(new Throwable(roomPkDataServiceResult.getMessage()));
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<RoomPkData> loadPKDataByRoomId(long roomUid) {
        // The server response wraps the contest together with the server's current time.
        return api.loadPKDataByRoomId(roomUid)
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<RespPKData>, SingleSource<RoomPkData>>() {
                    @Override
                    public SingleSource<RoomPkData> apply(ServiceResult<RespPKData> respPKDataServiceResult) throws Exception {
                        if (respPKDataServiceResult.isSuccess()) {
                            RoomPkData roomPkData = respPKDataServiceResult.getData().getRoomPK();
                            if (roomPkData != null) {
                                // Remaining seconds are endTime minus the server's now, divided by
                                // 1000 and clamped at 0, so the device clock plays no part.
                                // Example: end 1000000 ms and now 940500 ms give 59 s, since
                                // integer division drops the 500 ms.
                                long temp = (roomPkData.getEndTime() - respPKDataServiceResult.getData().getNow()) / 1000;
                                roomPkData.setCurPkTimeUntilEnd(temp < 0 ? 0 : temp);

                                // At status 2 the server's sender ledger replaces the local one,
                                // so head-count scores continue from the server's record. In any
                                // other status, or when the server sends none, the local ledger is
                                // emptied.
                                if (roomPkData.getSendGiftUids() != null && roomPkData.getPkStatus() == 2) {
                                    mapHashMap = roomPkData.getSendGiftUids();
                                }else {
                                    mapHashMap.clear();
                                }

                                // Also rebuilds the roster, and at status 2 restarts the timer.
                                setCurPkInfo(roomPkData);

                                return Single.just(roomPkData);
                            } else {
                                // 创建数据失败
                                return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.pkModel_create_failed)));
                            }
                        }

                        return Single.error(new Throwable(respPKDataServiceResult.getMessage()));
                    }
                });
    }

    @Override
    @Nullable
    public RoomPkData getCurPkInfo() {
        // Null when no contest is held.
        return curPkInfo;
    }

    private void setCurPkInfo(RoomPkData curPkInfo) {
        // Stores the contest, then rebuilds the roster from the source that fits the status.
        // Statuses other than 1 and 2 keep the existing roster.
        this.curPkInfo = curPkInfo;
        if (curPkInfo.getPkStatus() == 1) {
            // 更新一下pk数据
            pkMemberInfoList.clear();
            // At status 1 the roster comes from the room's mic seats whose group type is positive.
            SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
            for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
                int key = mMicQueueMemberMap.keyAt(i);
                RoomQueueInfo roomQueueInfo = mMicQueueMemberMap.get(key);

                // Seats with group 0 or no member are skipped. The account is parsed as a long, so
                // a non-numeric account throws NumberFormatException.
                if (roomQueueInfo.groupType > 0 && roomQueueInfo.mChatRoomMember != null) {
                    // 插入到pk配置信息里（本地数据而已）
                    PKMemberInfo pkMemberInfo = new PKMemberInfo();
                    pkMemberInfo.setTeamId(roomQueueInfo.groupType);
                    UserInfo pkMember = new UserInfo();
                    pkMember.setGroupType(roomQueueInfo.groupType);
                    pkMember.setUid(Long.parseLong(roomQueueInfo.mChatRoomMember.getAccount()));
                    pkMember.setNick(roomQueueInfo.mChatRoomMember.getNick());
                    pkMember.setAvatar(roomQueueInfo.mChatRoomMember.getAvatar());
                    pkMember.setGender(roomQueueInfo.gender);

                    pkMemberInfo.setUserInfo(pkMember);
                    pkMemberInfoList.add(pkMemberInfo);
                }
            }
        } else if (curPkInfo.getPkStatus() == 2) {//更新PK成员数据
            // At status 2 the roster comes from the server's team list. Each team number becomes
            // both the team id and the group type of its members.
            pkMemberInfoList.clear();

            for (PKTeamInfo pkTeamInfo : curPkInfo.getTeams()) {
                for (PKTeamMember pkTeamMember : pkTeamInfo.getTeamMembers()) {
                    PKMemberInfo pkMemberInfo = new PKMemberInfo();
                    pkMemberInfo.setTeamId(pkTeamInfo.getTeam());
                    UserInfo userInfo = new UserInfo();
                    userInfo.setGroupType(pkTeamInfo.getTeam());
                    userInfo.setUid(Long.parseLong(pkTeamMember.getUid()));
                    userInfo.setNick(pkTeamMember.getNick());
                    userInfo.setAvatar(pkTeamMember.getAvatar());
                    userInfo.setGender(pkTeamMember.getGender());
                    pkMemberInfo.setUserInfo(userInfo);
                    pkMemberInfoList.add(pkMemberInfo);
                }
            }

            // Restarted so the countdown follows the newly stored remaining time.
            startPKCountDownTime();
        }
    }

    /**
     * Replaces any running timer with one that counts down curPkInfo's remaining seconds in
     * one-second steps. curPkInfo must be non-null when this is called.
     */
    private void startPKCountDownTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        countDownTimer = new PKCountDownTimer(curPkInfo.getCurPkTimeUntilEnd()) {
            @Override
            public void onFinish() {
                // A finish after onClosePk just drops the timer.
                if (null == curPkInfo) {
                    cancel();
                    countDownTimer = null;
                    return;
                }

                countDownTimer = null;

                // PKTimeFinishEvent is posted before the result is known.
                EventBus.getDefault().post(new PKTimeFinishEvent());

                // 尝试去获取pk的结果
                Single.timer(5, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<Long, SingleSource<RoomPkData>>() {
                            @Override
                            public SingleSource<RoomPkData> apply(Long aLong) throws Exception {
                                if (curPkInfo.getPkStatus() == 2) {
                                    return loadPKDataById(curPkInfo.getPkId());
                                }

                                return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.pkModel_close_message_success)));
                            }
                        })
                        .subscribe(new SingleObserver<RoomPkData>() {
                            @Override
                            public void onSuccess(RoomPkData roomPkData) {
                                // The fetched result goes through the same path as a pushed result
                                // message, so the roster is cleared unless the status is 4.
                                onReceivePKResult(roomPkData);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.d(e.getMessage());
                            }
                        });
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // A tick after onClosePk cancels and drops the timer.
                if (null == curPkInfo) {
                    cancel();
                    countDownTimer = null;
                    return;
                }

                // Whole seconds left, truncated: 59900 ms gives 59 s. The event carries the raw
                // milliseconds.
                long temp = millisUntilFinished / 1000;
                curPkInfo.setCurPkTimeUntilEnd(temp);
                EventBus.getDefault().post(new PKTimeTickEvent(millisUntilFinished));
            }
        };

        countDownTimer.start();
    }

    /**
     * Inner, non-static class, so the anonymous subclass in startPKCountDownTime can read and
     * reset the model's fields. It takes seconds and ticks every 1000 ms; 60 becomes a 60000 ms
     * countdown.
     */
    abstract class PKCountDownTimer extends CountDownTimer {

        PKCountDownTimer(long second) {
            super(second * 1000, 1000);
        }
    }

    @Override
    public void onTeamMemberExitRoom(String member) {
        // When the current user leaves, the roster and the contest are dropped locally. The timer
        // stops at its next callback because curPkInfo is then null.
        if (String.valueOf(AuthModel.get().getCurrentUid()).equals(member)) {
            pkMemberInfoList.clear();
            curPkInfo = null;
            return;
        }

        // Another member is taken off the roster only while a contest is held and not at status 2.
        // During status 2 the roster stays as the server set it.
        if (curPkInfo != null && curPkInfo.getPkStatus() != 2) {
            UserInfo userInfo = new UserInfo();
            userInfo.setUid(Long.parseLong(member));
            syncPkList(userInfo, 0 /* 把member移出去 */);
        }
    }

    @Override
    public List<PKMemberInfo> getPkMemberInfoList() {
        // The live list, not a copy.
        return pkMemberInfoList;
    }

    @Override
    public int getTeamIdInPKMemberList(String account) {
        // Compares the account string with each uid's decimal form; the first match wins. Returns
        // 0 when absent, which the score handlers treat as not a contestant.
        for (PKMemberInfo pkMemberInfo : pkMemberInfoList) {
            if (account.equals(String.valueOf(pkMemberInfo.getUserInfo().getUid()))) {
                return pkMemberInfo.getTeamId();
            }
        }

        return 0;
    }

    @Override
    public Single<String> inviteInTeam(List<RoomPKInvitedUpMicMember> pkMemberList) {
        // Builds a custom chat-room message for the current room that carries the invitations,
        // sends it, then handles the sent message locally.
        return Single.create(new SingleOnSubscribe<ChatRoomMessage>() {
                    @Override
                    public void subscribe(SingleEmitter<ChatRoomMessage> emitter) throws Exception {
                        RoomPkAttachment roomPkAttachment = new RoomPkAttachment(318);
                        Map<String, RoomPKInvitedUpMicMember> roomPKInvitedUpMicMemberMap = new HashMap<>();
                        for (RoomPKInvitedUpMicMember pkMemberInfo : pkMemberList) {
                            // Invitations are keyed by uid, so a later entry with the same uid
                            // overwrites an earlier one.
                            roomPKInvitedUpMicMemberMap.put(pkMemberInfo.getUid(), pkMemberInfo);
                        }

                        roomPkAttachment.setRoomPKInvitedUpMicMember(roomPKInvitedUpMicMemberMap);
                        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                                AvRoomDataManager.get().mCurrentRoomInfo.getRoomId() + "",
                                roomPkAttachment);
                        emitter.onSuccess(chatRoomMessage);
                    }
                }).flatMap(new Function<ChatRoomMessage, SingleSource<? extends ChatRoomMessage>>() {
                    @Override
                    public SingleSource<? extends ChatRoomMessage> apply(ChatRoomMessage chatRoomMessage) throws Exception {
                        return IMNetEaseManager.get().sendChatRoomMessage(chatRoomMessage, false);
                    }
                }).flatMap(new Function<ChatRoomMessage, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ChatRoomMessage chatRoomMessage) throws Exception {
                        // The invitations are read back from the attachment of the message as
                        // sent.
                        RoomPkAttachment roomPkAttachment = (RoomPkAttachment) chatRoomMessage.getAttachment();
                        Map<String, RoomPKInvitedUpMicMember> roomPKInvitedUpMicMemberMap = roomPkAttachment.getRoomPKInvitedUpMicMemberMap();
                        RoomPKInvitedUpMicMember currentMember = null;
                        boolean isInsert = false;
                        // Two checks per invitation: whether it is for the current user, and
                        // whether it places someone with no roster team (team 0 or below) into a
                        // non-zero group. Any invitation of the second kind makes the message show
                        // in the room.
                        for (Map.Entry<String, RoomPKInvitedUpMicMember> stringRoomPKInvitedUpMicMemberEntry : roomPKInvitedUpMicMemberMap.entrySet()) {
                            RoomPKInvitedUpMicMember roomPKInvitedUpMicMember = stringRoomPKInvitedUpMicMemberEntry.getValue();
                            if (String.valueOf(AuthModel.get().getCurrentUid()).equals(roomPKInvitedUpMicMember.getUid())) {
                                currentMember = roomPKInvitedUpMicMember;
                            }

                            // 邀请
                            if (PkModel.get().getTeamIdInPKMemberList(roomPKInvitedUpMicMember.getUid()) <= 0
                                    && roomPKInvitedUpMicMember.getGroupType() != 0) {
                                isInsert = true;
                            }
                        }

                        // Shown at most once, however many invitations qualify.
                        if (isInsert) {
                            // 插入消息队列，显示出来
                            IMNetEaseManager.get().addMessagesImmediately(chatRoomMessage);
                        }

                        // If the current user is invited, the cached login user's group type takes
                        // the invited team, and their seat at the invited position is updated. The
                        // update Single is subscribed with no handlers.
                        if (currentMember != null) {
                            // 我的队伍能修改了
                            UserModel.get().getCacheLoginUserInfo().setGroupType(currentMember.getGroupType());
                            AvRoomModel.get().updateMyMicQueue(currentMember.getPosition(), String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()), UserModel.get().getCacheLoginUserInfo()).subscribe();
                        }

                        // Returns the success text once the message is sent, whether or not
                        // anything was shown or updated.
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.invite_up_mic_success));
                    }
                });
    }

    @Override
    public Single<String> toPKAgain() {
        // Needs a held contest, since the new contest copies its mode, vote mode and duration.
        if (curPkInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.pkModel_not_have_data)));
        }

        // At status 1, checks readiness and then just begins the existing contest.
        if (curPkInfo.getPkStatus() == 1) {
            if (!isPKReadyToBegin()) {
                return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.pkModel_no_ready)));
            }

            // 重新开启pk
            return beginPK();

        } else if (curPkInfo.getPkStatus() == 2) {
            // At status 2, creates a new contest with the same settings and stores it without
            // beginning it. There is no readiness check and no roster change on this path. The
            // ledger is reset.
            return api.createPK(AvRoomDataManager.get().mCurrentRoomInfo.getUid(), AuthModel.get().getCurrentUid(),
                    curPkInfo.getPkMode(), curPkInfo.getVoteMode(), curPkInfo.getDuration())
                    .compose(RxHelper.handleSchedulers())
                    .flatMap(new Function<ServiceResult<RoomPkData>, SingleSource<? extends String>>() {
                        @Override
                        public SingleSource<? extends String> apply(ServiceResult<RoomPkData> roomPkDataServiceResult) throws Exception {
                            if (!roomPkDataServiceResult.isSuccess()) {
                                return Single.error(new Throwable(roomPkDataServiceResult.getMessage()));
                            }

                            mapHashMap.clear();
                            curPkInfo = roomPkDataServiceResult.getData();
                            return Single.just(BasicConfig.INSTANCE.getString(R.string.success));
                        }
                    });
        } else {
            // For any other status, checks readiness against the current roster before creating.
            if (!isPKReadyToBegin()) {
                return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.pkModel_no_ready)));
            }

            // 重新创建PK实体
            return api.createPK(AvRoomDataManager.get().mCurrentRoomInfo.getUid(), AuthModel.get().getCurrentUid(),
                    curPkInfo.getPkMode(), curPkInfo.getVoteMode(), curPkInfo.getDuration())
                    .compose(RxHelper.handleSchedulers())
                    .flatMap(new Function<ServiceResult<RoomPkData>, SingleSource<? extends String>>() {
                        @Override
                        public SingleSource<? extends String> apply(ServiceResult<RoomPkData> roomPkDataServiceResult) throws Exception {
                            if (!roomPkDataServiceResult.isSuccess()) {
                                return Single.error(new Throwable(roomPkDataServiceResult.getMessage()));
                            }

                            mapHashMap.clear();
                            // The new contest replaces the held one before beginPK runs. beginPK
                            // then needs the server to have returned it at status 1; otherwise it
                            // fails with the create-error string.
                            curPkInfo = roomPkDataServiceResult.getData();

                            // 开启pk
                            return beginPK();
                        }
                    });
        }
    }

    @Override
    public PKTeamInfo findTeamByTeamId(int teamId) {
        // Returns null when no contest is held or it has no team list; the score adders then skip
        // the update.
        if (curPkInfo == null || curPkInfo.getTeams() == null) {
            return null;
        }

        // Linear search by team number; the first match wins, and null is returned when no team
        // matches.
        for (PKTeamInfo pkTeamInfo : curPkInfo.getTeams()) {
            if (teamId == pkTeamInfo.getTeam()) {
                return pkTeamInfo;
            }
        }

        return null;
    }
}
