package com.dratavan.xchat_android_core.manager;

import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.dratavan.xchat_android_core.im.custom.bean.AssistantAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MonsterHuntingResultAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MonsterStatusAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CarAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NobleAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NumberGameAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomMemberAttachment;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.dratavan.xchat_android_core.magic.bean.MultiMagicReceivedInfo;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterAttackInfo;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.room.auction.bean.AuctionInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

/**
 * One happening in the room, as the room's event stream carries it: event is its number (3 a
 * message, 14 followed, 34 a gift, ...), the other fields the details that kind of event has. The
 * setters return this so an event is built in one expression.
 */
public class RoomEvent {
    private int event;
    private String account;
    private int micPosition;
    private int posState;
    private List<Integer> micPositionList;
    private boolean success;
    private boolean reLoginSuccess;
    private String message;
    private ChatRoomMessage chatRoomMessage;
    private ChatRoomKickOutEvent reason;
    private RoomInfo roomInfo;
    public RoomQueueInfo roomQueueInfo;
    private CustomAttachment customAttachment;
    private RoomQueueMsgAttachment queueMsgAttachment;
    private RoomMemberAttachment roomMemberAttachment;
    public NobleAttachment mRoomNobleMsgAttachment;
    public CarAttachment mRoomCarMsgAttachment;
    private AuctionInfo auctionInfo;
    private GiftReceiveInfo giftReceiveInfo;
    private MultiGiftReceiveInfo multiGiftReceiveInfo;
    private GiftMultiReceiverInfo giftMultiReceiverInfo;
    private MagicReceivedInfo magicReceivedInfo;
    private MultiMagicReceivedInfo multiMagicReceivedInfo;
    private WalletInfo walletInfo;
    private MonsterAttackInfo monsterAttackReceiveInfo;
    private AssistantAttachment monsterAwardAttachment;
    private MonsterHuntingResultAttachment monsterHuntingResultAttachment;
    private MonsterStatusAttachment monsterStatusAttachment;
    private NumberGameAttachment numberGameAttachment;

    public int getEvent() {
        return event;
    }

    public RoomEvent setEvent(int event) {
        this.event = event;
        return this;
    }

    public String getAccount() {
        return account;
    }

    public RoomEvent setAccount(String account) {
        this.account = account;
        return this;
    }

    public int getMicPosition() {
        return micPosition;
    }

    public RoomEvent setMicPosition(int micPosition) {
        this.micPosition = micPosition;
        return this;
    }

    public int getPosState() {
        return posState;
    }

    public RoomEvent setPosState(int posState) {
        this.posState = posState;
        return this;
    }

    public List<Integer> getMicPositionList() {
        return micPositionList;
    }

