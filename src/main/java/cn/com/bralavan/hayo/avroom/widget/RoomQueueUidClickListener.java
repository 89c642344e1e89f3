/*
 * On a click, sends the queue attachment's uid unchanged to the message view's clickConsumer
 * through a Single.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import cn.com.bralavan.hayo.common.widget.SafeClickListener;

import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;

class RoomQueueUidClickListener extends SafeClickListener {
    final MessageView.MessageAdapter holder;
    final RoomQueueMsgAttachment attachment;

    RoomQueueUidClickListener(MessageView.MessageAdapter holder, RoomQueueMsgAttachment attachment) {
        this.holder = holder;
        this.attachment = attachment;
    }

    @Override
    public void onClick(@NonNull View v) {
        if (holder.messageView.clickConsumer != null) {
            // TextUtils.isEmpty rejects both a null and an empty uid, which also keeps Single.just
            // from receiving null; without a consumer the click is dropped.
            if (!TextUtils.isEmpty(attachment.uid)) {
                io.reactivex.Single.just(attachment.uid)
                     .subscribe(holder.messageView.clickConsumer);
            }
        }
    }
}
