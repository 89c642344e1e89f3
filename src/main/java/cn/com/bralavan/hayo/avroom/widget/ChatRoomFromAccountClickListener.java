/*
 * Handles a click by passing the sender account of the captured chat-room message to the message
 * view's clickConsumer through a Single.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.support.annotation.NonNull;
import android.view.View;

import cn.com.bralavan.hayo.common.widget.SafeClickListener;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

class ChatRoomFromAccountClickListener extends SafeClickListener {
    final MessageView.MessageAdapter holder;
    final ChatRoomMessage message;

    ChatRoomFromAccountClickListener(MessageView.MessageAdapter holder, ChatRoomMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(@NonNull View v) {
        // When no consumer is set nothing happens. Single.just refuses a null value, so a missing
        // sender account throws; the consumer runs synchronously.
        if (holder.messageView.clickConsumer != null) {
            io.reactivex.Single.just(message.getFromAccount())
                 .subscribe(holder.messageView.clickConsumer);
        }
    }
}
