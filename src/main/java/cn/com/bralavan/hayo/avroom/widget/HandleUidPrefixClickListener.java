/*
 * On a click, sends the queue attachment's handleUid as text to the message view's clickConsumer
 * through a Single.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import cn.com.bralavan.hayo.common.widget.SafeClickListener;

import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;

class HandleUidPrefixClickListener extends SafeClickListener {
    final MessageView.MessageAdapter holder;
    final RoomQueueMsgAttachment attachment;

    HandleUidPrefixClickListener(MessageView.MessageAdapter holder, RoomQueueMsgAttachment attachment) {
        this.holder = holder;
        this.attachment = attachment;
    }

    @Override
    public void onClick(@NonNull View v) {
        if (holder.messageView.clickConsumer != null) {
            // Emission needs both a consumer and a uid that is neither null nor empty. The check
            // reads uid, while the value sent is handleUid converted with + "", so both fields
            // matter here.
            if (!TextUtils.isEmpty(attachment.uid)) {
                io.reactivex.Single.just(attachment.handleUid + "")
                     .subscribe(holder.messageView.clickConsumer);
            }
        }
    }
}
