/*
 * Sends the target uid of a received magic item, as text, to the MessageView click consumer
 * whenever the view is tapped and a consumer is registered.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.support.annotation.NonNull;
import android.view.View;

import cn.com.bralavan.hayo.common.widget.SafeClickListener;

import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;

import io.reactivex.Single;

class MagicReceivedInfoClickListener extends SafeClickListener {
    final MessageView.MessageAdapter owner;
    final MagicReceivedInfo receivedInfo;

    MagicReceivedInfoClickListener(MessageView.MessageAdapter owner, MagicReceivedInfo receivedInfo) {
        this.owner = owner;
        this.receivedInfo = receivedInfo;
    }

    @Override
    public void onClick(@NonNull View v) {
        if (owner.messageView.clickConsumer != null) {
            // Appending an empty string makes the uid a non-null String before it reaches the
            // consumer.
            Single.just(receivedInfo.getTargetUid() + "").subscribe(owner.messageView.clickConsumer);
        }
    }
}
