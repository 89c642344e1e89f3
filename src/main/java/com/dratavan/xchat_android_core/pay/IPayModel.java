/*
 * Contract for the wallet and payment service. It covers wallet queries with a cached current
 * wallet, charging and store order checks, gold exchange, redeem codes, SMS codes and phone
 * binding, and a local gold deduction. Calls that return Single do nothing until subscribed.
 */
package com.dratavan.xchat_android_core.pay;

import android.content.Context;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.pay.bean.ChargeBean;
import com.dratavan.xchat_android_core.pay.bean.GPpayloadInfo;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;

import io.reactivex.Single;

import java.util.List;

public interface IPayModel extends IModel {

    /**
     * PayModel answers this with the no-cache Cache-Control value.
     */
    Single<WalletInfo> getWalletInfo(long uid);

    /**
     * @param uid          钱包用户的uid
     * @param cacheControl Cache-Control
     */
    Single<WalletInfo> getWalletInfo(long uid, String cacheControl);

    void setCurrentWalletInfo(WalletInfo wallet);

    WalletInfo getCurrentWalletInfo();

    Single<String> getSmsBindAli();

    Single<String> verifyCode(String phone, String code);

    /**
     * 机构对应的充值工单
     */
    Single<GPpayloadInfo> requestCharge(Context context, String chargeProdId, String payChannel);

    /**
     * 获取充值列表
     */
    Single<List<ChargeBean>> getChargeList(int channeType);


    /**
     * 请求充值订单或者订单信息
     */
    void requestChargeOrOrderInfo();

    /**
     * PayModel sends these counts as strings and stores the returned wallet as the current one.
     */
    Single<WalletInfo> exchangeGold(int diamondNum, int keyNum, String paymentPwd);

    Single<ServiceResult<String>> getCode(String phone, boolean checkExists, long uid, String ticket, String type);

    Single<ServiceResult<String>> bindPhone(String uid, String phone, String code, String ticket);

    Single<ServiceResult<String>> verifyGpOrder(String packageName, String orderId, String token);

    Single<ServiceResult<String>> verifyGpMultiOrder(String transactionsArr);

    Single<Integer> requestCDKeyCharge(String code);

    /**
     * PayModel prefixes countryCode and a dash to phone when countryCode is non-empty and phone
     * has no dash yet.
     */
    Single<String> verifyCode(String phone, String countryCode, String code, int type);

    /**
     * 扣除余额
     */
    void minusGold(float gameGold);
}
