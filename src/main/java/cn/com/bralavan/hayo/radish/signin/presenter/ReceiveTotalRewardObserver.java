/*
 * Delivers the outcome of SignInPresenter.receiveTotalReward to the view. A ReceiveTotalRewardInfo
 * goes to showReceiveTotalReward and a failure message goes to onReceiveTotalRewardError. Both
 * paths check the presenter's mMvpView first, so a result that arrives while it is null is
 * dropped.
 */
package cn.com.bralavan.hayo.radish.signin.presenter;

import com.dratavan.xchat_android_core.radish.signin.bean.ReceiveTotalRewardInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class ReceiveTotalRewardObserver extends BeanObserver<ReceiveTotalRewardInfo> {
    final SignInPresenter presenter;

    ReceiveTotalRewardObserver(SignInPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ReceiveTotalRewardInfo info) {
        if (presenter.mMvpView != null) {
            presenter.mMvpView.showReceiveTotalReward(info);
        }
    }

    @Override
    public void onErrorMsg(String msg) {
        if (presenter.mMvpView != null) {
            presenter.mMvpView.onReceiveTotalRewardError(msg);
        }
    }
}
