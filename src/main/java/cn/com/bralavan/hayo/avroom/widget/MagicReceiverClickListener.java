/*
 * Converts the uid of a magic receiver to text and passes it to the owning MessageView's click
 * consumer on tap, ignoring taps when no consumer is set.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.support.annotation.NonNull;
import android.view.View;

import cn.com.bralavan.hayo.common.widget.SafeClickListener;

import com.dratavan.xchat_android_core.magic.bean.MagicReceiver;

import io.reactivex.Single;

class MagicReceiverClickListener extends SafeClickListener {
    final MessageView.MessageAdapter owner;
    final MagicReceiver magicReceiver;

    MagicReceiverClickListener(MessageView.MessageAdapter owner, MagicReceiver magicReceiver) {
        this.owner = owner;
        this.magicReceiver = magicReceiver;
    }

    @Override
    public void onClick(@NonNull View v) {
        if (owner.messageView.clickConsumer != null) {
            // The concatenation yields a non-null String, which is what the consumer receives.
            Single.just(magicReceiver.getUid() + "").subscribe(owner.messageView.clickConsumer);
        }
    }
}
