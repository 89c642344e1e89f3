/*
 * Shows a loading progress dialog on the verify-phone activity when the stream passes its
 * subscription Disposable here. The Disposable itself is ignored.
 */
package cn.com.bralavan.hayo.ui.setting;

import cn.com.bralavan.hayo.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class ShowLoadingConsumer implements Consumer<Disposable> {
    final VerifyPhoneActivity activity;

    ShowLoadingConsumer(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        this.activity.getDialogManager().showProgressWithText(this.activity, this.activity.getString(R.string.loading));
    }
}
