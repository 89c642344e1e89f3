/*
 * Holds the client-side state of the single voice chat room the user is in, as one lazily built
 * shared instance reached through get(). It keeps the room info, member lists, the seat map from
 * position to RoomQueueInfo, and a message history capped at 2000 entries that is also pushed to a
 * PublishProcessor. The constructor subscribes to IMNetEaseManager's message and event streams, so
 * incoming messages reach both the history and the processor. The query methods read these shared
 * structures, and the add, update and remove methods change them in place. release() and clear()
 * reset most of this state when the user leaves a room.
 */
package com.dratavan.xchat_android_core.manager;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.event.RoomRoleEvent;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.game.GameModel;
import com.dratavan.xchat_android_core.room.ktv.event.KtvEvent;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.RoomModeType;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * All fields are public or reached through the single instance, so any caller's change is seen by
 * every other caller. Nothing here synchronizes access.
 */
public final class AvRoomDataManager {
    /**
     * Upper bound on chatRoomMessages, enforced by keepSizeUnderLimit() after each add.
     */
    private static final int MAX_MESSAGE_SIZE = 2000;
    /**
     * Same value that getMicPosition() and the findFreePosition methods return when no seat
     * matches, so callers can compare against this constant.
     */
    public static final int POSITON_NOT_ON_MIC = Integer.MIN_VALUE;
    public static final int ROOM_OWNER = 1;
    public static final int ROOM_MANAGER = 2;
    public static final int ROOM_MEMBER = 3;
    public static final int ROOM_AUDIT = 4;
    public static final int ROOM_VISITOR = 5;
    public boolean mIsNeedOpenMic = false;
    public boolean isCloseMic = false;
    public boolean mIsNeedGiftEffect = true;
    public long redTipNum = 0;
    public int roomRole;
    public EnterChatRoomResultData mEnterChatRoomResultData;
    @Nullable
    public RoomInfo mCurrentRoomInfo;
    public boolean myIsInQueue = false;
    /**
     * 僅記錄房間固定管理員
     */
    public List<ChatRoomMember> mRoomManagerList;
    /**
     * 房间所有固定成员
     */
    public List<ChatRoomMember> mRoomFixedMemberList;
    /**
     * 房间所有成员
     */
    public List<ChatRoomMember> mRoomAllMemberList;
    /**
     * 房间队列成员
     */
    public SparseArray<RoomQueueInfo> mMicQueueMemberMap;
    /**
     * 房间普通用户
     */
    public List<ChatRoomMember> mRoomNormalMemberList;
    /**
     * 僅記錄被關小黑屋的成員
     */
    public List<ChatRoomMember> mRoomLimitMemberList;
    /**
     * Reset to false by clear().
     */
    public boolean haveSelfChange;// 判断是不是本人对当前房间有改变
    public ChatRoomMember mOwnerMember;

