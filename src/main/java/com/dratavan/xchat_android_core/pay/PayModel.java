/*
 * Implements the wallet and payment service over a Retrofit Api. It keeps one cached WalletInfo
 * that wallet queries, gold exchange, redeem codes, charge notifications and local deductions
 * overwrite or mutate. Changes are broadcast two ways: as EventBus events (GetWalletInfoEvent
 * after a query; UpdateWalletInfoEvent after an exchange, a notification or minusGold) and as
 * chat-room RoomEvent 37 carrying the wallet. The constructor registers the instance on EventBus,
 * so a LoginEvent refreshes the wallet and a ChargeCustomNotificationEvent rebuilds it. SMS and
 * verify responses are mapped to a localized success string or to an error carrying the server
 * message.
 */
package com.dratavan.xchat_android_core.pay;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bean.response.result.ChargeListResult;
import com.dratavan.xchat_android_core.bean.response.result.WalletInfoResult;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.pay.bean.ChargeBean;
import com.dratavan.xchat_android_core.pay.bean.GPpayloadInfo;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.ChargeCustomNotificationEvent;
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.NetworkUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description：支付服务
 */
public class PayModel extends BaseModel implements IPayModel {
    public static final int NOT_REAL_NAME_BEFORE_CHARGING = 10108;
    /**
     * Created in the constructor; it is protected so subclasses reach the same endpoints.
     */
    protected Api api;
    /**
     * Shared cache read by getCurrentWalletInfo, getMyLocalWalletInfo, minusGold and
     * decreaseLocalGold; it is null until the first fetch or notification. Some paths replace the
     * object and others mutate it in place, so a reference held elsewhere can go stale after a
     * replacement.
     */
    protected WalletInfo walletInfo;
    /**
     * Values for the Cache-Control header of the wallet query; every call made inside this class
     * passes CACHE_STRATEGY_NO_CACHE.
     */
    public static final String CACHE_STRATEGY_MAX_STALE = "max-stale";
    public static final String CACHE_STRATEGY_NO_CACHE = "no-cache";
    public static final String TAG = "PayModel";


    /**
     * 支付支持的相关服务
     */
    public interface Api {

        @GET("sms/verify/code")
        Single<ServiceResult<String>> verifyCode(@Query("mobile") String mobile,
                                                 @Query("countryCode") String countryCode,
                                                 @Query("code") String code,
                                                 @Query("type") String type);

        /**
         * Two-argument form used by verifyCode(phone, code); no country code or type is sent.
         */
        @GET("sms/verify")
        Single<ServiceResult<String>> verifyCode(@Query("mobile") String mobile, @Query("code") String code);

        /**
         * 机构订单
         */
        @POST("/charge/pay/order")
        Single<ServiceResult<GPpayloadInfo>> requestCharge(
                @Query("uid") String uid,
                @Query("chargeProdId") String chargeProdId,
                @Query("payChannel") String payChannel,
                @Query("clientIp") String clientIp,
                @Query("ticket") String ticket);

        /**
         * 谷歌支付成功，通知服务器后台充值
         */
        @POST("/notify/url/google")
        Single<ServiceResult<String>> verifyGpOrder(
                @Query("uid") String uid,
                @Query("developerPayload") String developerPayload,
                @Query("signedData") String signedData,
                @Query("signature") String signature,
                @Query("ticket") String ticket);

        @POST("/notify/url/check")
        Single<ServiceResult<String>> verifyGpMultiOrder(@Query("uid") String uid,
                                                         @Query("transcationArr") String transactionsArr,
                                                         @Query("ticket") String ticket);

        /**
         * 获得充值列表
         */
        @GET("/chargeprod/list")
        Single<ChargeListResult> getChargeList(@Query("channelType") String channelType);

        @POST("/change/gold")
        Single<WalletInfoResult> changeGold(
                @Query("uid") String uid,
                @Query("diamondNum") String diamondNum,
                @Query("keyNum") String keyNum,
                @Query("paymentPwd") String paymentPwd,
                @Query("ticket") String ticket);

        @POST("/withDraw/verification/code")
        Single<ServiceResult<String>> getSmsBindAli(@Query("uid") String uid);


        @POST("withDraw/phone")
        Single<ServiceResult<String>> bindPhone(@Query("uid") String uid,
                                                @Query("phone") String phone,
                                                @Query("code") String code,
                                                @Query("ticket") String ticket);

