package com.dratavan.xchat_android_core.auth;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.twitter.Twitter;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.impl.cache.DataCacheManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.DemoCache;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.entity.AccountBindInfo;
import com.dratavan.xchat_android_core.auth.entity.AccountInfo;
import com.dratavan.xchat_android_core.auth.entity.ThirdUserInfo;
import com.dratavan.xchat_android_core.auth.entity.TicketInfo;
import com.dratavan.xchat_android_core.auth.event.GetCurrentUidEvent;
import com.dratavan.xchat_android_core.auth.event.KickOutEvent;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.auth.exception.BanAccountException;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bean.response.result.LoginResult;
import com.dratavan.xchat_android_core.bean.response.result.RegisterResult;
import com.dratavan.xchat_android_core.bean.response.result.TicketResult;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachParser;
import com.dratavan.xchat_android_core.linked.LinkedModel;
import com.dratavan.xchat_android_core.linked.bean.LinkedInfo;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.utils.APIEncryptUtil;
import com.dratavan.xchat_android_core.utils.OldHttpErrorHandleUtil;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.retrofit.ApiFactory;
import com.dratavan.xchat_android_library.utils.VersionUtil;
import com.dratavan.xchat_android_library.utils.codec.DesBase64Util;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.C;
import io.reactivex.D;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.z;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.b.c_2;
import retrofit2.b.m;
import retrofit2.b.r;

public class AuthModel extends BaseModel implements IAuthModel {
    private static final String TAG = "AuthModel";
    private static final int TYPE_WECHAT_LOGIN = 1;//type，1：微信登陆，2，QQ登录
    private static final int TYPE_QQ_LOGIN = 2;//type，1：微信登陆，2，QQ登录

    public static final int TYPE_FACEBOOK_LOGIN = 4;
    public static final int TYPE_GOOGLEPLUS_LOGIN = 5;
    public static final int TYPE_INSTAGRAM_LOGIN = 6;
    public static final int TYPE_TWITTER_LOGIN = 7;
    public static final int TYPE_WHATSAPP_LOGIN = 8;
    public static final int CODE_BAN_ACCOUNT = 407;//账号被封
    public static final int CODE_BAN_DEVICE = 408;//设备被封
    private Platform facebook;
    private Platform googleplus;
    private Platform instagram;
    private Platform twitter;
    private AccountInfo currentAccountInfo;
    private TicketInfo ticketInfo;
    ThirdUserInfo thirdUserInfo;
    private static volatile IAuthModel instance = null;
    private Api api = ApiFactory.create(Api.class);

    private StatusCode statusCode;

    public static IAuthModel get() {
        if (instance == null) {
            synchronized (AuthModel.class) {
                if (instance == null) {
                    instance = new AuthModel();
                }
            }
        }

        return instance;
    }


    private AuthModel() {
        currentAccountInfo = DemoCache.readCurrentAccountInfo();
        if (currentAccountInfo == null) {
            currentAccountInfo = new AccountInfo();
        }
        ticketInfo = DemoCache.readTicketInfo();
        if (ticketInfo == null) {
            ticketInfo = new TicketInfo();
        }
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        registerAuthServiceObserver();
    }

    private String DESAndBase64(String source) {
        String realSource = "";
        try {
            realSource = DesBase64Util.encrypt(source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realSource;
    }

    private void cleanLogInfo() {
        reset();
        NIMClient.getService(AuthService.class).logout();
        EventBus.a().b(new LogoutEvent());
    }

    private z<Platform> getPlatformSingle(final int type) {
        return z.a((C<Platform>) emitter -> {
            Platform platform = null;
            if (type == TYPE_FACEBOOK_LOGIN) {
                platform = ShareSDK.getPlatform(Facebook.NAME);
            } else if (type == TYPE_TWITTER_LOGIN) {
                platform = ShareSDK.getPlatform(Twitter.NAME);
            } else if (type == TYPE_GOOGLEPLUS_LOGIN) {
                platform = ShareSDK.getPlatform(GooglePlus.NAME);
            } else if (type == TYPE_INSTAGRAM_LOGIN) {
                platform = ShareSDK.getPlatform(Instagram.NAME);
            }
            if (platform == null) {
                emitter.onError(new Throwable("bindAccount login failed"));
                return;
            }

            if (platform.isAuthValid()) {
                platform.removeAccount(true);
            }

            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onCancel(Platform platform, int i) {
                    emitter.onError(new Throwable(getContext().getString(com.dratavan.xchat_android_core.R.string.bind_account_login_cancel)));
                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    if (i == 8) {
                        Logger.c("openid = " + platform.getDb().getUserId() + "----> unionid = " + platform.getDb().get("unionid") + platform.getDb().getUserIcon());
                        emitter.onSuccess(platform);
                    }
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    emitter.onError(new Throwable(getContext().getString(com.dratavan.xchat_android_core.R.string.get_bind_account_failure)));
                }
            });
            platform.SSOSetting(true);
            platform.showUser(null);
        });
    }

