package cn.com.bralavan.hayo.avroom.guessgame;

import io.reactivex.functions.Consumer;

/**
 * Throwable consumer holding a dialog reference; accept has an empty body, so any error passed in
 * is dropped.
 */
class PkErrorConsumer implements Consumer<Throwable> {

    final GuessGameParticipantDialog dialog;

    PkErrorConsumer(GuessGameParticipantDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {

    }
}