        /**
         * 获取钱包信息
         *
         * @param uid          钱包用户的uid
         * @param ticket       票据
         * @param cacheControl CacheControl
         * @return ServiceResultRx
         */
        @GET("/purse/query")
        Single<ServiceResult<WalletInfo>> getMyWallet(@Query("uid") long uid,
                                                      @Query("ticket") String ticket,
                                                      @Header("Cache-Control") String cacheControl);

        /**
         * Redeem-code charge; requestCDKeyCharge takes the wallet from this response and emits its
         * amount.
         */
        @POST("/redeemcode/use")
        Single<WalletInfoResult> requestCDKeyCharge(@Query("uid") String uid,
                                                    @Query("code") String code,
                                                    @Query("ticket") String ticket);

        /**
         * 发送验证码
         */
        @POST("sms/getCode")
        Single<ServiceResult<String>> getCode(@Query("mobile") String phone, @Query("checkExists") boolean checkExists,
                                              @Query("uid") long uid, @Query("ticket") String ticket, @Query("type") String type);


    }

    /**
     * Registering here is what lets onLoginEvent and onReceivedCustomNotification receive events.
     * The Helper holder creates the single instance.
     */
    protected PayModel() {
        api = RxNet.create(Api.class);
        EventBus.getDefault().register(this);
    }

    /**
     * 获取钱包信息
     */
    @Override
    public Single<WalletInfo> getWalletInfo(long uid) {
        return getWalletInfo(uid, CACHE_STRATEGY_NO_CACHE);
    }

    @Override
    public void setCurrentWalletInfo(WalletInfo wallet) {
        walletInfo = wallet;
    }

    @Override
    public WalletInfo getCurrentWalletInfo() {
        return walletInfo;
    }

    /**
     * 获取我本地钱包信息
     *
     * @return WalletInfo
     */
    public Single<WalletInfo> getMyLocalWalletInfo() {
        // Serves the cache without a request when it is present. Otherwise it fetches the current
        // user's wallet, which also fills the cache.
        if (walletInfo != null) {
            return Single.just(walletInfo);
        } else {
            return getMyRemoteWalletInfo();
        }
    }

    /**
     * 获取我的最新钱包信息
     */
    public Single<WalletInfo> getMyRemoteWalletInfo() {
        // getWalletInfo's own doOnSuccess has already stored the wallet and posted
        // GetWalletInfoEvent when this one runs, so these assignments store the same object again.
        return getWalletInfo(AuthModel.get().getCurrentUid(), CACHE_STRATEGY_NO_CACHE)
                .doOnSuccess(new Consumer<WalletInfo>() {
                    @Override
                    public void accept(WalletInfo walletInfo) throws Exception {
                        compatOtherWalletInfo(walletInfo);
                        PayModel.this.walletInfo = walletInfo;
                    }
                });
    }

    /**
     * Only forwards to setCurrentWalletInfo; decreaseLocalGold and getMyRemoteWalletInfo route
     * through it.
     */
    private void compatOtherWalletInfo(WalletInfo walletInfo) {
        setCurrentWalletInfo(walletInfo);
    }