    /**
     * Keyed by seat position, like mMicQueueMemberMap.
     */
    public SparseArray<Point> mMicPointMap; // 麦坐标
    public List<Integer> dragons;
    public HashMap<String, List<Drawable>> mHeadWearMap; // 普通头饰
    public boolean gameModel; // 是否开启游戏
    public boolean haveStartDragon;
    /**
     * Only its null or non-null state is read here, by isRoomOwnnerOnline(). clearMembers() sets
     * it back to null.
     */
    public ChatRoomMember mRoomCreateMember; // 仅用于判断房主是否在线
    public boolean roomNoDestory; // 房间不销毁
    /**
     * volatile so that a write made on one thread is visible to readers on other threads without
     * locking.
     */
    public volatile ChatRoomStatusChangeData chatRoomStatusChangeData;
    /**
     * Disposed in clear() but never assigned in this class.
     */
    private Disposable subscribe;
    /**
     * A LinkedList, so the remove(0) calls in keepSizeUnderLimit() drop the oldest message without
     * shifting elements.
     */
    private List<ChatRoomMessage> chatRoomMessages;
    private boolean isAllowedToPlayTogether;
    private boolean isFromMentoring;
    /**
     * Hot processor: subscribers receive only messages added after they subscribe. Use
     * getChatRoomMessages() for the earlier ones.
     */
    private PublishProcessor<ChatRoomMessage> chatRoomMsgProcessor;
    /**
     * 房間流量
     */
    public long totalNum;
    private long masterUid;
    public long maxNum;
    /**
     * Every collection and the processor must exist before observerChatRoomMessage() runs. Its
     * subscriptions call addChatRoomMessage(), which touches chatRoomMessages and
     * chatRoomMsgProcessor.
     */
    private AvRoomDataManager() {
        this.chatRoomMessages = new LinkedList<>();
        this.chatRoomMsgProcessor = PublishProcessor.create();
        // A fresh instance starts with the lowest role until setRoomRole() is called.
        this.roomRole = ROOM_VISITOR;
        this.mRoomManagerList = new ArrayList<>();
        this.mRoomFixedMemberList = new ArrayList<>();
        this.mRoomAllMemberList = new ArrayList<>();
        this.mMicQueueMemberMap = new SparseArray<>();
        this.mRoomNormalMemberList = new ArrayList<>();
        this.mRoomLimitMemberList = new ArrayList<>();
        this.dragons = new ArrayList<>();
        this.mHeadWearMap = new HashMap<>();
        observerChatRoomMessage();
    }

    /**
     * Helper holds the instance in a static field, so the class loader creates it once, on the
     * first call to get().
     */
    public static AvRoomDataManager get() {
        return Helper.INSTANCE;
    }


