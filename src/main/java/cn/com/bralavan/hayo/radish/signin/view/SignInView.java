/*
 * Callbacks the sign-in screen implements for SignInPresenter's observers, grouped as one success
 * method and one error method per request. Each observer calls the success method from onSuccess
 * and the error method from onErrorMsg, and only while the presenter holds a view.
 */
package cn.com.bralavan.hayo.radish.signin.view;

import com.dratavan.xchat_android_core.radish.signin.bean.DrawNoticeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.ReceiveTotalRewardInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.RewardNoticeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDetailInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDrawInfo;

import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

public interface SignInView extends MvpView {

    void showDrawNotice(List<DrawNoticeInfo> notices);

    void onDrawNoticeError(String message);

    void showRewardTodayNotice(List<RewardNoticeInfo> notices);

    void onRewardTodayError(String message);

    void showRewardTotalNotice(List<RewardNoticeInfo> notices);

    void onRewardTotalError(String message);

    void showSignDetail(SignDetailInfo info);

    void onSignDetailError(String msg);

    void showSignDraw(SignDrawInfo info);

    void onSignDrawError(String msg);

    /**
     * Receives only the gold amount taken from SignInfo, not the whole reply.
     */
    void showSignGoldNum(long goldNum);

    void onSignError(String msg);

    /**
     * Takes no argument, because the Boolean returned by the remind request is not passed on.
     */
    void onSignRemindSuccess();

    void onSignRemindError(String msg);

    void showShareImage(String shareUrl);

    void onShareImageError(String msg);

    void showReceiveTotalReward(ReceiveTotalRewardInfo info);

    void onReceiveTotalRewardError(String msg);
}
