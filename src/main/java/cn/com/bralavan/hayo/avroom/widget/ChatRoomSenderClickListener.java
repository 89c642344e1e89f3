/*
 * On a click, hands the sender account of the captured chat-room message to the message view's
 * clickConsumer through a Single.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.support.annotation.NonNull;
import android.view.View;

import cn.com.bralavan.hayo.common.widget.SafeClickListener;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

class ChatRoomSenderClickListener extends SafeClickListener {
    final MessageView.MessageAdapter holder;
    final ChatRoomMessage message;

    ChatRoomSenderClickListener(MessageView.MessageAdapter holder, ChatRoomMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(@NonNull View v) {
        // The click is ignored without a consumer. Single.just throws on null, so the message
        // needs a sender account; delivery happens synchronously.
        if (holder.messageView.clickConsumer != null) {
            io.reactivex.Single.just(message.getFromAccount())
                 .subscribe(holder.messageView.clickConsumer);
        }
    }
}
