/*
 * Receives the outcome of sending a mic invitation message and logs success or failure with the
 * invited user id; the message itself is not read.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.BiConsumer;

class InviteUpMicCallback implements BiConsumer<ChatRoomMessage, Throwable> {

    final HomePartyPresenter presenter;
    final long userId;

    InviteUpMicCallback(HomePartyPresenter presenter, long userId) {
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public void accept(ChatRoomMessage o, Throwable throwable) throws Exception {
        // A non-null throwable marks a failed send; otherwise the send succeeded.
        if(throwable != null) {
            //发送失败
            Logger.i("邀请用户%d上麦失败!!!", this.userId);
        } else {
            Logger.i("邀请用户%d上麦成功!!!", this.userId);
        }
    }
}
