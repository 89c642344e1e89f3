/*
 * On a click, passes the captured chat-room message's sender account to the message view's
 * clickConsumer through a Single, if a consumer is set.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.support.annotation.NonNull;
import android.view.View;

import cn.com.bralavan.hayo.common.widget.SafeClickListener;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

class ChatRoomAccountClickListener extends SafeClickListener {
    final MessageView.MessageAdapter holder;
    final ChatRoomMessage message;

    ChatRoomAccountClickListener(MessageView.MessageAdapter holder, ChatRoomMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(@NonNull View v) {
        // With no consumer the click is dropped. Single.just rejects null, so a message without a
        // sender account throws here; delivery is synchronous.
        if (holder.messageView.clickConsumer != null) {
            io.reactivex.Single.just(message.getFromAccount())
                 .subscribe(holder.messageView.clickConsumer);
        }
    }
}
