/*
 * Shows the message of a failed stream's Throwable as a toast on the verify-phone activity,
 * passing the message through unchanged.
 */
package cn.com.bralavan.hayo.ui.setting;

import io.reactivex.functions.Consumer;

class ErrorToastConsumer implements Consumer<Throwable> {
    final VerifyPhoneActivity activity;

    ErrorToastConsumer(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this.activity.toast(throwable.getMessage());
    }
}