    /**
     * 发送获取绑定密码的验证码
     */
    @Override
    public Single<String> getSmsBindAli() {
        return api.getSmsBindAli(String.valueOf(AuthModel.get().getCurrentUid()))
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> serviceResult) throws Exception {
                        // Success becomes the localized success string; failure becomes an error
                        // whose message is the server's.
                        if (serviceResult.isSuccess()) {
                            return Single.just(getContext().getString(R.string.success));
                        }
                        return Single.error(new Throwable(serviceResult.getMessage()));
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<WalletInfo> getWalletInfo(long uid, String cacheControl) {
        // The ticket comes from AuthModel at call time. Each success stores the wallet and posts
        // GetWalletInfoEvent. The Single is cold, so nothing is requested until it is subscribed.
        return api.getMyWallet(uid, AuthModel.get().getTicket(), cacheControl)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(new Consumer<WalletInfo>() {
                    @Override
                    public void accept(WalletInfo walletInfo) throws Exception {
                        PayModel.this.walletInfo = walletInfo;
                        EventBus.getDefault().post(new GetWalletInfoEvent());
                    }
                });
    }

    /**
     * 机构对应的充值工单
     */
    @Override
    public Single<GPpayloadInfo> requestCharge(Context context, String chargeProdId, String payChannel) {
        // The device IP from NetworkUtils is sent as clientIp along with the product and channel.
        String ip = NetworkUtils.getIpAddress(context);
        return api.requestCharge(String.valueOf(AuthModel.get().getCurrentUid()), chargeProdId,
                String.valueOf(payChannel), ip,
                AuthModel.get().getTicket())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public void requestChargeOrOrderInfo() {

    }

    public void onRecieveGiftKnapMsg() {
    }

    /**
     * 充值通知：更新本地钱包信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedCustomNotification(ChargeCustomNotificationEvent event) {
        // Acts only when both first and second are positive, and handles only first == 5.
        // getIntValue reads a missing key as 0, so such bodies are ignored. Example: first 5 with
        // second 1 rebuilds the wallet; first 5 with second 0 does nothing.
        JSONObject body = event.getAttachment();
        int first = body.getIntValue("first");
        int second = body.getIntValue("second");
        if (first > 0 && second > 0) {
            switch (first) {
                case 5:
                    JSONObject data = (JSONObject) body.get("data");
                    // A new WalletInfo replaces the cached one rather than updating it, so code
                    // still holding the old object keeps the old balances.
                    walletInfo = new WalletInfo();
                    walletInfo.setUid(data.getLong("uid"));
                    walletInfo.setDepositNum(data.getIntValue("depositNum"));
                    walletInfo.setDiamondNum(data.getLong("diamondNum"));
                    walletInfo.setGoldNum(data.getDoubleValue("goldNum"));

                    // nobleGoldNum and chargeGoldNum are public fields set directly;
                    // getDoubleValue turns a missing key into 0.
                    walletInfo.nobleGoldNum = data.getDoubleValue("nobleGoldNum");
                    walletInfo.chargeGoldNum = data.getDoubleValue("chargeGoldNum");

                    this.walletInfo = walletInfo;
                    setWalletInfo(walletInfo);
                    // Listeners on the chat-room stream get event 37 with the wallet, and EventBus
                    // subscribers then get UpdateWalletInfoEvent.
                    IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                            .setEvent(37).setWalletInfo(walletInfo));
                    EventBus.getDefault().post(new UpdateWalletInfoEvent());
                    break;
                default:
                    break;
            }
        }
    }

    public void setWalletInfo(WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
    }

    /**
     * 兑换金币
     */
    @Override
    public Single<WalletInfo> exchangeGold(int diamondNum, int keyNum, String paymentPwd) {
        // Sends the counts as strings with the payment password and ticket. The returned wallet
        // replaces the cache, and UpdateWalletInfoEvent is posted.
        return api.changeGold(String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(diamondNum),
                String.valueOf(keyNum), paymentPwd, AuthModel.get().getTicket())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(new Consumer<WalletInfo>() {
                    @Override
                    public void accept(WalletInfo walletInfo) throws Exception {
                        PayModel.this.walletInfo = walletInfo;
                        EventBus.getDefault().post(new UpdateWalletInfoEvent());
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // Subscribing is what triggers the fetch. Both consumers are empty because the useful work
        // happens in getWalletInfo's doOnSuccess, and the error consumer keeps a failed request
        // from reaching RxJava's global error handler.
        getWalletInfo(AuthModel.get().getCurrentUid(), CACHE_STRATEGY_NO_CACHE).subscribe(new Consumer<WalletInfo>() {
            @Override
            public void accept(WalletInfo walletInfo) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }


    /**
     * 获取充值列表
     */
    @Override
    public Single<List<ChargeBean>> getChargeList(int channeType) {
        // channeType is sent as its decimal string.
        return api.getChargeList(String.valueOf(channeType))
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * 请求发送验证码
     */
    @Override
    public Single<ServiceResult<String>> getCode(String phone, boolean checkExists, long uid, String ticket, String type) {
        // Returns the raw ServiceResult, so callers check success themselves; only the scheduler
        // transformer is applied.
        return api.getCode(phone, checkExists, uid, ticket, type)
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * 绑定手机
     */
    @Override
    public Single<ServiceResult<String>> bindPhone(String uid, String phone, String code, String ticket) {
        // As with getCode, the raw ServiceResult is returned and the caller checks its success.
        return api.bindPhone(uid, phone, code, ticket)
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * GP 支付订单校验
     */
    @Override
    public Single<ServiceResult<String>> verifyGpOrder(String developerPayload, String signedData, String signature) {
        // The three arguments are forwarded in order as developerPayload, signedData and
        // signature, with the current uid and ticket added.
        return api.verifyGpOrder(String.valueOf(AuthModel.get().getCurrentUid()), developerPayload,
                signedData, signature, AuthModel.get().getTicket())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<String>> verifyGpMultiOrder(String orders) {
        // Unlike the neighbouring calls, no RxHelper scheduler transformer is applied, so
        // threading is left to the caller.
        return api.verifyGpMultiOrder(String.valueOf(AuthModel.get().getCurrentUid()), orders,
                AuthModel.get().getTicket());
    }

    /**
     * 验证码校验，手机号未带区号时拼上区号
     *
     * @param phone
     * @param countryCode
     * @param verifyCode
     * @param type
     */
    @Override
    public Single<String> verifyCode(String phone, String countryCode, String verifyCode, int type) {
        // Example: countryCode "44" with phone "7000" sends "44-7000", and phone "44-7000" is sent
        // unchanged. An empty countryCode leaves phone as given. countryCode is also sent as its
        // own parameter.
        String phoneParams = !TextUtils.isEmpty(countryCode) && !phone.contains("-") ? countryCode + "-" + phone : phone;
        return api.verifyCode(phoneParams, countryCode, verifyCode, String.valueOf(type))
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> serviceResult) throws Exception {
                        if (serviceResult.isSuccess()) {
                            return Single.just(getContext().getString(R.string.success));
                        }
                        return Single.error(new Throwable(serviceResult.getMessage()));
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * 验证码校验
     *
     * @param phone
     * @param verifyCode
     */
    @Override
    public Single<String> verifyCode(String phone, String verifyCode) {
        // Same success and failure mapping as the four-argument form, without a country code or
        // type.
        return api.verifyCode(phone, verifyCode)
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> serviceResult) throws Exception {
                        if (serviceResult.isSuccess()) {
                            return Single.just(getContext().getString(R.string.success));
                        }
                        return Single.error(new Throwable(serviceResult.getMessage()));
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * 兑换码充值
     */
    @Override
    public Single<Integer> requestCDKeyCharge(String code) {
        // The returned wallet replaces the cache, and the Single then emits walletInfo.getAmount()
        // converted with Integer.valueOf.
        return api.requestCDKeyCharge(String.valueOf(AuthModel.get().getCurrentUid()),
                code,
                AuthModel.get().getTicket())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<WalletInfo, SingleSource<? extends Integer>>() {
                    @Override
                    public SingleSource<? extends Integer> apply(WalletInfo walletInfo) throws Exception {
                        PayModel.this.walletInfo = walletInfo;
                        return Single.just(Integer.valueOf(walletInfo.getAmount()));
                    }
                });
    }

    @Override
    public void minusGold(float gameGold) {
        // Deducts only when the cached balance is positive and covers the amount. Example: 100
        // gold with gameGold 30 leaves 70 and posts UpdateWalletInfoEvent; gameGold 150 leaves 100
        // and posts nothing. With no cached wallet, nothing changes.
        if (walletInfo != null) {
            double goldNum = walletInfo.getGoldNum();//被扣金币
            if (walletInfo.getGoldNum() > 0 && walletInfo.getGoldNum() >= gameGold) {
                walletInfo.setGoldNum(goldNum - gameGold);
                EventBus.getDefault().post(new UpdateWalletInfoEvent());
            }
        }
    }

    /**
     * Unlike minusGold, this deducts whenever the balance is positive, even if the result drops
     * below zero: 10 gold with giftPrice 30 leaves -20. RoomEvent 37 is emitted for any cached
     * wallet, deducted or not, and no EventBus event is posted.
     */
    public void decreaseLocalGold(float giftPrice) {
        if (walletInfo != null) {
            double goldNum = walletInfo.getGoldNum();//被扣金币

            if (walletInfo.getGoldNum() > 0) {
                walletInfo.setGoldNum(goldNum - giftPrice);
            }
            compatOtherWalletInfo(walletInfo);

            IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                    .setEvent(37)
                    .setWalletInfo(walletInfo));
        }
    }

    /**
     * Returns the single instance, which is built and registered on EventBus the first time this
     * method runs.
     */
    public static PayModel get() {
        return Helper.INSTANCE;
    }

    private static final class Helper {
        public static final PayModel INSTANCE = new PayModel();
    }
}
