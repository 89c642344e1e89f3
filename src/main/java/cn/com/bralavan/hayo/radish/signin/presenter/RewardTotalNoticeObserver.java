/*
 * Counterpart of RewardTodayNoticeObserver for the total-reward list. The list from
 * loadRewardTotalNotice goes to showRewardTotalNotice, and a failure message goes to
 * onRewardTotalError. Both are skipped whenever the presenter's mMvpView is null at delivery time.
 */
package cn.com.bralavan.hayo.radish.signin.presenter;

import com.dratavan.xchat_android_core.radish.signin.bean.RewardNoticeInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

import java.util.List;

class RewardTotalNoticeObserver extends BeanObserver<List<RewardNoticeInfo>> {
    final SignInPresenter presenter;

    RewardTotalNoticeObserver(SignInPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<RewardNoticeInfo> rewardNoticeInfos) {
        if (presenter.mMvpView != null) {
            presenter.mMvpView.showRewardTotalNotice(rewardNoticeInfos);
        }
    }

    @Override
    public void onErrorMsg(String msg) {
        if (presenter.mMvpView != null) {
            presenter.mMvpView.onRewardTotalError(msg);
        }
    }
}