    public long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }

    public void setMasterUid(long uid) {
        this.masterUid = uid;
    }

    public long getMasterUid() {
        return masterUid;
    }

    public long getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(long maxNum) {
        this.maxNum = maxNum;
    }

    public boolean isAllowedToPlayTogether() {
        return isAllowedToPlayTogether;
    }

    public void setAllowedToPlayTogether(boolean allowedToPlayTogether) {
        isAllowedToPlayTogether = allowedToPlayTogether;
    }

    public boolean isFromMentoring() {
        return isFromMentoring;
    }

    /**
     * 是否是徒弟房
     *
     * @param fromMentoring true or false
     */
    public void setFromMentoring(boolean fromMentoring) {
        isFromMentoring = fromMentoring;
    }

    private void chatRoomDataRelease() {
        chatRoomDataRelease(true);
    }

    /**
     * Always empties the history. When the flag is true, the list is then seeded with
     * IMNetEaseManager's first message content, so it holds exactly one entry afterwards.
     */
    public void chatRoomDataRelease(boolean clearFirstMessageHistory) {
        chatRoomMessages.clear();
        if (clearFirstMessageHistory) chatRoomMessages.add(IMNetEaseManager.get().getFirstMessageContent());
    }

    public List<ChatRoomMessage> getChatRoomMessages() {
        return chatRoomMessages;
    }

    public PublishProcessor<ChatRoomMessage> getChatRoomMsgProcessor() {
        return chatRoomMsgProcessor;
    }

    /**
     * The KtvEvent code is passed as given. Callers post it only when the current user's manager
     * status changes while KTV is open.
     */
    private void notifyManagerChange() {
        RxBus.getInstance().post(KtvEvent.newInstance(13, null));
    }

    /**
     * Returns 0 when no room is set. checkMemberInRoomById() would then query room id "0".
     */
    public long getRoomId() {
        if (mCurrentRoomInfo == null) return 0;
        return mCurrentRoomInfo.getRoomId();
    }

    public long getRoomUid() {
        if (mCurrentRoomInfo == null) return 0;
        return mCurrentRoomInfo.getUid();
    }

    public long getRedTipNum() {
        return redTipNum;
    }

    public void setRedTipNum(long num) {
        this.redTipNum = num;
    }

    /**
     * 是否是房间房主
     *
     * @param currentUid uid
     * @return 是否是房主
     */
    public boolean isRoomOwner(long currentUid) {
        // Compares against the room creator's uid. It is false whenever no room is loaded.
        return null != mCurrentRoomInfo && mCurrentRoomInfo.getUid() == currentUid;
    }

    public boolean isFirstEnterRoomOrChangeOtherRoom(long currentUid) {
        // The exact negation of isRoomOwner(long): true when no room is loaded or when the given
        // uid is not the room's uid.
        return null == mCurrentRoomInfo || mCurrentRoomInfo.getUid() != currentUid;
    }

    /**
     * 是否是我自己
     *
     * @param currentUid uid
     * @return 是否是自己
     */
    public boolean isOwner(long currentUid) {
        // Compares with the uid of the currently logged-in user, not with the room owner. For
        // that, see isRoomOwner().
        return currentUid == AuthModel.get().getCurrentUid();
    }

    /**
     * 是否是我自己
     *
     * @param account 账号
     * @return 是否是自己
     */
    public boolean isOwner(String account) {
        // Compares string forms, so "1001" matches a current uid of 1001, but " 1001" or "01001"
        // does not.
        return Objects.equals(account, String.valueOf(AuthModel.get().getCurrentUid()));
    }

    public boolean isOpenGame() {
        // get() returns this same instance. The field is read once into a local so the null check
        // and the read use the same object.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) return false;
        return roomInfo.isOpenGame;
    }

    public boolean hasDragonGame() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) return false;
        return roomInfo.hasDragonGame;
    }

    public boolean isCloseScreen() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        return roomInfo != null && roomInfo.isCloseScreen();
    }

    public boolean isOpenKTV() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        return roomInfo != null && roomInfo.isOpenKTV();
    }

    public boolean isOpenPureMode() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        return roomInfo != null && roomInfo.isPureMode();
    }

    public boolean isOpenPKMode() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        return null != roomInfo && roomInfo.getRoomModeType() == RoomModeType.OPEN_PK_MODE.intValue();
    }

    public boolean isQueuingMicro() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        return roomInfo != null && roomInfo.getRoomModeType() == RoomModeType.OPEN_MICRO_MODE.intValue();
    }

    public boolean isCpRoom() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getType() == 5;
    }

    public boolean isOwnerOnMic() {
        return isOnMic(AuthModel.get().getCurrentUid());
    }

    public boolean isOnMic(long uid) {
        return isOnMic(String.valueOf(uid));
    }

    /**
     * Scans every seat in key order. Seat entries or members that are null are skipped rather than
     * dereferenced.
     */
    public boolean isOnMic(String account) {
        int len = mMicQueueMemberMap.size();
        for (int i = 0; i < len; i++) {

            RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
            if (info != null) {
                ChatRoomMember chatRoomMember = info.mChatRoomMember;
                if (null != chatRoomMember && Objects.equals(chatRoomMember.getAccount(), account)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否是房管
     *
     * @param account uid
     * @return true:房管  false:普通
     */
    public boolean isRoomAdmin(String account) {
        // Only mRoomManagerList is consulted, so the owner counts as an admin here only if that
        // list contains them.
        if (ListUtils.isEmpty(mRoomManagerList))
            return false;
        for (ChatRoomMember chatRoomMember : mRoomManagerList) {
            if (Objects.equals(chatRoomMember.getAccount(), account))
                return true;

        }
        return false;
    }

    public boolean isRoomAdmin(long uid) {
        // Non-positive uids are rejected before any scan, so 0 (for example the value of
        // getRoomId() with no room) is never an admin.
        if (uid <= 0) return false;
        return isRoomAdmin(String.valueOf(uid));
    }

    /**
     * 自己是否是房管
     *
     * @return true false
     */
    public boolean isRoomAdmin() {
        return isRoomAdmin(String.valueOf(AuthModel.get().getCurrentUid()));
    }

    public boolean isRoomInQueuingMicMode(RoomInfo info) {
        if (info == null) return false;
        return info.getRoomModeType() == RoomModeType.OPEN_MICRO_MODE.intValue();
    }

    /**
     * 是否是访客
     *
     * @return true false
     */
    public boolean isGuess(String account) {
        // A guest is anyone who is neither in the manager list nor the owner of the current room.
        // When no room is loaded, every account that is not in the manager list is a guest.
        return !isRoomAdmin(account) && !isRoomOwner(account);
    }

    public boolean isGuess() {
        return !isRoomAdmin() && !isRoomOwner();
    }

    /**
     * 是否管理员
     *
     * @return true false
     */
    public boolean isManager() {
        return isRoomAdmin() || isRoomOwner();
    }

    /**
     * 是否是房主
     *
     * @return true false
     */
    public boolean isRoomOwner() {
        return null != mCurrentRoomInfo && mCurrentRoomInfo.getUid() == AuthModel.get().getCurrentUid();
    }

    /**
     * 是否是房主
     */
    public boolean isRoomOwner(String account) {
        // Matches by string form of the room uid. A null account never matches because
        // String.valueOf always yields non-null text.
        return null != mCurrentRoomInfo && Objects.equals(String.valueOf(mCurrentRoomInfo.getUid()), account);
    }

    public ChatRoomMember getChatRoomMember(String account) {
        if (ListUtils.isEmpty(mRoomAllMemberList)) return null;
        for (ChatRoomMember chatRoomMember : mRoomAllMemberList) {
            if (Objects.equals(chatRoomMember.getAccount(), account))
                return chatRoomMember;
        }
        return null;
    }

    /**
     * 添加聊天室消息
     *
     * @param message 消息
     */
    private void addChatRoomMessage(ChatRoomMessage message) {
        // Each non-null message is stored, then emitted to live subscribers, then the history is
        // trimmed. Subscribers therefore see every message even when it is later evicted from the
        // list.
        if (message == null) return;
        chatRoomMessages.add(message);
        if (chatRoomMsgProcessor != null) chatRoomMsgProcessor.onNext(message);
        keepSizeUnderLimit();
    }

    private void keepSizeUnderLimit() {
        // Drops the oldest entries first. One add past the limit leaves 2000 entries, with entry
        // 2001 pushing out entry 1.
        while (chatRoomMessages.size() > MAX_MESSAGE_SIZE) {
            chatRoomMessages.remove(0);
        }
    }

    /**
     * 根据uid获取相应麦位置
     *
     * @param uid uid
     */
    public int getMicPosition(long uid) {
        // A linear scan over seats in ascending key order. The first seat whose member account
        // equals the uid's decimal text wins.
        int mMicQueueMemberMapLength = mMicQueueMemberMap.size();
        for (int i = 0; i < mMicQueueMemberMapLength; i++) {
            RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
            if (info != null) {
                ChatRoomMember chatRoomMember = info.mChatRoomMember;
                if (null != chatRoomMember && Objects.equals(chatRoomMember.getAccount(), String.valueOf(uid))) {
                    return mMicQueueMemberMap.keyAt(i);
                }
            }
        }
        return Integer.MIN_VALUE; // 表示不在麦上
    }

    public int getMicPosition(String account) {
        // Long.valueOf throws NumberFormatException for null or non-numeric text, so callers must
        // pass a numeric account.
        return getMicPosition(Long.valueOf(account).longValue());
    }

    /**
     * 根据麦位获取信息
     *
     * @param micPosition 麦位置
     * @return RoomQueueInfo
     */
    public RoomQueueInfo getRoomQueueMemberInfoByMicPosition(int micPosition) {
        // Positions at or beyond the seat count return null without a lookup. For example, with 9
        // seats, position 9 or higher yields null. Lower positions go through get(), which also
        // returns null for a key that is not present.
        if (micPosition >= mMicQueueMemberMap.size()) {
            return null;
        }
        return mMicQueueMemberMap.get(micPosition);
    }

    public void setRoomRole(int role) {
        // The role is stored before the event is posted, so RoomRoleEvent subscribers that call
        // getRoomRole() already see the new value.
        this.roomRole = role;
        EventBus.getDefault().post(new RoomRoleEvent());
    }

    public int getRoomRole() {
        return roomRole;
    }

    /**
     * Order of teardown: drop the cached room queue, clear the game model, leave the RTC channel,
     * reset local room state, and finally reseed the message history with the first message
     * content.
     */
    public void release() {
        IMNetEaseManager.get().mCacheRoomQueueInfo = null; // 清除房间队列缓存数据
        GameModel.get().clear();
        RtcEngineManager.get().leaveChannel();
        clear();
        chatRoomDataRelease();
    }

    /**
     * 移除以前已经设置好的房管角色
     *
     * @param account 账号
     */
    void removeManagerMember(String account) {
        // A null or empty manager list, or an empty account, returns early, skipping the
        // self-downgrade below as well.
        if (ListUtils.isEmpty(mRoomManagerList) || TextUtils.isEmpty(account))
            return;
        // Removes only the first matching entry. addManagerMember() keeps accounts unique, so
        // normally there is at most one.
        ListIterator<ChatRoomMember> iterator = mRoomManagerList.listIterator();
        while (iterator.hasNext()) {
            ChatRoomMember chatRoomMember = iterator.next();
            if (Objects.equals(chatRoomMember.getAccount(), account)) {
                iterator.remove();
                break;
            }
        }
        // 被移除的是自己，则更改本地类型为普通成员
        if (get().isOwner(account) && mOwnerMember != null) {
            mOwnerMember.setMemberType(MemberType.NORMAL);
            if (isOpenKTV()) {
                notifyManagerChange();
            }
        }
    }

    public boolean hasKTVPriv() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.hasKTVPriv;
    }

    /**
     * 清除相应的远端IChatRoomMember 信息
     */
    public void clearMembers() {
        // Resets both member references and empties all five member lists. The seat map and room
        // info are left to clear().
        if (mOwnerMember != null) {
            mOwnerMember = null;
        }
        if (mRoomCreateMember != null) {
            mRoomCreateMember = null;
        }
        mRoomAllMemberList.clear();
        mRoomFixedMemberList.clear();
        mRoomManagerList.clear();
        mRoomLimitMemberList.clear();
        mRoomNormalMemberList.clear();
    }

    /**
     * 查询麦位状态
     *
     * @param requestMicNumber 麦序
     * @return true 锁定  false:未锁定
     */
    public boolean queryMicLockByPosition(int requestMicNumber) {
        // A missing seat entry or missing mic info is treated as locked (true), so unknown
        // positions are refused rather than offered.
        RoomQueueInfo roomQueueMemberInfoByMicPosition = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(requestMicNumber);
        if (roomQueueMemberInfoByMicPosition == null) return true;
        RoomMicInfo mRoomMicInfo = roomQueueMemberInfoByMicPosition.mRoomMicInfo;
        if (mRoomMicInfo == null) return true;
        return mRoomMicInfo.isMicLock();
    }

    /**
     * 添加房管，已存在则不重复添加
     *
     * @param chatRoomMember IChatRoomMember
     */
    public void addAdminMember(ChatRoomMember chatRoomMember) {
        // containsAdminMember() iterates mRoomManagerList directly, so this path expects that list
        // to be non-null. addManagerMember() runs its own duplicate check as well.
        if (null == chatRoomMember) return;
        if (!containsAdminMember(chatRoomMember.getAccount()))
            get().addManagerMember(chatRoomMember);
    }

    /**
     * 添加管理员至所有管理员
     *
     * @param chatRoomMember IChatRoomMember
     */
    public void addManagerMember(ChatRoomMember chatRoomMember) {
        if (null == chatRoomMember) return;
        // Recreates the list if something external set this public field to null.
        if (null == mRoomManagerList) {
            mRoomManagerList = new ArrayList<>();
        }
        boolean has = false;
        for (ChatRoomMember member : mRoomManagerList) {
            // The match skips null entries and entries with an empty account. A candidate whose
            // account is null therefore never matches and is always added.
            if (null != member && !TextUtils.isEmpty(member.getAccount()) && member.getAccount().equals(chatRoomMember.getAccount())) {
                has = true;
                break;
            }
        }
        if (!has) {
            mRoomManagerList.add(chatRoomMember);
        }
        // 被添加的是自己且开启了KTV，则通知刷新
        if (get().isOwner(chatRoomMember.getAccount()) && isOpenKTV()) {
            notifyManagerChange();
        }
    }

    /**
     * Expects a non-null mRoomManagerList with non-null entries. The uid text is compared as is.
     */
    public boolean containsAdminMember(String uid) {
        for (ChatRoomMember info : mRoomManagerList) {
            if (Objects.equals(info.getAccount(), String.valueOf(uid)))
                return true;
        }
        return false;
    }

    /**
     * SparseArray keys are kept in ascending order, so this returns the lowest-numbered seat whose
     * member is null. The lock state is ignored, and every seat value must be non-null.
     */
    public int findFreePosition() {
        if (null != mMicQueueMemberMap) {
            int length = mMicQueueMemberMap.size();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    int x = mMicQueueMemberMap.keyAt(i);
                    if (mMicQueueMemberMap.valueAt(i).mChatRoomMember == null) {
                        return x;
                    }
                }
            }
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Like findFreePosition(), but it skips key -1 and any locked seat. For example, with seats -1
     * empty, 0 occupied, 1 empty but locked and 2 empty, this returns 2, while findFreePosition()
     * returns -1.
     */
    public int findFreePositionNoOwner() {
        if (null != mMicQueueMemberMap) {
            int length = mMicQueueMemberMap.size();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    int position = mMicQueueMemberMap.keyAt(i);
                    if (position != -1) {
                        RoomQueueInfo queueInfo = mMicQueueMemberMap.valueAt(i);
                        if (queueInfo.mChatRoomMember == null && !queueInfo.mRoomMicInfo.isMicLock()) {
                            return position;
                        }
                    }
                }
            }
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Same answer as isOnMic(String) for non-empty accounts. It returns false for an empty
     * account, but unlike isOnMic it dereferences each seat value without a null check.
     */
    public boolean checkIsOnMicByAccount(String account) {
        if (TextUtils.isEmpty(account) || null == mMicQueueMemberMap)
            return false;
        int length = mMicQueueMemberMap.size();
        for (int i = 0; i < length; i++) {
            ChatRoomMember chatRoomMember = mMicQueueMemberMap.valueAt(i).mChatRoomMember;
            if (null != chatRoomMember && Objects.equals(chatRoomMember.getAccount(), account)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查询该用户是否在当前聊天室
     *
     * @param uid uid
     */
    public Single<ChatRoomMember> checkMemberInRoomById(long uid) {
        // Nothing happens until subscription. Each subscriber triggers its own NIM fetch, using
        // the room id current at that moment.
        return Single.create((SingleOnSubscribe<ChatRoomMember>) emitter -> {
            List<String> accounts = new ArrayList<>();
            accounts.add(String.valueOf(uid));
            NIMChatRoomSDK.getChatRoomService().fetchRoomMembersByIds(String.valueOf(getRoomId()), accounts)
                    .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                        @Override
                        public void onSuccess(List<ChatRoomMember> members) {
                            // An empty or null result is reported as an error carrying the
                            // localized "not in room" text, so subscribers can show it directly.
                            if (ListUtils.isEmpty(members)) {
                                emitter.onError(new Throwable(BasicConfig.INSTANCE.getString(R.string.ta_no_in_room)));
                                return;
                            }
                            for (ChatRoomMember member : members) {
                                // Only the member whose account equals the requested uid is
                                // emitted. Other members in the response are ignored.
                                if (member != null && Objects.equals(member.getAccount(), String.valueOf(uid))) {
                                    emitter.onSuccess(member);
                                    return;
                                }
                            }
                        }

                        @Override
                        public void onFailed(int code) {
                            // The failure code is formatted into the localized network-failure
                            // message.
                            emitter.onError(new Throwable(BasicConfig.INSTANCE.getString(R.string.network_failed_code,
                                    code)));
                        }

                        @Override
                        public void onException(Throwable exception) {
                            emitter.onError(exception);
                        }
                    });
        });
    }

    public RoomQueueInfo getRoomQueueMemberInfoByAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        if (null == mMicQueueMemberMap)
            return null;
        // Expects non-null values in every seat. The first seat holding the account is returned.
        RoomQueueInfo queueInfo = null;
        int length = mMicQueueMemberMap.size();
        for (int i = 0; i < length; i++) {
            queueInfo = mMicQueueMemberMap.valueAt(i);
            ChatRoomMember chatRoomMember = queueInfo.mChatRoomMember;
            if (null != chatRoomMember && Objects.equals(chatRoomMember.getAccount(), account)) {
                return queueInfo;
            }
        }
        return null;
    }

    public void addRoomQueueInfo(String micPosition, RoomQueueInfo info) {
        // Entries without a member are ignored. Integer.valueOf throws NumberFormatException for
        // non-numeric position text.
        if (info == null || info.mChatRoomMember == null) return;
        Integer position = Integer.valueOf(micPosition);
        int mMicQueueMemberMapLength = get().mMicQueueMemberMap.size();
        for (int i = 0; i < mMicQueueMemberMapLength; i++) {
            RoomQueueInfo roomQueueInfo = get().mMicQueueMemberMap.valueAt(i);
            ChatRoomMember chatRoomMember = roomQueueInfo.mChatRoomMember;
            // Any other seat already holding the same account is replaced with an entry that keeps
            // its mic info but has no member, so a user occupies only one seat. For example, with
            // account "42" on seat 1, adding it at "3" empties seat 1 and fills seat 3.
            if (chatRoomMember != null && Objects.equals(chatRoomMember.getAccount(), info.mChatRoomMember.getAccount())) {
                RoomMicInfo roomMicInfo = roomQueueInfo.mRoomMicInfo;
                // put on an existing key replaces the value without changing the size or key
                // order, so the loop's indices stay valid.
                mMicQueueMemberMap.put(get().mMicQueueMemberMap.keyAt(i),
                        new RoomQueueInfo(roomMicInfo, null));
            }
        }
        // Written last, so this entry wins even if position is one of the seats just emptied
        // above.
        mMicQueueMemberMap.put(position, info);
    }

    /**
     * Empties every seat's member in place but keeps the keys and mic info, including lock state.
     * clear() instead removes the seats altogether.
     */
    public void resetMicMembers() {
        int mMicQueueMemberMapLength = mMicQueueMemberMap.size();
        for (int i = 0; i < mMicQueueMemberMapLength; i++) {
            RoomQueueInfo roomQueueInfo = mMicQueueMemberMap.valueAt(i);
            if (roomQueueInfo.mChatRoomMember != null) {
                roomQueueInfo.mChatRoomMember = null;
            }
        }
    }

    /**
     * Every seat holding the account gets the same extension map object. An empty account is a
     * no-op.
     */
    public void updateQueueChatRoomMemberExtension(String account, Map<String, Object> extension) {
        if (TextUtils.isEmpty(account)) return;
        int mMicQueueMemberMapLength = mMicQueueMemberMap.size();
        for (int i = 0; i < mMicQueueMemberMapLength; i++) {
            int key = mMicQueueMemberMap.keyAt(i);
            // get(keyAt(i)) returns the same entry as valueAt(i).
            RoomQueueInfo queueInfo = mMicQueueMemberMap.get(key);
            if (queueInfo != null) {
                ChatRoomMember chatRoomMember = queueInfo.mChatRoomMember;
                if (chatRoomMember != null && account.equals(chatRoomMember.getAccount())) {
                    queueInfo.mChatRoomMember.setExtension(extension);
                }
            }
        }
    }

    public void updateQueueChatRoomMemberExtension(ChatRoomMember chatRoomMember) {
        int mMicQueueMemberMapLength = mMicQueueMemberMap.size();
        // The member, its extension and its account must all be present, or nothing is updated.
        if (chatRoomMember == null || chatRoomMember.getExtension() == null || TextUtils.isEmpty(chatRoomMember.getAccount())) {
            return;
        }
        for (int i = 0; i < mMicQueueMemberMapLength; i++) {
            int key = mMicQueueMemberMap.keyAt(i);
            RoomQueueInfo queueInfo = mMicQueueMemberMap.get(key);
            if (queueInfo != null) {
                ChatRoomMember member = queueInfo.mChatRoomMember;
                if (member != null && chatRoomMember.getAccount().equals(member.getAccount())) {
                    queueInfo.mChatRoomMember.setExtension(chatRoomMember.getExtension());
                }
            }
        }
    }

    /**
     * 0 is returned both when no room or game is set and when the game reports status 0, so
     * callers cannot tell these apart.
     */
    public int getGameStatus() {
        if (mCurrentRoomInfo != null && mCurrentRoomInfo.roomGame != null) {
            return mCurrentRoomInfo.roomGame.status;
        }
        return 0;
    }

    /**
     * The disposables returned by forEach and subscribe are not kept, so neither release() nor
     * clear() stops these subscriptions.
     */
    @SuppressLint("CheckResult")
    private void observerChatRoomMessage() {
        //监听聊天室消息
        IMNetEaseManager.get().getChatRoomMsgFlowable()
                .forEach(message -> {
                    if (message == null) return;

                    addChatRoomMessage(message);
                });
        IMNetEaseManager.get().getChatRoomEventObservable()
                .subscribe((Consumer<RoomEvent>) event -> {
                    // Only events whose code is one of the five listed here feed the message
                    // history. Other event types pass through untouched.
                    if (event != null &&
                            (event.getEvent() == 3 || event.getEvent() == 41
                                    || event.getEvent() == 2 || event.getEvent() == 4
                                    || event.getEvent() == 8)) {

                        ChatRoomMessage msg = event.getChatRoomMessage();
                        if (msg == null) {
                            return;
                        }
                        addChatRoomMessage(msg);
                    }
                });
        // Seeds the history with the first message content, so a fresh instance never starts with
        // an empty list.
        chatRoomDataRelease();
    }

    private void onKickMember(ChatRoomKickOutEvent chatRoomKickOutEvent) {
        if (chatRoomKickOutEvent == null) return;
        if (chatRoomKickOutEvent.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {

        } else {

        }
    }

    /**
     * Reflects only whether mRoomCreateMember is set. It reads false after clearMembers() until
     * that field is assigned again.
     */
    public boolean isRoomOwnnerOnline() {
        return mRoomCreateMember != null;
    }

    /**
     * Resets room info, members, seats, head wear and several flags. It does not touch roomRole,
     * mIsNeedOpenMic, mIsNeedGiftEffect, redTipNum, totalNum, maxNum, masterUid or the message
     * history. release() calls it and then resets the history.
     */
    public void clear() {
        clearMembers();
        if (mEnterChatRoomResultData != null) {
            mEnterChatRoomResultData = null;
        }
        if (mCurrentRoomInfo != null) {
            mCurrentRoomInfo = null;
        }
        if (subscribe != null) {
            subscribe.dispose();
        }
        gameModel = false;
        haveSelfChange = false;
        mMicQueueMemberMap.clear();
        mHeadWearMap.clear();
        haveStartDragon = false;
        myIsInQueue = false;
        roomNoDestory = false;
        isCloseMic = false;
    }

    /**
     * Holder class: the JVM initializes INSTANCE only when Helper is first touched, which makes
     * creation lazy and thread-safe without locking.
     */
    private static final class Helper {
        private static final AvRoomDataManager INSTANCE = new AvRoomDataManager();
    }
}