    public RoomEvent setMicPositionList(List<Integer> micPositionList) {
        this.micPositionList = micPositionList;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public RoomEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public boolean isReLoginSuccess() {
        return reLoginSuccess;
    }

    public RoomEvent setReLoginSuccess(boolean reLoginSuccess) {
        this.reLoginSuccess = reLoginSuccess;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public RoomEvent setMessage(String message) {
        this.message = message;
        return this;
    }

    public ChatRoomMessage getChatRoomMessage() {
        return chatRoomMessage;
    }

    public RoomEvent setChatRoomMessage(ChatRoomMessage chatRoomMessage) {
        this.chatRoomMessage = chatRoomMessage;
        return this;
    }

    public ChatRoomKickOutEvent getReason() {
        return reason;
    }

    public RoomEvent setReason(ChatRoomKickOutEvent reason) {
        this.reason = reason;
        return this;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public RoomEvent setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        return this;
    }

    public RoomQueueInfo getRoomQueueInfo() {
        return roomQueueInfo;
    }

    public RoomEvent setRoomQueueInfo(RoomQueueInfo roomQueueInfo) {
        this.roomQueueInfo = roomQueueInfo;
        return this;
    }

    public CustomAttachment getCustomAttachment() {
        return customAttachment;
    }

    public RoomEvent setCustomAttachment(CustomAttachment customAttachment) {
        this.customAttachment = customAttachment;
        return this;
    }

    public RoomQueueMsgAttachment getQueueMsgAttachment() {
        return queueMsgAttachment;
    }

    public RoomEvent setQueueMsgAttachment(RoomQueueMsgAttachment queueMsgAttachment) {
        this.queueMsgAttachment = queueMsgAttachment;
        return this;
    }

    public RoomMemberAttachment getRoomMemberAttachment() {
        return roomMemberAttachment;
    }

    public RoomEvent setRoomMemberAttachment(RoomMemberAttachment roomMemberAttachment) {
        this.roomMemberAttachment = roomMemberAttachment;
        return this;
    }

    public NobleAttachment getRoomNobleMsgAttachment() {
        return mRoomNobleMsgAttachment;
    }

    public RoomEvent setRoomNobleMsgAttachment(NobleAttachment roomNobleMsgAttachment) {
        this.mRoomNobleMsgAttachment = roomNobleMsgAttachment;
        return this;
    }

    public CarAttachment getRoomCarMsgAttachment() {
        return mRoomCarMsgAttachment;
    }

    public RoomEvent setRoomCarMsgAttachment(CarAttachment roomCarMsgAttachment) {
        this.mRoomCarMsgAttachment = roomCarMsgAttachment;
        return this;
    }

    public AuctionInfo getAuctionInfo() {
        return auctionInfo;
    }

    public RoomEvent setAuctionInfo(AuctionInfo auctionInfo) {
        this.auctionInfo = auctionInfo;
        return this;
    }

    public GiftReceiveInfo getGiftReceiveInfo() {
        return giftReceiveInfo;
    }

    public RoomEvent setGiftReceiveInfo(GiftReceiveInfo giftReceiveInfo) {
        this.giftReceiveInfo = giftReceiveInfo;
        return this;
    }

    public MultiGiftReceiveInfo getMultiGiftReceiveInfo() {
        return multiGiftReceiveInfo;
    }

    public RoomEvent setMultiGiftReceiveInfo(MultiGiftReceiveInfo multiGiftReceiveInfo) {
        this.multiGiftReceiveInfo = multiGiftReceiveInfo;
        return this;
    }

    public GiftMultiReceiverInfo getGiftMultiReceiverInfo() {
        return giftMultiReceiverInfo;
    }

    public RoomEvent setGiftMultiReceiverInfo(GiftMultiReceiverInfo giftMultiReceiverInfo) {
        this.giftMultiReceiverInfo = giftMultiReceiverInfo;
        return this;
    }

    public MagicReceivedInfo getMagicReceivedInfo() {
        return magicReceivedInfo;
    }

    public RoomEvent setMagicReceivedInfo(MagicReceivedInfo magicReceivedInfo) {
        this.magicReceivedInfo = magicReceivedInfo;
        return this;
    }

    public MultiMagicReceivedInfo getMultiMagicReceivedInfo() {
        return multiMagicReceivedInfo;
    }

    public RoomEvent setMultiMagicReceivedInfo(MultiMagicReceivedInfo multiMagicReceivedInfo) {
        this.multiMagicReceivedInfo = multiMagicReceivedInfo;
        return this;
    }

    public WalletInfo getWalletInfo() {
        return walletInfo;
    }

    public RoomEvent setWalletInfo(WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
        return this;
    }

    public MonsterAttackInfo getMonsterAttackReceiveInfo() {
        return monsterAttackReceiveInfo;
    }

    public RoomEvent setMonsterAttackReceiveInfo(MonsterAttackInfo monsterAttackReceiveInfo) {
        this.monsterAttackReceiveInfo = monsterAttackReceiveInfo;
        return this;
    }

    public AssistantAttachment getMonsterAwardAttachment() {
        return monsterAwardAttachment;
    }

    public RoomEvent setMonsterAwardAttachment(AssistantAttachment monsterAwardAttachment) {
        this.monsterAwardAttachment = monsterAwardAttachment;
        return this;
    }

    public MonsterHuntingResultAttachment getMonsterHuntingResultAttachment() {
        return monsterHuntingResultAttachment;
    }

    public RoomEvent setMonsterHuntingResultAttachment(MonsterHuntingResultAttachment attachment) {
        this.monsterHuntingResultAttachment = attachment;
        return this;
    }

    public MonsterStatusAttachment getMonsterStatusAttachment() {
        return monsterStatusAttachment;
    }

    public RoomEvent setMonsterStatusAttachment(MonsterStatusAttachment monsterStatusAttachment) {
        this.monsterStatusAttachment = monsterStatusAttachment;
        return this;
    }

    public NumberGameAttachment getNumberGameAttachment() {
        return numberGameAttachment;
    }

    public RoomEvent setNumberGameAttachment(NumberGameAttachment numberGameAttachment) {
        this.numberGameAttachment = numberGameAttachment;
        return this;
    }
}
