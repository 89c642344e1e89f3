/*
 * Observes a single string response for MainActivity. On success it loads the sign-in detail
 * through the presenter. On failure it sends the user to the login screen and shows the error
 * message as a toast.
 */
package cn.com.bralavan.hayo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class MainSubscriber implements SingleObserver<String> {
    final MainActivity activity;

    MainSubscriber(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(String jsonResp) {
        // If there is no presenter, success does nothing.
        if (activity.getMvpPresenter() != null) {
            activity.getMvpPresenter().loadSignInDetail();
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.goToLogin();
        activity.toast(e.getMessage());
    }
}
