/*
 * Contract for the magic bang feature. It buffers chat room result and trigger messages so they
 * can be read back later. It also offers server lookups for energy, summary and prize record, and
 * prize claiming, all as RxJava Singles, plus a cached prize pool that can be read directly.
 */
package com.dratavan.xchat_android_core.room.magicbang;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.magicbang.bean.EnergyInfo;
import com.dratavan.xchat_android_core.room.magicbang.bean.MagicBangPrizeInfo;
import com.dratavan.xchat_android_core.room.magicbang.bean.MagicBangSummary;
import com.dratavan.xchat_android_core.room.magicbang.bean.PrizeRecordInfo;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Map;

/**
 * 魔法榜model
 */

public interface IMagicBangModel extends IModel {

    /**
     * Stores a result message that getResultMessage can hand out later.
     */
    void addResultMessage(ChatRoomMessage message);

    void addTriggerMessage(ChatRoomMessage message);

    Single<EnergyInfo> getEnergyInfo(long roomUid);

    Single<MagicBangSummary> getMagicBangSummary(long roomUid);

    /**
     * Finds a prize in the cached pool by its id.
     */
    MagicBangPrizeInfo getPrizeById(int prizeId);

    /**
     * Gives prize lists grouped under string keys.
     */
    Map<String, ArrayList<MagicBangPrizeInfo>> getPrizePool();

    Single<PrizeRecordInfo> getPrizeRecord();

    // 取出并移除最新加入的结果消息，没有则返回null
    ChatRoomMessage getResultMessage();

    // 取出并移除最新加入的触发消息，没有则返回null
    ChatRoomMessage getTriggerMessage();

    Single<ServiceResult> receivePrize();

}
