/*
 * Forwards the queue attachment's uid, as is, to the message view's clickConsumer on each click. A
 * single-value Single delivers it synchronously on the click's thread.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.support.annotation.NonNull;
import android.view.View;

import cn.com.bralavan.hayo.common.widget.SafeClickListener;

import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;

import io.reactivex.Single;

class QueueUidClick extends SafeClickListener {
    final MessageView.MessageAdapter holder;
    final RoomQueueMsgAttachment attachment;

    QueueUidClick(MessageView.MessageAdapter holder, RoomQueueMsgAttachment attachment) {
        this.holder = holder;
        this.attachment = attachment;
    }

    @Override
    public void onClick(@NonNull View v) {
        // The click is ignored while no consumer is set.
        if (holder.messageView.clickConsumer != null) {
            Single.just(attachment.uid).subscribe(holder.messageView.clickConsumer);
        }
    }

}
