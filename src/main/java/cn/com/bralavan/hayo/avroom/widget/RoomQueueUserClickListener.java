/*
 * Handles a click by passing the queue attachment's uid as it is to the message view's
 * clickConsumer through a Single.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import cn.com.bralavan.hayo.common.widget.SafeClickListener;

import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;

class RoomQueueUserClickListener extends SafeClickListener {
    final MessageView.MessageAdapter holder;
    final RoomQueueMsgAttachment attachment;

    RoomQueueUserClickListener(MessageView.MessageAdapter holder, RoomQueueMsgAttachment attachment) {
        this.holder = holder;
        this.attachment = attachment;
    }

    @Override
    public void onClick(@NonNull View v) {
        if (holder.messageView.clickConsumer != null) {
            // A null or empty uid is skipped by TextUtils.isEmpty, so Single.just never gets null;
            // the click does nothing when no consumer is set.
            if (!TextUtils.isEmpty(attachment.uid)) {
                io.reactivex.Single.just(attachment.uid)
                     .subscribe(holder.messageView.clickConsumer);
            }
        }
    }
}
