/*
 * On click, turns the queue attachment's handleUid into a string by concatenation and hands it to
 * the message view's clickConsumer. It does this through a one-value Single, which delivers
 * immediately on the clicking thread.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.support.annotation.NonNull;
import android.view.View;

import cn.com.bralavan.hayo.common.widget.SafeClickListener;

import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;

import io.reactivex.Single;

class QueueHandleUidClick extends SafeClickListener {
    final MessageView.MessageAdapter holder;
    final RoomQueueMsgAttachment attachment;

    QueueHandleUidClick(MessageView.MessageAdapter holder, RoomQueueMsgAttachment attachment) {
        this.holder = holder;
        this.attachment = attachment;
    }

    @Override
    public void onClick(@NonNull View v) {
        // Nothing happens while no consumer is set on the message view.
        if (holder.messageView.clickConsumer != null) {
            Single.just("" + attachment.handleUid).subscribe(holder.messageView.clickConsumer);
        }
    }

}
