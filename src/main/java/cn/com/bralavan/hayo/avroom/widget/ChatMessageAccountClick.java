/*
 * Hands the chat message's sender account to the message view's clickConsumer when the view is
 * clicked. It subscribes the consumer to a one-value Single, which delivers the account at once on
 * the clicking thread.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.support.annotation.NonNull;
import android.view.View;

import cn.com.bralavan.hayo.common.widget.SafeClickListener;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import io.reactivex.Single;

class ChatMessageAccountClick extends SafeClickListener {
    final MessageView.MessageAdapter holder;
    final ChatRoomMessage message;

    ChatMessageAccountClick(MessageView.MessageAdapter holder, ChatRoomMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(@NonNull View v) {
        // A click does nothing while no consumer is set on the message view.
        if (holder.messageView.clickConsumer != null) {
            Single.just(message.getFromAccount()).subscribe(holder.messageView.clickConsumer);
        }
    }

}
