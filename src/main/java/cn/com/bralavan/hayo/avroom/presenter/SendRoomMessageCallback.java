/*
 * Handles the result of sending a chat room message. Failures are only logged, and anti-spam
 * rejections go to the Android log. A success notifies the view and then adds the sent message to
 * the local message list through IMNetEaseManager.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import android.util.Log;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.exception.AntiSpamHitException;

import io.reactivex.functions.BiConsumer;

class SendRoomMessageCallback implements BiConsumer<ChatRoomMessage, Throwable> {
    final HomePartyPresenter presenter;

    SendRoomMessageCallback(HomePartyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ChatRoomMessage o, Throwable throwable) throws Exception {
        if(throwable != null) {
            //发送失败
            if(throwable instanceof AntiSpamHitException) {
                Log.e("sendTextMsg", throwable.getMessage());
            } else {
                Logger.i("发送房间信息失败:" + throwable.getMessage());
            }
        } else {
            presenter.getMvpView().onMessageSent();
            //把消息加入到本地消息队列刷新
            IMNetEaseManager.get().addMessagesImmediately(o);
            Logger.i("发送房间信息成功:" + o);
        }

    }
}
