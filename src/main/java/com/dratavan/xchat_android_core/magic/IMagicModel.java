/*
 * Contract for the magic feature: loading the catalog from cache or from the server, reading a
 * user's magic wall, and sending magic to one or many receivers. It also posts the matching room
 * message. Every asynchronous result is an RxJava Single.
 */
package com.dratavan.xchat_android_core.magic;

import android.support.annotation.Nullable;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicMultiReceiverInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;

import io.reactivex.Single;

import java.util.List;

public interface IMagicModel extends IModel {

    Single<List<MagicInfo>> getLocalMagicList();

    /**
     * Marked nullable, so callers must handle an id that has no matching catalog entry.
     */
    @Nullable
    MagicInfo getMagicInfo(int giftId);

    Single<List<MagicInfo>> getRemoteMagicList();

    Single<List<MagicInfo>> getTargetMagicWall(long uid);

    /**
     * isAllMic picks which kind of room message announces the batch result.
     */
    Single<MagicMultiReceiverInfo> sendBatchMagic(int giftId, int giftNumber, List<Long> targetUids, boolean isAllMic);

    Single<MagicReceivedInfo> sendMagic(int giftId, long targetUid);

    /**
     * 发送单人魔法房间消息
     */
    Single<ChatRoomMessage> sendSingleMagicMessage(MagicReceivedInfo receivedInfo);
}
