/*
 * On click, passes the attachment's handleUid as a string to the message view's clickConsumer
 * through a one-item Single; if no consumer is set, the click does nothing.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.support.annotation.NonNull;
import android.view.View;

import cn.com.bralavan.hayo.common.widget.SafeClickListener;

import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;

class HandleUidClickListener extends SafeClickListener{
    final MessageView.MessageAdapter holder;
    final RoomQueueMsgAttachment attachment;

    HandleUidClickListener(MessageView.MessageAdapter holder, RoomQueueMsgAttachment attachment) {
        this.holder = holder;
        this.attachment = attachment;
    }

    @Override
    public void onClick(@NonNull View v) {
        if (holder.messageView.clickConsumer != null) {
            // Concatenating with "" turns the uid into text, for example 1234 becomes "1234".
            io.reactivex.Single.just("" + attachment.handleUid)
                    .subscribe(holder.messageView.clickConsumer);
        }
    }

}
