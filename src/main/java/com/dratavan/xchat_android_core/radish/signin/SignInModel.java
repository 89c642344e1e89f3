/*
 * Wraps the sign-in HTTP endpoints as RxJava Singles and adds the current uid from AuthModel
 * wherever an endpoint takes one. Seven methods unwrap the ServiceResult envelope through
 * RxHelper.handleCommon. The others flatMap the envelope themselves: they reject null data, map
 * success to a Boolean, or reshape the payload, and then apply RxHelper's exception and scheduler
 * transformers. getSignSummary prepares the weekly list for display by naming each day, giving it
 * a STATE_* value and appending a big-gift entry. A successful sign() posts SignInSuccessEvent,
 * while signShare subscribes itself and only logs the outcome.
 */
package com.dratavan.xchat_android_core.radish.signin;

import android.util.Log;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.radish.event.SignInSuccessEvent;
import com.dratavan.xchat_android_core.radish.signin.bean.DrawNoticeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.PrizeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.PrizeItemData;
import com.dratavan.xchat_android_core.radish.signin.bean.ReceiveTotalRewardInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.Reward;
import com.dratavan.xchat_android_core.radish.signin.bean.RewardNoticeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDetailInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDrawInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignSummary;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.api.ApiFactory;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SignInModel extends BaseModel implements ISignInModel {
    /**
     * Indexed by weekIndex - 1, so week index 1 gives "Mon." and 3 gives dayList[2], "Wed.".
     */
    public String[] dayList = {"Mon.", "Tue.", "Wed.", "Thur.", "Fri.", "Sat.", "Sun."};
    public static final String SIGN_IN_DATE = "signInDate";

    /**
     * getSignSummary sets these on each week entry. The two "today" values are also reused for the
     * appended big-gift entry.
     */
    public static final int STATE_NORMAL = 0;       // 未到的普通签到项
    public static final int STATE_SIGNED = 1;       // 已签的普通签到项
    public static final int STATE_NOT_SIGN = 2;     // 未签的普通签到项
    public static final int STATE_NOT_SIGN_TODAY = 3; // 未签的今天项
    public static final int STATE_SIGNED_TODAY = 4;   // 已签的今天项

    /**
     * Values for the shareType argument of getShareImage.
     */
    public final static int SHARE_TYPE_NORMAL = 1;
    public final static int SHARE_TYPE_REWARD = 2;
    public final static int SHARE_TYPE_DRAW_GOLD = 3;

    private final SignInModel.Api api;

    /**
     * The constructor is public, so each instance creates its own API object.
     */
    public SignInModel() {
        api = ApiFactory.create(Api.class);
    }

    /**
     * 签到
     */
    @Override
    public Single<SignInfo> sign() {
        // Sends the session ticket along with the uid. SignInSuccessEvent is posted only after a
        // successful unwrap.
        return api.sign(AuthModel.get().getCurrentUid(), AuthModel.get().getTicket()).compose(RxHelper.handleCommon())
                .doOnSuccess(data -> EventBus.getDefault().post(new SignInSuccessEvent()));
    }

    /**
     * 签到提醒
     */
    @Override
    public Single<Boolean> signRemind() {
        // Turns the envelope into its success flag, so a rejection by the server arrives as false
        // rather than as an error.
        return api.signRemind(AuthModel.get().getCurrentUid()).flatMap(new Function<ServiceResult<Object>, SingleSource<? extends Boolean>>() {
            @Override
            public SingleSource<? extends Boolean> apply(ServiceResult<Object> objectServiceResult) throws Exception {
                return Single.just(objectServiceResult.isSuccess());
            }
        }).compose(RxHelper.handleSchAndExce());
    }

    @Override
    public void signShare() {
        // Sends the request itself and only logs the result. The error consumer in subscribe keeps
        // a failure from reaching RxJava's missing-handler path, and that case is logged as
        // "Error" as well.
        api.signShare(AuthModel.get().getCurrentUid()).flatMap(new Function<ServiceResult<Object>, SingleSource<?>>() {
            @Override
            public SingleSource<?> apply(ServiceResult<Object> objectServiceResult) throws Exception {
                if (objectServiceResult.isSuccess()) {
                    Log.i("分享统计接口","ok");
                }else {
                    Log.i("分享统计接口","Error");
                }
                // Passes the envelope on unchanged; it is not used after the log.
                return Single.just(objectServiceResult);
            }
        }).compose(RxHelper.handleSchAndExce()).subscribe(o -> {
        }, e -> Log.i("分享统计接口", "Error"));
    }

    /**
     * 获取签到汇总
     */
    @Override
    public Single<SignSummary> getSignSummary() {
        // The raw ServiceResult type is used here, so the payload is cast to SignSummary by hand.
        return api.getSignSummary(AuthModel.get().getCurrentUid())
                .flatMap(new Function<ServiceResult, SingleSource<? extends SignSummary>>() {
                    @Override
                    public SingleSource<? extends SignSummary> apply(ServiceResult signSummaryServiceResult) throws Exception {
                        SignSummary signSummary = (SignSummary) signSummaryServiceResult.getData();
                        if (signSummary == null) {
                            // A missing payload becomes an error that carries the server's
                            // message.
                            return Single.error(new Throwable(signSummaryServiceResult.getMessage()));
                        }

                        // 周签签到状态处理
                        for (int i = 0; i < signSummary.getWeek().size(); i++) {
                            // Each week entry is changed in place on the response object.
                            SignInfo model = signSummary.getWeek().get(i);

                            // Only weekIndex values 1 to 7 get a label. A value of 0 would read
                            // index -1, so the day is left as received.
                            if (model.getWeekIndex()-1>=0&&model.getWeekIndex()-1<dayList.length){
                                model.setDay(dayList[model.getWeekIndex()-1]);
                            }

                            // Example with today's index at 3: entry 3 signed becomes
                            // STATE_SIGNED_TODAY; entry 1 unsigned becomes STATE_NOT_SIGN; entry 5
                            // becomes STATE_NORMAL whatever its flag.
                            if (signSummary.getTodayWeekIndex() == model.getWeekIndex()) {
                                model.setState(model.isSignFlag() ? STATE_SIGNED_TODAY : STATE_NOT_SIGN_TODAY);
                            } else {
                                if (model.getWeekIndex() < signSummary.getTodayWeekIndex()) {
                                    model.setState(model.isSignFlag() ? STATE_SIGNED : STATE_NOT_SIGN);
                                } else {
                                    model.setState(STATE_NORMAL);
                                }
                            }
                        }

                        // 大礼特殊处理,在周签的数据集合里面新增一个大礼的item
                        SignInfo bigGift = new SignInfo();
                        // Marks the extra entry so it can be told apart from the day entries; it
                        // gets no weekIndex or day label.
                        bigGift.setBig(true);

                        // surprisedStatus 1 maps to the unsigned-today state and 2 to the
                        // signed-today state; any other value gives STATE_NORMAL.
                        if (signSummary.getSurprisedStatus() == 1) {
                            bigGift.setState(STATE_NOT_SIGN_TODAY);
                        } else if (signSummary.getSurprisedStatus() == 2) {
                            bigGift.setState(STATE_SIGNED_TODAY);
                        } else {
                            bigGift.setState(STATE_NORMAL);
                        }
                        // Appended last, so seven day entries become eight items with the gift at
                        // the end.
                        signSummary.getWeek().add(bigGift);
                        Log.d("SignIn", "getSignSummary: ");
                        // After the flatMap, exceptions are handled first and schedulers applied
                        // second.
                        return Single.just(signSummary);
                    }
                })
                .compose(RxHelper.handleException())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * 签到详情
     *
     * @return {@link SignDetailInfo}
     */
    @Override
    public Single<SignDetailInfo> signDetail() {
        // The result type narrows from ServiceResult<SignDetailInfo> to SignDetailInfo, so
        // handleCommon yields the payload. signDraw, receiveTotalReward and the notice lists below
        // use the same pattern.
        return api.signDetail(AuthModel.get().getCurrentUid()).compose(RxHelper.handleCommon());
    }


    /**
     * 签到抽奖
     *
     * @return {@link SignDrawInfo}
     */

    @Override
    public Single<SignDrawInfo> signDraw() {
        return api.signDraw(AuthModel.get().getCurrentUid()).compose(RxHelper.handleCommon());
    }


    /**
     * 领取累计奖励
     */
    @Override
    public Single<ReceiveTotalRewardInfo> receiveTotalReward(long configId) {
        // configId is passed straight through as a query parameter to pick which accumulated
        // reward to claim.
        return api.receiveTotalReward(AuthModel.get().getCurrentUid(), configId).compose(RxHelper.handleCommon());
    }


    /**
     * 获取累计红包明细滚动数据
     */
    @Override
    public Single<List<RewardNoticeInfo>> getRewardTotalNotice() {
        return api.getRewardTotalNotice(AuthModel.get().getCurrentUid()).compose(RxHelper.handleCommon());
    }


    /**
     * 获取今日红包滚动数据
     */
    @Override
    public Single<List<RewardNoticeInfo>> getRewardTodayNotice() {
        return api.getRewardTodayNotice(AuthModel.get().getCurrentUid()).compose(RxHelper.handleCommon());
    }


    /**
     * 获取抽奖明细滚动数据
     */
    @Override
    public Single<List<DrawNoticeInfo>> drawNotice() {
        // The request carries no uid, so the same list comes back whatever the current user.
        return api.drawNotice().compose(RxHelper.handleCommon());
    }


    /**
     * 获取大礼列表
     */
    @Override
    public Single<List<Reward>> getBigPrizeList() {
        // Logs the whole envelope and turns a null payload into an error carrying the server
        // message. An empty list still succeeds.
        return api.getBigPrizeList().flatMap(new Function<ServiceResult<List<Reward>>, SingleSource<? extends List<Reward>>>() {
            @Override
            public SingleSource<? extends List<Reward>> apply(ServiceResult<List<Reward>> listServiceResult) throws Exception {
                Log.d("SignIn", "getBigPrizeList: " + listServiceResult.toString());
                if (listServiceResult.getData() == null) {
                    return Single.error(new Throwable(listServiceResult.getMessage()));
                }
                return Single.just(listServiceResult.getData());
            }
        }).compose(RxHelper.handleException()).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<List<Reward>> getDailyPrizeList() {
        // The same handling as getBigPrizeList, against the daily prize endpoint.
        return api.getDailyPrizeList().flatMap(new Function<ServiceResult<List<Reward>>, SingleSource<? extends List<Reward>>>() {
            @Override
            public SingleSource<? extends List<Reward>> apply(ServiceResult<List<Reward>> listServiceResult) throws Exception {
                Log.d("SignIn", "getDailyPrizeList: " + listServiceResult.toString());
                if (listServiceResult.getData() == null) {
                    return Single.error(new Throwable(listServiceResult.getMessage()));
                }
                return Single.just(listServiceResult.getData());
            }
        }).compose(RxHelper.handleException()).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<SignInfo> insertSignDay(int signDay) {
        return null;
    }


    /**
     * 每日签到
     */
    @Override
    public Single<PrizeInfo> dailySign() {
        // Emits only the first PrizeInfo of prizeItemList. An empty list makes get(0) throw, and
        // flatMap passes that on as an error.
        return api.dailySign(AuthModel.get().getCurrentUid()).flatMap(new Function<ServiceResult<PrizeItemData>, SingleSource<? extends PrizeInfo>>() {
            @Override
            public SingleSource<? extends PrizeInfo> apply(ServiceResult<PrizeItemData> serverResult) throws Exception {
                Log.d("SignIn", "dailySign: " + serverResult.toString());
                if (serverResult.getData() == null) {
                    return Single.error(new Throwable(serverResult.getMessage()));
                }
                return Single.just(serverResult.getData().getPrizeItemList().get(0));
            }
        }).compose(RxHelper.handleException()).compose(RxHelper.handleSchedulers());
    }

    /**
     * 每周签到
     */
    @Override
    public Single<PrizeInfo> weeklySign() {
        // The weekly counterpart of dailySign(). It posts to the weekly draw path and keeps the
        // same first-item rule.
        return api.weeklySign(AuthModel.get().getCurrentUid()).flatMap(new Function<ServiceResult<PrizeItemData>, SingleSource<? extends PrizeInfo>>() {
            @Override
            public SingleSource<? extends PrizeInfo> apply(ServiceResult<PrizeItemData> serverResult) throws Exception {
                Log.d("SignIn", "weeklySign: " + serverResult.toString());
                if (serverResult.getData() == null) {
                    return Single.error(new Throwable(serverResult.getMessage()));
                }
                return Single.just(serverResult.getData().getPrizeItemList().get(0));
            }
        }).compose(RxHelper.handleException()).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<PrizeInfo> dailySign(int weekIndex) {
        // Hits the same path as dailySign() and adds weekIndex to the query.
        return api.dailySign(AuthModel.get().getCurrentUid(), weekIndex).flatMap(new Function<ServiceResult<PrizeItemData>, SingleSource<? extends PrizeInfo>>() {
            @Override
            public SingleSource<? extends PrizeInfo> apply(ServiceResult<PrizeItemData> serverResult) throws Exception {
                Log.d("SignIn", "dailySign: " + serverResult.toString());
                if (serverResult.getData() == null) {
                    return Single.error(new Throwable(serverResult.getMessage()));
                }
                return Single.just(serverResult.getData().getPrizeItemList().get(0));
            }
        }).compose(RxHelper.handleException()).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> getShareImage(int shareType, String day, String reward) {
        // day and reward are sent as query strings together with the chosen shareType.
        return api.getShareImage(AuthModel.get().getCurrentUid(), shareType, day, reward)
                .flatMap(new Function<ServiceResult<String>, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(ServiceResult<String> stringServiceResult) throws Exception {
                        // Decides by the success flag alone. Single.just rejects null, so a
                        // success without data still ends in an error.
                        if (stringServiceResult.isSuccess()) {
                            return Single.just(stringServiceResult.getData());
                        } else {
                            // A failed response is replaced by a localized resource string, and
                            // the server's own message is dropped.
                            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.share_link_get_error)));
                        }
                    }
                })
                .compose(RxHelper.handleSchAndExce());
    }

    /**
     * Every parameter, including those on POST calls, is sent as a URL query parameter and not in
     * a body.
     */
    interface Api {
        /**
         * 签到
         */
        @POST("/sign/sign")
        Single<ServiceResult<SignInfo>> sign(
                @Query("uid") long uid,
                @Query("ticket") String ticket
        );

        /**
         * 签到提醒
         */
        @POST("/sign/remind")
        Single<ServiceResult<Object>> signRemind(
                @Query("operUid") long operUid
        );

        /**
         * 调用分享统计
         */
        @POST("/sign/signShare")
        Single<ServiceResult<Object>> signShare(
                @Query("uid") long operUid
        );

        /**
         * 签到汇总
         */
        @GET("/daily/sign/summary")
        Single<ServiceResult<SignSummary>> getSignSummary(
                @Query("uid") long uid
        );

        /**
         * 签到详情
         *
         * @return {@link SignDetailInfo}
         */
        @POST("/sign/signDetail")
        Single<ServiceResult<SignDetailInfo>> signDetail(@Query("uid") long uid);

        /**
         * 签到抽奖
         *
         * @return {@link SignDrawInfo}
         */
        @POST("/sign/draw")
        Single<ServiceResult<SignDrawInfo>> signDraw(@Query("uid") long uid);

        /**
         * 领取累计奖励
         */
        @POST("/sign/receiveTotalReward")
        Single<ServiceResult<ReceiveTotalRewardInfo>> receiveTotalReward(@Query("uid") long uid, @Query("configId") long configId);


        /**
         * 获取累计红包明细滚动数据
         */
        @POST("/sign/rewardTotalNotice")
        Single<ServiceResult<List<RewardNoticeInfo>>> getRewardTotalNotice(@Query("uid") long uid);

        /**
         * 获取今日红包滚动数据
         */
        @POST("/sign/rewardTodayNotice")
        Single<ServiceResult<List<RewardNoticeInfo>>> getRewardTodayNotice(@Query("uid") long uid);

        /**
         * 获取抽奖明细滚动数据
         */
        @POST("/sign/drawNotice")
        Single<ServiceResult<List<DrawNoticeInfo>>> drawNotice();

        /**
         * 获取大礼列表
         */
        @GET("/sign/draw/weekly/prizes")
        Single<ServiceResult<List<Reward>>> getBigPrizeList();

        /**
         * 获取每日礼物列表
         */
        @GET("/sign/draw/daily/prizes")
        Single<ServiceResult<List<Reward>>> getDailyPrizeList();

        /**
         * 插入签到日期数据
         */
        @GET("/sign/insertSignRecord")
        Single<ServiceResult<SignInfo>> insertSignRecord(@Query("uid") long uid, @Query("signDay") int signDay);

        /**
         * 每日签到
         */
        @POST("/sign/draw/daily")
        Single<ServiceResult<PrizeItemData>> dailySign(@Query("uid") long uid);

        /**
         * 每周签到
         */
        @POST("/sign/draw/weekly")
        Single<ServiceResult<PrizeItemData>> weeklySign(@Query("uid") long uid);

        /**
         * An overload of dailySign(long) with the same path; Retrofit tells them apart by their
         * parameters.
         */
        @POST("/sign/draw/daily")
        Single<ServiceResult<PrizeItemData>> dailySign(@Query("uid") long uid, @Query("weekIndex") int weekIndex);

        /**
         * 获取分享图片
         */
        @GET("/sign/getShareImage")
        Single<ServiceResult<String>> getShareImage(
                @Query("uid") long uid,
                @Query("shareType") int shareType,
                @Query("day") String day,
                @Query("reward") String reward
        );
    }
}