    //Im登陆
    private z<String> imLogin(AccountInfo data) {
        if (data == null) {
            return z.a(new Throwable(getContext().getString(R.string.no_account_info)));
        }
        Logger.c("account:" + data.getUid());
        final LoginInfo loginInfo = new LoginInfo(String.valueOf(data.getUid()), data.getNetEaseToken());
        return z.a((C<String>) e -> NIMClient.getService(AuthService.class).login(loginInfo)
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo loginInfo) {
                        if (loginInfo == null) {
                            onException(new Throwable(getContext().getString(R.string.no_account_info)));
                            return;
                        }
                        NimUIKit.setAccount(loginInfo.getAccount());
                        DataCacheManager.buildDataCacheAsync();
                        NimUIKit.getImageLoaderKit().buildImageCache();
                        initNotificationConfig();
                        Log.e(TAG, "onSuccess: ready to open push");
                        NIMClient.getService(MixPushService.class).enable(true).setCallback(new RequestCallbackWrapper<Void>() {

                            @Override
                            public void onResult(int code, Void result, Throwable exception) {
                                Log.e(TAG, "onResult() called with: code = [" + code + "], result = [" + result + "], exception = [" + exception + "]");
                            }
                        });
                        e.onSuccess(getContext().getString(R.string.im_login_success));
                    }

                    @Override
                    public void onFailed(int code) {
                        Logger.b(TAG, "失败错误码：" + code);
                        e.onError(new Throwable(getContext().getString(R.string.im_login_failed_code, code)));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Logger.b(TAG, "失败异常信息：" + exception.toString());
                        e.onError(new Throwable(getContext().getString(R.string.im_login_failed_exception, exception.toString())));
                    }
                })).b(AndroidSchedulers.mainThread()).a(AndroidSchedulers.mainThread());

    }

    final void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(true);
    }


    private void registerAuthServiceObserver() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode statusCode) {
                AuthModel.this.statusCode = statusCode;
                Logger.c("User status changed to: " + statusCode);
                if (statusCode.wontAutoLogin()) {
                    switch (statusCode) {
                        case FORBIDDEN:
                            Logger.b(getContext().getString(R.string.forbid_login_by_server));
                            break;
                        case KICKOUT:
                        case KICK_BY_OTHER_CLIENT:
                            EventBus.a().b(new KickOutEvent());
                            break;
                        case PWD_ERROR:
                            Logger.b(getContext().getString(R.string.user_name_or_pwd_fault));
                            break;
                        default:
                            break;
                    }
                    cleanLogInfo();
                } else if (statusCode.shouldReLogin()) {
                    if(currentAccountInfo.getUid()==0){
                        return;
                    }
                    imLogin(currentAccountInfo).d();
                    IMNetEaseManager.get().noticeImNetReLogin(null, false);
                }


            }
        }, true);
    }


    private z<TicketResult> requestTicket() {
        return api.requestTicket("multi", currentAccountInfo.getAccess_token());
    }


    private z<String> thirdLogin(String openid, String unionid, int type) {
        LinkedInfo info = LinkedModel.get().getLinkedInfo();
        String channel = null;
        if (info != null && !StringUtil.isEmpty(info.getChannel())) {
            channel = info.getChannel();
        }
        final String finalChannel = channel;
        return z.a((C<String>) emitter -> {
            try {
                LoginResult result = api.thirdLogin(openid, unionid, String.valueOf(type), finalChannel)
                        .c();
                if (!result.isSuccess()) {
                    if (result.getCode() == CODE_BAN_ACCOUNT || result.getCode() == CODE_BAN_DEVICE) {
                        emitter.onError(new BanAccountException(result.getReason(), result.getDate()));
                    } else {
                        emitter.onError(new Throwable(result.getMessage()));
                    }
                    return;
                }

                currentAccountInfo = result.getData();
                DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                EventBus.a().b(new GetCurrentUidEvent(true));

            } catch (Exception e) {
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(e)));
                return;
            }

            try {
                ServiceResult<TicketInfo> ticketInfoServiceResult = requestTicket()
                        .c();
                if (!ticketInfoServiceResult.isSuccess()) {
                    emitter.onError(new Throwable(ticketInfoServiceResult.getMessage()));
                    return;
                }
                ticketInfo = ticketInfoServiceResult.getData();
                DemoCache.saveTicketInfo(ticketInfo);
            } catch (Exception e) {
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(e)));
                return;
            }

            emitter.onSuccess(getContext().getString(R.string.login_success));

        }).b(Schedulers.b())
                .a(AndroidSchedulers.mainThread());

    }

    @Override
    public z<String> autoLogin() {
        if (currentAccountInfo == null || TextUtils.isEmpty(currentAccountInfo.getAccess_token())) {
            return z.a(new Throwable(getContext().getString(R.string.no_account_info)));
        }

        return requestTicket()
                .a((Function<? super TicketResult, ? extends D<? extends String>>)
                        ticketInfoServiceResult -> {
                            if (!ticketInfoServiceResult.isSuccess()) {
                                return z.a(new Throwable(ticketInfoServiceResult.getMessage()));
                            }
                            ticketInfo = ticketInfoServiceResult.getData();
                            DemoCache.saveTicketInfo(ticketInfo);
                            return z.a(getContext().getString(R.string.auto_login_success));
                        })
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a((Function<? super String, ? extends D<? extends String>>) ignored -> imLogin(currentAccountInfo))
                .d(ignored -> EventBus.a().b(new LoginEvent()));
    }


    @SuppressLint("CheckResult")
    @Override
    public z<AccountBindInfo> bindAccount(final int type) {
        return getPlatformSingle(type)
                .a((Function<? super Platform, ? extends D<? extends ServiceResult<AccountBindInfo>>>) platform -> {
                    String openid = platform.getDb().getUserId();
                    return api.bindAccount(String.valueOf(get().getCurrentUid())
                            , String.valueOf(get().getTicket())
                            , String.valueOf(type), openid);
                })
                .a(RxHelper.handleSchedulers())
                .a(RxHelper.handleBeanData());
    }

    @Override
    public z<String> bindPhone(String phone, String code) {
        if (currentAccountInfo == null || currentAccountInfo.getUid() == 0) {
            return z.a(new Throwable(getContext().getString(R.string.cannot_get_current_user_uid)));
        }

        return api.bindPhone(String.valueOf(currentAccountInfo.getUid()), phone, code, getTicket())
                .a((Function<? super ServiceResult, ? extends D<? extends String>>) result -> {
                    if (!result.isSuccess()) {
                        return z.a(new Throwable(result.getMessage()));
                    }
                    return z.a(getContext().getString(R.string.get_binded_phone_success));
                })
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread());
    }

    @Override
    public z<String> facebookLogin() {
        return z.a((C<Platform>) emitter -> {
            facebook = ShareSDK.getPlatform(Facebook.NAME);
            if (facebook == null) {
                emitter.onError(new Throwable(getContext().getString(R.string.third_part_login_failed, "Facebook")));
                return;
            }

            if (facebook.isAuthValid()) {
                facebook.removeAccount(true);
            }

            facebook.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onCancel(Platform platform, int i) {
                    emitter.onError(new Throwable(getContext().getString(R.string.third_part_login_cancel, "Facebook")));
                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    if (i == 8) {
                        Logger.c("openid" + platform.getDb().getUserId() + "unionid" + platform.getDb().get("unionid") + platform.getDb().getUserIcon());
                        thirdUserInfo = new ThirdUserInfo();
                        thirdUserInfo.setPlatform("Facebook");
                        thirdUserInfo.setUserName(platform.getDb().getUserName());
                        thirdUserInfo.setUserGender(platform.getDb().getUserGender());
                        thirdUserInfo.setUserIcon(platform.getDb().getUserIcon());
                        DemoCache.saveThirdUserInfo(thirdUserInfo);
                        emitter.onSuccess(platform);
                    }
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    emitter.onError(new Throwable(getContext().getString(R.string.get_third_part_info_failure, "Facebook")));
                }
            });
            facebook.SSOSetting(true);
            facebook.showUser(null);
        })
                .a((Function<? super Platform, ? extends D<? extends String>>) platform -> {
                    String openid = platform.getDb().getUserId();
                    return thirdLogin(openid, "", TYPE_FACEBOOK_LOGIN);
                })
                .a((Function<? super String, ? extends D<? extends String>>) ignored
                        -> imLogin(currentAccountInfo))
                .b(AndroidSchedulers.mainThread())
                .a(AndroidSchedulers.mainThread())
                .d(ignored -> EventBus.a().b(new LoginEvent()));
    }

    @Override
    public z<String> firstBindPhone(String phone, String areaCode, String pwd, String smsCode) {
        if (currentAccountInfo == null || currentAccountInfo.getUid() == 0) {
            return z.a(new Throwable(getContext().getString(R.string.cannot_get_current_user_uid)));
        }
        final String newPhone;
        if (!TextUtils.isEmpty(areaCode) && !phone.contains("-")) {
            newPhone = areaCode + "-" + phone;
        } else {
            newPhone = phone;
        }
        return api.firstBindPhone(String.valueOf(currentAccountInfo.getUid()), newPhone, DESAndBase64(pwd), smsCode, get().getTicket())
                .a((Function<? super ServiceResult<Boolean>, ? extends D<? extends String>>) result -> {
                    if (!result.isSuccess()) {
                        return z.a(new Throwable(result.getMessage()));
                    }
                    return z.a(getContext().getString(R.string.get_binded_phone_success));
                })
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread());
    }

    @Override
    public z<AccountBindInfo> getAccountBindinfo() {
        return api.getAccountBindinfo(String.valueOf(get().getCurrentUid()), String.valueOf(get().getTicket()))
                .a(RxHelper.handleSchedulers())
                .a(RxHelper.handleBeanData());
    }

    public AccountInfo getCurrentAccountInfo() {
        return currentAccountInfo;
    }

    @Override
    public long getCurrentUid() {
        return currentAccountInfo == null ? 0 : currentAccountInfo.getUid();
    }

    @Override
    public z<String> getSMSCode(String phone) {
        String encryptParams = "";
        String sign = "";
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        try {
            encryptParams = APIEncryptUtil.encryptParams(map);
            sign = APIEncryptUtil.paramsToSign(map);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return api.getSMSCode(encryptParams, sign)
                .a((Function<? super ServiceResult, ? extends D<? extends String>>) result -> {
                    if (!result.isSuccess()) {
                        return z.a(new Throwable(result.getMessage()));
                    }
                    return z.a(getContext().getString(R.string.bind_phone_success));
                })
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread());
    }

    @Override
    public ThirdUserInfo getThirdUserInfo() {
        return thirdUserInfo;
    }

    @Override
    public String getTicket() {
        if (ticketInfo == null || ticketInfo.getTickets() == null || ticketInfo.getTickets().size() <= 0) {
            return "";
        }
        return ticketInfo.getTickets().get(0).getTicket();
    }

    @Override
    public z<String> googleLogin() {
        return z.a((C<Platform>) emitter -> {
            googleplus = ShareSDK.getPlatform(GooglePlus.NAME);
            if (googleplus == null) {
                emitter.onError(new Throwable(getContext().getString(R.string.third_part_login_failed, "Google Plus")));
                return;
            }

            if (googleplus.isAuthValid()) {
                googleplus.removeAccount(true);
            }

            googleplus.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onCancel(Platform platform, int i) {
                    emitter.onError(new Throwable(getContext().getString(R.string.third_part_login_cancel, "Google Plus")));
                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    if (i == 8) {
                        Logger.c("openid:" + platform.getDb().getUserId() + "    unionid:" + platform.getDb().get("unionid") + platform.getDb().getUserIcon());
                        thirdUserInfo = new ThirdUserInfo();
                        thirdUserInfo.setPlatform("GooglePlus");
                        thirdUserInfo.setUserName(platform.getDb().getUserName());
                        thirdUserInfo.setUserGender(platform.getDb().getUserGender());
                        thirdUserInfo.setUserIcon(platform.getDb().getUserIcon());
                        DemoCache.saveThirdUserInfo(thirdUserInfo);
                        emitter.onSuccess(platform);
                    }
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    emitter.onError(new Throwable(getContext().getString(R.string.get_third_part_info_failure, "Google Plus")));
                }
            });
            googleplus.SSOSetting(true);
            googleplus.showUser(null);
        })
                .a((Function<? super Platform, ? extends D<? extends String>>) platform -> {
                    String openid = platform.getDb().getUserId();
                    return thirdLogin(openid, "", TYPE_GOOGLEPLUS_LOGIN);
                })
                .a((Function<? super String, ? extends D<? extends String>>) ignored ->
                        imLogin(currentAccountInfo))
                .b(AndroidSchedulers.mainThread())
                .a(AndroidSchedulers.mainThread())
                .d(ignored -> EventBus.a().b(new LoginEvent()));
    }

    @Override
    public z<String> instagramLogin() {
        return z.a((C<Platform>) emitter -> {
            instagram = ShareSDK.getPlatform(Instagram.NAME);
            if (instagram == null) {
                emitter.onError(new Throwable(getContext().getString(R.string.third_part_login_failed, "Instagram")));
                return;
            }

            if (instagram.isAuthValid()) {
                instagram.removeAccount(true);
            }

            instagram.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onCancel(Platform platform, int i) {
                    emitter.onError(new Throwable(getContext().getString(R.string.third_part_login_cancel, "Instagram")));
                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    if (i == 8) {
                        Logger.c("openid" + platform.getDb().getUserId() + "unionid" + platform.getDb().get("unionid") + platform.getDb().getUserIcon());
                        thirdUserInfo = new ThirdUserInfo();
                        thirdUserInfo.setPlatform("Instagram");
                        thirdUserInfo.setUserName(platform.getDb().getUserName());
                        thirdUserInfo.setUserGender(platform.getDb().getUserGender());
                        thirdUserInfo.setUserIcon(platform.getDb().getUserIcon());
                        DemoCache.saveThirdUserInfo(thirdUserInfo);
                        emitter.onSuccess(platform);
                    }
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    emitter.onError(new Throwable(getContext().getString(R.string.get_third_part_info_failure, "Instagram")));
                }
            });
            instagram.SSOSetting(true);
            instagram.showUser(null);
        })
                .a((Function<? super Platform, ? extends D<? extends String>>) p -> {
                    String openId = p.getDb().getUserId();
                    return thirdLogin(openId, "", TYPE_INSTAGRAM_LOGIN);
                })
                .a((Function<? super String, ? extends D<? extends String>>) ignored -> imLogin(currentAccountInfo))
                .b(AndroidSchedulers.mainThread())
                .a(AndroidSchedulers.mainThread())
                .d(ignored -> EventBus.a().b(new LoginEvent()));
    }

    @Override
    public z<String> isBindPhone() {
        if (currentAccountInfo == null || currentAccountInfo.getUid() == 0) {
            return z.a(new Throwable(getContext().getString(R.string.cannot_get_current_user_uid)));
        }

        return api.isBindPhone(String.valueOf(currentAccountInfo.getUid()))
                .a((Function<? super ServiceResult, ? extends D<? extends String>>) result -> {
                    if (!result.isSuccess()) {
                        return z.a(new Throwable(result.getMessage()));
                    }
                    return z.a(getContext().getString(R.string.get_binded_phone_success));
                })
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread());
    }

    @Override
    public boolean isImLogin() {
        return statusCode == StatusCode.LOGINED;
    }

    @Override
    public z<String> login(String account, String areaCode, String password) {
        final String newPhone;
        if (!TextUtils.isEmpty(areaCode) && !account.contains("-")) {
            newPhone = areaCode + "-" + account;
        } else {
            newPhone = account;
        }
        return z.a((C<String>) emitter -> {
            try {
                LoginResult result = api.login(
                        newPhone
                        , VersionUtil.getVersionName(BasicConfig.INSTANCE.getAppContext())
                        , "YOUR_CLIENT_ID", account, DESAndBase64(password), "password", "YOUR_CLIENT_SECRET").c();
                if (!result.isSuccess()) {
                    if (result.getCode() == CODE_BAN_ACCOUNT || result.getCode() == CODE_BAN_DEVICE) {
                        emitter.onError(new BanAccountException(result.getReason(), result.getDate()));
                    } else {
                        emitter.onError(new Throwable(result.getMessage()));
                    }
                    return;
                }

                currentAccountInfo = result.getData();
                DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                EventBus.a().b(new GetCurrentUidEvent(true));

            } catch (Exception e) {
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(e)));
                return;
            }

            try {
                ServiceResult<TicketInfo> ticketInfoServiceResult = requestTicket()
                        .c();
                if (!ticketInfoServiceResult.isSuccess()) {
                    emitter.onError(new Throwable(ticketInfoServiceResult.getMessage()));
                    return;
                }
                ticketInfo = ticketInfoServiceResult.getData();
                DemoCache.saveTicketInfo(ticketInfo);
            } catch (Exception e) {
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(e)));
                return;
            }

            emitter.onSuccess(getContext().getString(R.string.login_success));

        })
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a((Function<? super String, ? extends D<? extends String>>)
                        ignored -> imLogin(currentAccountInfo))
                .d(ignored -> EventBus.a().b(new LoginEvent()));
    }

    @Override
    public z<String> logout() {
        Logger.c("logout ~~ ");
        return api.logout(currentAccountInfo.getAccess_token())
                .a(RxHelper.handleSchedulers())
                .b((Consumer<Throwable>) throwable -> {
                    cleanLogInfo();
                })
                .a((Function<ServiceResult<String>, D<? extends String>>) result -> {
                    if (result != null && result.isSuccess()) {
                        cleanLogInfo();
                        return z.a(result.getData() != null ? result.getData() : "");
                    } else {
                        return z.a(new Throwable(result != null ? result.getMessage() : "Logout Error"));
                    }
                });
    }

    @Override
    public z<String> modifyLoginPwd(String phone, String oldPsw, String newPsw) {
        if (TextUtils.isEmpty(getTicket())) {
            return z.a(new Throwable(getContext().getString(R.string.no_ticket)));
        }
        return api.changeLoginPwd(phone, oldPsw, newPsw, getTicket())
                .a((Function<? super ServiceResult<String>, ? extends D<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return z.a(getContext().getString(R.string.modify_login_pwd_success));
                    }
                    return z.a(new Throwable(result.getMessage()));
                })
                .a(new Transformer());
    }

    @Override
    public z<String> register(String phone, String smsCode, String pwd) {
        // 增加渠道上报
        LinkedInfo info = LinkedModel.get().getLinkedInfo();
        String channel = null;
        if (info != null && !StringUtil.isEmpty(info.getChannel())) {
            channel = info.getChannel();
        }

        return api.register(phone, smsCode, DESAndBase64(pwd), channel)
                .a((Function<? super RegisterResult, ? extends D<? extends String>>) result -> {
                    if (!result.isSuccess()) {
                        return z.a(new Throwable(result.getMessage()));
                    }
                    return z.a(getContext().getString(R.string.register_success));
                })
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread());
    }

    @Override
    public z<String> requestResetPsw(String phone, String smsCode, String newPsw) {
        return z.a((C<String>) emitter -> {
            try {
                ServiceResult result = api.requestResetPsw(phone, smsCode, DESAndBase64(newPsw)).c();
                if (!result.isSuccess()) {
                    emitter.onError(new Throwable(result.getMessage()));
                    return;
                }
                emitter.onSuccess(getContext().getString(R.string.reset_pwd_success));
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(e)));
            }
        })
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread());
    }

    @Override
    public z<String> requestSMSCode(String phone, int type) {
        return z.a((C<String>) emitter -> {
            try {
                ServiceResult<String> smsCodeResult = api.requestSMSCode(phone, String.valueOf(type)).c();
                if (!smsCodeResult.isSuccess()) {
                    emitter.onError(new Throwable(smsCodeResult.getMessage()));
                    return;
                }
                emitter.onSuccess(getContext().getString(R.string.get_sms_code_success));
            } catch (Exception e) {
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(e)));
            }
        })
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread());
    }

    @Override
    public void reset() {
        currentAccountInfo = new AccountInfo();
        ticketInfo = new TicketInfo();
        thirdUserInfo = new ThirdUserInfo();
        DemoCache.saveCurrentAccountInfo(new AccountInfo());
        DemoCache.saveTicketInfo(new TicketInfo());
        DemoCache.saveThirdUserInfo(new ThirdUserInfo());
    }

    @Override
    public z<String> setLoginPwd(String phone, String newPasswd) {
        if (getCurrentUid() == 0) {
            return z.a(new Throwable(getContext().getString(R.string.no_uid)));
        } else if (TextUtils.isEmpty(getTicket())) {
            return z.a(new Throwable(getContext().getString(R.string.no_ticket)));
        }
        return api.setLoginPwd(phone, newPasswd, String.valueOf(getCurrentUid()), getTicket())
                .a((Function<? super ServiceResult<String>, ? extends D<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return z.a(getContext().getString(R.string.set_login_pwd_success));
                    }
                    return z.a(new Throwable(result.getMessage()));
                })
                .a(new Transformer());
    }

    @Override
    public void setThirdUserInfo(ThirdUserInfo thirdUserInfo) {
        this.thirdUserInfo = thirdUserInfo;
    }

    @Override
    public z<String> twitterLogin() {
        return z.a((C<Platform>) emitter -> {
            twitter = ShareSDK.getPlatform(Twitter.NAME);
            if (twitter == null) {
                emitter.onError(new Throwable(getContext().getString(R.string.third_part_login_failed, "Twitter")));
                return;
            }

            if (twitter.isAuthValid()) {
                twitter.removeAccount(true);
            }

            twitter.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onCancel(Platform platform, int i) {
                    emitter.onError(new Throwable(getContext().getString(R.string.third_part_login_cancel, "Twitter")));
                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    if (i == 8) {
                        Logger.c("openid:" + platform.getDb().getUserId() + "    unionid:" + platform.getDb().get("unionid") + platform.getDb().getUserIcon());
                        thirdUserInfo = new ThirdUserInfo();
                        thirdUserInfo.setPlatform("Twitter");
                        thirdUserInfo.setUserName(platform.getDb().getUserName());
                        thirdUserInfo.setUserGender(platform.getDb().getUserGender());
                        thirdUserInfo.setUserIcon(platform.getDb().getUserIcon());
                        DemoCache.saveThirdUserInfo(thirdUserInfo);
                        emitter.onSuccess(platform);
                    }
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    emitter.onError(new Throwable(getContext().getString(R.string.get_third_part_info_failure, "Twitter")));
                }
            });
            twitter.SSOSetting(true);
            twitter.showUser(null);
        })
                .a((Function<? super Platform, ? extends D<? extends String>>) platform -> {
                    String userId = platform.getDb().getUserId();
                    return thirdLogin(userId, "", TYPE_TWITTER_LOGIN);
                })
                .a((Function<? super String, ? extends D<? extends String>>) ignored -> imLogin(currentAccountInfo))
                .b(AndroidSchedulers.mainThread())
                .a(AndroidSchedulers.mainThread())
                .d(ignored -> EventBus.a().b(new LoginEvent()));
    }

    @Override
    public z<AccountBindInfo> unbindAccount(final int type) {
        return getPlatformSingle(type).a((Function<? super Platform, ? extends D<? extends ServiceResult<AccountBindInfo>>>) platform -> {
            String openid = platform.getDb().getUserId();
            return api.unbindAccount(String.valueOf(get().getCurrentUid())
                    , String.valueOf(get().getTicket())
                    , String.valueOf(type), openid);
        }).a(RxHelper.handleSchedulers())
                .a(RxHelper.handleBeanData());
    }

    @Override
    public z<String> requestResetPsw(String phone, String areaCode, String smsCode, String newPsw) {
        final String newPhone;
        if (!TextUtils.isEmpty(areaCode) && !phone.contains("-")) {
            newPhone = areaCode + "-" + phone;
        } else {
            newPhone = phone;
        }
        return z.a((C<String>) emitter -> {
            try {
                ServiceResult result = api.requestResetPsw(newPhone, smsCode, DESAndBase64(newPsw)).c();
                if (!result.isSuccess()) {
                    emitter.onError(new Throwable(result.getMessage()));
                    return;
                }
                emitter.onSuccess(getContext().getString(R.string.reset_pwd_success));
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(e)));
            }
        })
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread());
    }

    @Override
    public z<String> register(String phone, String areaCode, String smsCode, String pwd) {
        // 增加渠道上报
        LinkedInfo info = LinkedModel.get().getLinkedInfo();
        String channel = null;
        if (info != null && !StringUtil.isEmpty(info.getChannel())) {
            channel = info.getChannel();
        }
        final String newPhone;
        if (!TextUtils.isEmpty(areaCode) && !phone.contains("-")) {
            newPhone = areaCode + "-" + phone;
        } else {
            newPhone = phone;
        }
        return api.register(newPhone, smsCode, DESAndBase64(pwd), channel)
                .a((Function<? super RegisterResult, ? extends D<? extends String>>) result -> {
                    if (!result.isSuccess()) {
                        return z.a(new Throwable(result.getMessage()));
                    }
                    return z.a(getContext().getString(R.string.register_success));
                })
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread());
    }


    private interface Api {

        @m("/acc/signup")
        z<RegisterResult> register(@r("phone") String phone, @r("smsCode") String smsCode, @r("password") String password, @r("linkedmeChannel") String channel);

        @retrofit2.b.f("/oauth/token")
        z<LoginResult> login(@r("phone") String phone
                , @r("version") String version
                , @r("client_id") String clientId
                , @r("username") String username
                , @r("password") String password
                , @r("grant_type") String grantType
                , @r("client_secret") String clientSecret);


        @retrofit2.b.e
        @m("/acc/logout")
        z<ServiceResult<String>> logout(@c_2("access_token") String accessToken);

        @retrofit2.b.f("/oauth/ticket")
        z<TicketResult> requestTicket(@r("issue_type") String issueType
                , @r("access_token") String accessToken);

        @m("/acc/verification/code")
        z<ServiceResult> requestSMSCode(@r("phone") String phone, @r("type") String type);

        @m("/acc/pwd/reset")
        z<ServiceResult> requestResetPsw(@r("phone") String phone, @r("smsCode") String smsCode, @r("newPwd") String newPsw);

        @m("acc/pwd/modify")
        z<ServiceResult<String>> changeLoginPwd(@r("phone") String phone, @r("pwd") String pwd, @r("newPwd") String newPwd, @r("ticket") String ticket);

        @m("acc/pwd/set")
        z<ServiceResult<String>> setLoginPwd(@r("phone") String phone, @r("newPwd") String newPwd, @r("uid") String uid, @r("ticket") String ticket);

        /**
         * @param params
         * @return 获取手机验证码
         */
        @m("/withDraw/phoneCode")
        z<ServiceResult> getSMSCode(@r("params") String params, @r("sign") String sign);

        /**
         * @return 绑定手机号
         */
        @m("/withDraw/phone")
        z<ServiceResult> bindPhone(@r("uid") String uid, @r("phone") String phone, @r("code") String code, @r("ticket") String ticket);

        /**
         * @return 是否绑定手机号
         */
        @retrofit2.b.f("/user/isBindPhone")
        z<ServiceResult> isBindPhone(@r("uid") String uid);


        @m("/acc/third/login")
        z<LoginResult> thirdLogin(@r("openid") String openid
                , @r("unionid") String unionid
                , @r("type") String type, @r("linkedmeChannel") String channel);

        /**
         * @return 第一次绑定手机号
         */
        @m("/withDraw/phone/first")
        z<ServiceResult<Boolean>> firstBindPhone(@r("uid") String uid
                , @r("phone") String phone, @r("pwd") String pwd
                , @r("code") String code, @r("ticket") String ticket);

        /**
         * 绑定第三方账号
         */
        @m("/account/thrid/bind")
        z<ServiceResult<AccountBindInfo>> bindAccount(@r("uid") String uid
                , @r("ticket") String ticket
                , @r("type") String type
                , @r("openid") String openid);

        /**
         * 解绑第三方账号
         */
        @m("/account/thrid/unbind")
        z<ServiceResult<AccountBindInfo>> unbindAccount(@r("uid") String uid
                , @r("ticket") String ticket
                , @r("type") String type
                , @r("openid") String openid);

        /**
         * 获取第三方账号绑定信息
         */
        @retrofit2.b.f("/account/bindinfo/get")
        z<ServiceResult<AccountBindInfo>> getAccountBindinfo(@r("uid") String uid, @r("ticket") String ticket);

    }

}
