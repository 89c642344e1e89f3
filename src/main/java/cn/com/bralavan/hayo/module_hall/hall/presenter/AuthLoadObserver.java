/*
 * Delivers the manager permission list that AuthSettingPresenter.loadAuths requests to the
 * HallAuthView. If the request fails, the error message goes to showAuthError while a view is
 * still attached.
 */
package cn.com.bralavan.hayo.module_hall.hall.presenter;

import com.dratavan.xchat_android_core.module_hall.hall.bean.AuthInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class AuthLoadObserver implements SingleObserver<List<AuthInfo>> {
    final AuthSettingPresenter presenter;

    AuthLoadObserver(AuthSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(List<AuthInfo> auths) {
        // The list is passed through unfiltered, unlike GroupMemberAuthObserver, which keeps only
        // owned entries with handleable codes.
        this.presenter.getMvpView().showAuthList(auths);
    }

    @Override
    public void onError(Throwable e) {
        if(this.presenter.getMvpView() == null) {
            return;
        } else {
            this.presenter.getMvpView().showAuthError(e.getMessage());
        }
    }
}
