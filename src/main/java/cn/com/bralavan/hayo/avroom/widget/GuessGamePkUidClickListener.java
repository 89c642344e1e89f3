/*
 * Reports the PK uid stored in a guess-game message to the MessageView click consumer on tap,
 * converted to a String and skipped when no consumer is registered.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.support.annotation.NonNull;
import android.view.View;

import cn.com.bralavan.hayo.common.widget.SafeClickListener;

import com.dratavan.xchat_android_core.guessgame.bean.GuessGamePkMsg;

import io.reactivex.Single;

class GuessGamePkUidClickListener extends SafeClickListener {
    final MessageView.MessageAdapter owner;
    final GuessGamePkMsg guessMsg;

    GuessGamePkUidClickListener(MessageView.MessageAdapter owner, GuessGamePkMsg guessMsg) {
        this.owner = owner;
        this.guessMsg = guessMsg;
    }

    @Override
    public void onClick(@NonNull View v) {
        if (owner.messageView.clickConsumer != null) {
            // The conversion happens on each tap, reading the uid from the message at that moment.
            Single.just(String.valueOf(guessMsg.getPkUid())).subscribe(owner.messageView.clickConsumer);
        }
    }
}
