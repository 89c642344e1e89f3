/*
 * Contract for the public chat hall model: paged queries for messages the user sent or was
 * mentioned in, and entering the hall's chat room.
 */
package com.dratavan.xchat_android_core.public_chat_hall.model;

import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.public_chat_hall.bean.PublicChatHallMessage;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * 公聊大厅
 */

public interface IPublicChatHallModel extends IModel {

    /**
     * 获取历史公聊消息
     */
    Single<ServiceResult<List<PublicChatHallMessage>>> getSentHistoryMessage(int page);

    /**
     * Paged list of hall messages that mention the current user.
     */
    Single<ServiceResult<List<PublicChatHallMessage>>> getAitMeHistoryMessage(int page);

    /**
     * Emits the SDK's enter result; the implementation resolves an id of 0 from init data.
     */
    Observable<EnterChatRoomResultData> enterRoom(long publicChatHallId, int loginMode);
}
