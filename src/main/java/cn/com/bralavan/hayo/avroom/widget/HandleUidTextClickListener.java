/*
 * Handles a click by sending the queue attachment's handleUid, converted to text, to the message
 * view's clickConsumer through a Single.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import cn.com.bralavan.hayo.common.widget.SafeClickListener;

import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;

class HandleUidTextClickListener extends SafeClickListener {
    final MessageView.MessageAdapter holder;
    final RoomQueueMsgAttachment attachment;

    HandleUidTextClickListener(MessageView.MessageAdapter holder, RoomQueueMsgAttachment attachment) {
        this.holder = holder;
        this.attachment = attachment;
    }

    @Override
    public void onClick(@NonNull View v) {
        if (holder.messageView.clickConsumer != null) {
            // Nothing is sent unless a consumer is set and uid is non-null and non-empty. The test
            // is on uid, but the emitted value is handleUid + "", delivered synchronously.
            if (!TextUtils.isEmpty(attachment.uid)) {
                io.reactivex.Single.just(attachment.handleUid + "")
                     .subscribe(holder.messageView.clickConsumer);
            }
        }
    }
}
