/*
 * Sends the sender account of the captured chat room message to the MessageView click consumer on
 * each tap, skipping the tap when no consumer has been registered.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.support.annotation.NonNull;
import android.view.View;

import cn.com.bralavan.hayo.common.widget.SafeClickListener;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import io.reactivex.Single;

class ChatSenderClickListener extends SafeClickListener {

    final MessageView.MessageAdapter owner;
    final ChatRoomMessage chatMessage;

    ChatSenderClickListener(MessageView.MessageAdapter owner, ChatRoomMessage chatMessage) {
        this.owner = owner;
        this.chatMessage = chatMessage;
    }

    @Override
    public void onClick(@NonNull View v) {
        // Subscribing to Single.just delivers the account immediately, before onClick returns.
        if (owner.messageView.clickConsumer != null) {
            Single.just(chatMessage.getFromAccount()).subscribe(owner.messageView.clickConsumer);
        }
    }
}
