package cn.com.bralavan.hayo.ui.widget;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * The blacklist check failed: the block button keeps its state; the failure is logged.
 */
class BlockCheckErrorConsumer implements Consumer<Throwable> {
    final UserInfoCardDialog dialog;

    BlockCheckErrorConsumer(UserInfoCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Throwable throwable) {
        Log.w("UserInfoCardDialog", "blacklist check failed", throwable);
    }
}
