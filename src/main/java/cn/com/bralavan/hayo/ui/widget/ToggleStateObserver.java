package cn.com.bralavan.hayo.ui.widget;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Result of following the card's user: the follow button turns to "followed". A failure leaves
 * it as it was.
 */
class ToggleStateObserver implements SingleObserver<String> {
    final UserInfoCardDialog dialog;

    ToggleStateObserver(UserInfoCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (dialog.disposables != null) {
            dialog.disposables.add(d);
        }
    }

    @Override
    public void onSuccess(String result) {
        dialog.onFollowResult(true);
    }

    @Override
    public void onError(Throwable e) {
        dialog.onFollowResult(false);
    }
}
