/*
 * Reaches the withdrawal endpoints through one Retrofit Api built once in this lazily made
 * singleton. Each call returns a cold Single, so nothing is sent until it is subscribed. The
 * RxHelper step runs the call on io, answers on the main thread and turns a failed ServiceResult
 * into a ServerException. The exchange posts ExchangeInfoEvent for either outcome, and a
 * successful binding posts RefreshInfo, both from the main thread; getTaxInfo reads only the
 * cached start-up config.
 */
package com.dratavan.xchat_android_core.withdraw;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.initial.bean.InitInfo;
import com.dratavan.xchat_android_core.initial.bean.TaxInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_core.withdraw.bean.ExchangerInfo;
import com.dratavan.xchat_android_core.withdraw.bean.RefreshInfo;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrwaListInfo;
import com.dratavan.xchat_android_core.withdraw.event.ExchangeInfoEvent;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Withdrawing diamonds as money: the user's withdrawal account, the products, the exchange (its
 * outcome also goes out as ExchangeInfoEvent) and binding the account.
 */
public class WithdrawModel extends BaseModel {
    private final Api api;

    private WithdrawModel() {
        api = ServiceFactory.create(Api.class);
    }

    public static WithdrawModel get() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is loaded, and the model made, on the first call to get(); class
     * initialisation makes that happen once even across threads.
     */
    private static class SingletonHolder {
        private static final WithdrawModel INSTANCE = new WithdrawModel();
    }

    public Single<WithdrawInfo> getWithdrawUserInfo(long uid) {
        return api.getWithdrawUserInfo(uid, AuthModel.get().getTicket()).compose(RxHelper.handleCommon());
    }

    /**
     * Unlike the other calls this one sends no ticket; handleCommon fails a successful result
     * whose data is null, though an empty list passes through.
     */
    public Single<List<WithdrwaListInfo>> getWithdrawList() {
        return api.getWithdrawList().compose(RxHelper.handleCommon());
    }

    /**
     * The tax note of withdrawals, from the start-up configuration; null when there is none.
     */
    public TaxInfo getTaxInfo() {
        InitInfo initInfo = InitialModel.get().getCacheInitInfo();
        return initInfo == null ? null : initInfo.getTax();
    }

    /**
     * @param password the payment password, DES-encrypted as Base64 by the caller
     */
    public Single<ExchangerInfo> requestExchange(long uid, String cashProdId, String password) {
        // doOnSuccess and doOnError sit after the main-thread switch, so listeners get the event
        // on the main thread; a successful answer with null data still fails here and posts fail
        // with the server's text or the generic network message.
        return api.requestExchange(uid, cashProdId, password, AuthModel.get().getTicket())
                .compose(RxHelper.handleCommon())
                .doOnSuccess(info -> EventBus.getDefault().post(ExchangeInfoEvent.success(info)))
                .doOnError(e -> EventBus.getDefault().post(ExchangeInfoEvent.fail(e.getMessage())));
    }

    /**
     * Binds the withdrawal account (with the code sent to the user's phone); the withdraw pages
     * reload on success.
     */
    public Single<String> binderAlipay(String account, String name, String code) {
        // The uid comes from the logged-in user, not from a parameter; the answer is the server's
        // message, empty when it sent none.
        return api.binderAlipay(AuthModel.get().getCurrentUid(), account, name, code, AuthModel.get().getTicket())
                .compose(RxHelper.handleIgnoreData())
                .doOnSuccess(message -> EventBus.getDefault().post(new RefreshInfo()));
    }

    private interface Api {
        @GET("/withDraw/exchange")
        Single<ServiceResult<WithdrawInfo>> getWithdrawUserInfo(@Query("uid") long uid, @Query("ticket") String ticket);

        @GET("/withDraw/findList")
        Single<ServiceResult<List<WithdrwaListInfo>>> getWithdrawList();

        @POST("/withDraw/withDrawCash")
        Single<ServiceResult<ExchangerInfo>> requestExchange(@Query("uid") long uid, @Query("pid") String cashProdId,
                @Query("paymentPwd") String paymentPwd, @Query("ticket") String ticket);

        @POST("/withDraw/bound")
        Single<ServiceResult<String>> binderAlipay(@Query("uid") long uid, @Query("alipayAccount") String account,
                @Query("alipayAccountName") String name, @Query("code") String code, @Query("ticket") String ticket);
    }
}
