/*
 * On tap, hands the queue attachment's uid, without conversion, to the message view's
 * clickConsumer. It uses a one-value Single that emits synchronously when the consumer subscribes.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.support.annotation.NonNull;
import android.view.View;

import cn.com.bralavan.hayo.common.widget.SafeClickListener;

import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;

import io.reactivex.Single;

class QueueUidTap extends SafeClickListener {
    final MessageView.MessageAdapter holder;
    final RoomQueueMsgAttachment attachment;

    QueueUidTap(MessageView.MessageAdapter holder, RoomQueueMsgAttachment attachment) {
        this.holder = holder;
        this.attachment = attachment;
    }

    @Override
    public void onClick(@NonNull View v) {
        // Without a consumer, the tap does nothing.
        if (holder.messageView.clickConsumer != null) {
            Single.just(attachment.uid).subscribe(holder.messageView.clickConsumer);
        }
    }

}
