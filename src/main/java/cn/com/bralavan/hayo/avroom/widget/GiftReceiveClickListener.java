/*
 * Turns a tap on a gift line into the gift target's uid as text and hands it to the owning
 * MessageView's click consumer, if one is registered.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.support.annotation.NonNull;
import android.view.View;

import cn.com.bralavan.hayo.common.widget.SafeClickListener;

import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;

import io.reactivex.Single;

class GiftReceiveClickListener extends SafeClickListener {
    final MessageView.MessageAdapter owner;
    final GiftReceiveInfo receiveInfo;

    GiftReceiveClickListener(MessageView.MessageAdapter owner, GiftReceiveInfo receiveInfo) {
        this.owner = owner;
        this.receiveInfo = receiveInfo;
    }

    @Override
    public void onClick(@NonNull View v) {
        if (owner.messageView.clickConsumer != null) {
            // Appending an empty string turns the uid into its text form, so the consumer always
            // gets a non-null String.
            Single.just(receiveInfo.getTargetUid() + "").subscribe(owner.messageView.clickConsumer);
        }
    }
}
