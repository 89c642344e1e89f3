/*
 * RxJava consumer that opens a new GuessGameParticipantDialog for each GuessGamePkMsg it receives,
 * using the game fragment's context, so every emitted message shows its own dialog.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.avroom.guessgame.GuessGameParticipantDialog;

import com.dratavan.xchat_android_core.guessgame.bean.GuessGamePkMsg;

import io.reactivex.functions.Consumer;

class GuessGamePkDialogConsumer implements Consumer<GuessGamePkMsg> {
    final AvRoomGameFragment fragment;

    GuessGamePkDialogConsumer(AvRoomGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(GuessGamePkMsg guessGamePkMsg) throws Exception {
        new GuessGameParticipantDialog(this.fragment.mContext, guessGamePkMsg).show();
    }
}
