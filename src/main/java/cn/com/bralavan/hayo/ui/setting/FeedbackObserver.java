/*
 * Single observer that reports the result of a FeedbackActivity commit back to that activity: any
 * success string triggers onCommitSuccess, and on error only the throwable's message is passed to
 * showCommitError.
 */
package cn.com.bralavan.hayo.ui.setting;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class FeedbackObserver implements SingleObserver<String> {

    final FeedbackActivity activity;

    FeedbackObserver(FeedbackActivity context) {
        this.activity=context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(String s) {
        this.activity.onCommitSuccess();
    }

    @Override
    public void onError(Throwable t) {
        this.activity.showCommitError(t.getMessage());
    }
}
