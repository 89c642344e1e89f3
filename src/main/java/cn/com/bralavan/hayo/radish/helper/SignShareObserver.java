/*
 * Last step of the share chain. It closes the loading dialog opened in shareSignIn on either
 * outcome, and on success also calls SignInModel.signShare.
 */
package cn.com.bralavan.hayo.radish.helper;

import com.dratavan.xchat_android_core.radish.signin.SignInModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class SignShareObserver implements SingleObserver<String> {
    final PrizeAnimUiHelper helper;

    SignShareObserver(PrizeAnimUiHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(String s) {
        helper.loadingDialog.dismissDialog();
        new SignInModel().signShare();
    }

    @Override
    public void onError(Throwable e) {
        helper.loadingDialog.dismissDialog();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
