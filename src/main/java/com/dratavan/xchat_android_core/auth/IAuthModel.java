package com.dratavan.xchat_android_core.auth;

import com.dratavan.xchat_android_core.auth.entity.AccountBindInfo;
import com.dratavan.xchat_android_core.auth.entity.ThirdUserInfo;
import com.dratavan.xchat_android_core.base.IModel;

import io.reactivex.Single;

/**
 * The account of the app: logins (phone and password, third party, automatic with the saved
 * account), sign-up, SMS codes, passwords, phone and third-party bindings, the ticket that signs
 * the requests, the IM login, and logout.
 */
public interface IAuthModel extends IModel {

    Single<String> autoLogin();

    Single<String> login(String account, String areaCode, String password);

    Single<String> facebookLogin();

    Single<String> googleLogin();

    Single<String> instagramLogin();

    Single<String> twitterLogin();

    Single<String> logout();

    Single<String> register(String phone, String smsCode, String pwd);

    Single<String> register(String phone, String areaCode, String smsCode, String pwd);

    Single<String> requestSMSCode(String phone, int type);

    Single<String> getSMSCode(String phone);

    Single<String> requestResetPsw(String phone, String smsCode, String newPsw);

    Single<String> requestResetPsw(String phone, String areaCode, String smsCode, String newPsw);

    Single<String> modifyLoginPwd(String phone, String oldPsw, String newPsw);

    Single<String> setLoginPwd(String phone, String newPasswd);

    Single<String> bindPhone(String phone, String code);

    Single<String> firstBindPhone(String phone, String areaCode, String pwd, String smsCode);

    Single<String> isBindPhone();

    Single<AccountBindInfo> bindAccount(int type);

    Single<AccountBindInfo> unbindAccount(int type);

    Single<AccountBindInfo> getAccountBindinfo();

    long getCurrentUid();

    String getTicket();

    boolean isImLogin();

    ThirdUserInfo getThirdUserInfo();

    void setThirdUserInfo(ThirdUserInfo thirdUserInfo);

    /** Forgets the account, its ticket and the third-party profile, here and in the saved copy. */
    void reset();
}
