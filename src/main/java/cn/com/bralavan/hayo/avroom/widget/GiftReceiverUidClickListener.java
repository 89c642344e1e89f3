/*
 * On a click, sends the gift receiver's uid, turned into text by concatenating an empty string, to
 * the message view's clickConsumer through a Single.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.support.annotation.NonNull;
import android.view.View;

import cn.com.bralavan.hayo.common.widget.SafeClickListener;

import com.dratavan.xchat_android_core.gift.bean.GiftReceiver;

class GiftReceiverUidClickListener extends SafeClickListener {
    final MessageView.MessageAdapter holder;
    final GiftReceiver receiver;

    GiftReceiverUidClickListener(MessageView.MessageAdapter holder, GiftReceiver receiver) {
        this.holder = holder;
        this.receiver = receiver;
    }

    @Override
    public void onClick(@NonNull View v) {
        // Without a consumer the click is dropped; otherwise the text reaches the consumer
        // synchronously, on the thread handling the click.
        if (holder.messageView.clickConsumer != null) {
            io.reactivex.Single.just(receiver.getUid() + "")
                 .subscribe(holder.messageView.clickConsumer);
        }
    }
}
