/*
 * Declares the sign-in operations on the current user: check-in, reminder, share counting, summary
 * and detail, lucky draws, reward claims, scrolling notice lists, prize lists and share images.
 * Every method except signShare returns an RxJava Single.
 */
package com.dratavan.xchat_android_core.radish.signin;

import com.dratavan.xchat_android_core.radish.signin.bean.DrawNoticeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.PrizeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.ReceiveTotalRewardInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.Reward;
import com.dratavan.xchat_android_core.radish.signin.bean.RewardNoticeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDetailInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDrawInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignSummary;

import io.reactivex.Single;

import java.util.List;

public interface ISignInModel {
    /**
     * 签到
     */
    Single<SignInfo> sign();
    /**
     * 签到提醒
     */
    Single<Boolean> signRemind();
    /**
     * 打卡时分享
     */
    void signShare();
    /**
     * 获取签到汇总
     */
    Single<SignSummary> getSignSummary();

    /**
     * 签到详情
     *
     * @return {@link SignDetailInfo}
     */
    Single<SignDetailInfo> signDetail();

    /**
     * 签到抽奖
     *
     * @return {@link SignDrawInfo}
     */
    Single<SignDrawInfo> signDraw();

    /**
     * 领取累计奖励
     */
    Single<ReceiveTotalRewardInfo> receiveTotalReward(long configId);

    /**
     * 获取红包明细滚动数据
     */
    Single<List<RewardNoticeInfo>> getRewardTotalNotice();

    /**
     * 获取今日红包滚动数据
     */
    Single<List<RewardNoticeInfo>> getRewardTodayNotice();

    /**
     * 获取抽奖明细滚动数据
     */
    Single<List<DrawNoticeInfo>> drawNotice();

    /**
     * 获取超级大礼列表
     */
    Single<List<Reward>> getBigPrizeList();

    /**
     * 获取签到每日礼物列表
     */
    Single<List<Reward>> getDailyPrizeList();


    Single<SignInfo> insertSignDay(int signDay);

    /**
     * 每日签到
     */
    Single<PrizeInfo> dailySign();

    /**
     * 每周签到
     */
    Single<PrizeInfo> weeklySign();

    /**
     * The same daily draw as dailySign(), but it also sends the weekIndex of the day being drawn.
     */
    Single<PrizeInfo> dailySign(int weekIndex);

    /**
     * 获取分享图片
     */

    Single<String> getShareImage(int shareType, String day, String reward);
}
