package com.dratavan.xchat_android_core.public_chat_hall.event;

import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Posted on the EventBus: a gift sent in the hall, to be played.
 */
@Data
@Accessors(chain = true)
public class PublicChatHallPlayGiftAnimationEvent {
    private GiftReceiveInfo giftReceiveInfo;
}
