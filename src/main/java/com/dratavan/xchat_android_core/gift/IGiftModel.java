/*
 * Declares the gift operations. Synchronous lookups and lists (catalogue, backpack, radish gifts,
 * checks on gold and noble gifts) answer at once. Server calls fetch lists and send gifts as
 * RxJava Singles. Two callbacks take chat-room messages, received ones and the caller's own sent
 * ones, for the implementation to act on.
 */
package com.dratavan.xchat_android_core.gift;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.GoldGiftNumBean;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import io.reactivex.Single;
import java.util.List;

/**
 * Gifts: the catalogue, the backpack, the radish gifts, and sending them to one or many users in a
 * room, in private chat or in the public chat hall.
 */
public interface IGiftModel extends IModel {
    void addNewGift(GiftInfo giftInfo);

    boolean canSendGoldGiftOrNot(GiftInfo giftInfo);

    boolean canUseNobleGiftOrNot(GiftInfo giftInfo);

    /**
     * Looks up the main catalogue. Radish gifts have their own lookup below, so an id must be
     * looked up in the catalogue it belongs to.
     */
    GiftInfo findGiftInfoById(int id);

    GiftInfo findRadishGiftInfoById(int id);

    List<GiftInfo> getGiftInfosByType();

    Single<ServiceResult<GoldGiftNumBean>> getGoldGiftNum();

    List<GiftInfo> getKnapList();

    List<GiftInfo> getRadishGiftList();

    /**
     * Both callbacks hand over chat-room messages from outside.
     */
    void onReceiveChatRoomMessages(List<ChatRoomMessage> messages);

    void onSendRoomMessageSuccess(ChatRoomMessage message);

    Single<ServiceResult<List<GiftInfo>>> requestKnapGiftInfos();

    Single<List<GiftInfo>> requestRadishGiftList();

    /**
     * The V2 form differs only by the extra sendType argument. Both take the receivers as a list
     * of uids and emit one GiftMultiReceiverInfo.
     */
    Single<ServiceResult<GiftMultiReceiverInfo>> sendBatchGift(int giftId, int giftNum, int price, List<Long> targetUids, long roomUid, String msg, boolean isKnap, boolean showIndividualEffect);

    Single<ServiceResult<GiftMultiReceiverInfo>> sendBatchGiftV2(int giftId, int giftNum, int price, List<Long> targetUids, long roomUid, String msg, boolean isKnap, int sendType, boolean showIndividualEffect);

    /**
     * Unlike the other send methods, the target and room ids are Strings here.
     */
    Single<ServiceResult<String>> sendGoldGiftToMultiPeople(String targetUid, String roomUid, int giftId, int giftNum);

    /**
     * The signature is identical to the public chat hall variant below. Only the method chosen
     * tells the two apart.
     */
    Single<ServiceResult<GiftReceiveInfo>> sendPersonalGift(int giftId, long targetUid, int giftNum, String msg, boolean isKnap, int sendType);

    Single<ServiceResult<GiftReceiveInfo>> sendPersonalGiftInPublicChatHall(int giftId, long targetUid, int giftNum, String msg, boolean isKnap, int sendType);

    Single<ServiceResult<GiftReceiveInfo>> sendRoomGift(int giftId, long targetUid, long roomUid, int giftNum, int price, String msg, boolean isKnap, int sendType);
}
