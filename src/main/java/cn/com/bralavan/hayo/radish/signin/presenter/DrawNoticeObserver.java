/*
 * Receives the result of SignInPresenter.loadDrawNotice. The DrawNoticeInfo list goes to the
 * view's showDrawNotice, and a failure message goes to onDrawNoticeError. Each callback first
 * checks the presenter's mMvpView and does nothing when it is null.
 */
package cn.com.bralavan.hayo.radish.signin.presenter;

import com.dratavan.xchat_android_core.radish.signin.bean.DrawNoticeInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

import java.util.List;

class DrawNoticeObserver extends BeanObserver<List<DrawNoticeInfo>> {
    final SignInPresenter presenter;

    DrawNoticeObserver(SignInPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<DrawNoticeInfo> drawNoticeInfos) {
        if (presenter.mMvpView != null) {
            presenter.mMvpView.showDrawNotice(drawNoticeInfos);
        }
    }

    @Override
    public void onErrorMsg(String msg) {
        if (presenter.mMvpView != null) {
            presenter.mMvpView.onDrawNoticeError(msg);
        }
    }
}
