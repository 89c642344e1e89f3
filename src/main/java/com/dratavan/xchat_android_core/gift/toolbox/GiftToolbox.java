/*
 * Copies the sender, gift id, count and gift from a batch send's answer into the two room-message
 * forms. The gift object is shared by reference, not copied. info must not be null.
 */
package com.dratavan.xchat_android_core.gift.toolbox;

import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiver;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the answer of a batch send into the forms of the room's gift messages.
 */
public final class GiftToolbox {

    /**
     * Only static helpers exist, so no instance is allowed.
     */
    private GiftToolbox() {
    }

    /** The single-receiver form: the first receiver of the batch. */
    public static GiftReceiveInfo transformToGiftReceiveInfo(GiftMultiReceiverInfo info) {
        GiftReceiveInfo result = new GiftReceiveInfo();
        result.setUid(info.getUid());
        result.setNick(info.getNick());
        result.setAvatar(info.getAvatar());
        result.setGiftId(info.getGiftId());
        result.setGiftNum(info.getGiftNum());
        result.setGift(info.getGift());
        // With null or empty targets, targetUid stays 0 and the target nick and avatar stay null.
        List<GiftReceiver> targets = info.getTargetUsers();
        if (targets != null && !targets.isEmpty()) {
            // Only the first receiver is kept. For targets [A, B, C], the result names A, and B
            // and C are dropped.
            GiftReceiver receiver = targets.get(0);
            result.setTargetUid(receiver.getUid());
            result.setTargetNick(receiver.getNick());
            result.setTargetAvatar(receiver.getAvatar());
        }
        return result;
    }

    /** The one-effect-per-receiver form: the receivers' uids only. */
    public static MultiGiftReceiveInfo transformToMultiGiftReceiveInfo(GiftMultiReceiverInfo info) {
        MultiGiftReceiveInfo result = new MultiGiftReceiveInfo();
        result.setUid(info.getUid());
        result.setNick(info.getNick());
        result.setAvatar(info.getAvatar());
        result.setGiftId(info.getGiftId());
        result.setGiftNum(info.getGiftNum());
        result.setGift(info.getGift());
        // Always a non-null list, empty when targets are null. For three receivers it holds their
        // three uids in the same order.
        List<Long> uids = new ArrayList<>();
        if (info.getTargetUsers() != null) {
            for (GiftReceiver receiver : info.getTargetUsers()) {
                uids.add(receiver.getUid());
            }
        }
        result.setTargetUids(uids);
        return result;
    }
}
