/*
 * Routes the list returned for loadRewardTodayNotice to showRewardTodayNotice, or the failure text
 * to onRewardTodayError. It shares the RewardNoticeInfo element type with
 * RewardTotalNoticeObserver, so the observer chosen at subscribe time is what keeps today's list
 * and the total list apart.
 */
package cn.com.bralavan.hayo.radish.signin.presenter;

import com.dratavan.xchat_android_core.radish.signin.bean.RewardNoticeInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

import java.util.List;

class RewardTodayNoticeObserver extends BeanObserver<List<RewardNoticeInfo>> {
    final SignInPresenter presenter;

    RewardTodayNoticeObserver(SignInPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<RewardNoticeInfo> rewardNoticeInfos) {
        if (presenter.mMvpView != null) {
            presenter.mMvpView.showRewardTodayNotice(rewardNoticeInfos);
        }
    }

    @Override
    public void onErrorMsg(String msg) {
        if (presenter.mMvpView != null) {
            presenter.mMvpView.onRewardTodayError(msg);
        }
    }
}
