/*
 * Handles account sign-in and account upkeep: phone and password login, third-party login through
 * ShareSDK platforms, registration, SMS codes, password set, change and reset, phone and
 * third-party account binding, and logout. One lazily built instance keeps the current AccountInfo
 * and TicketInfo, restores both from DemoCache when it is built, and saves them back whenever a
 * login or ticket request succeeds. A full login runs in a fixed order: the server login stores
 * the account, requestTicket uses that account's access token to fetch a ticket, imLogin signs
 * into the NIM IM service with the uid and NetEase token, and then a LoginEvent is posted. An
 * observer on the NIM online status keeps statusCode current, clears all local state when NIM
 * reports a state it will not log back in from, and re-runs imLogin when NIM asks for a re-login.
 * All server calls go through the private Retrofit Api interface at the end of the class.
 */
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

import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.Field;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Implements IAuthModel behind a private constructor, so get() is the only way to reach it; every
 * method works on the same account, ticket and status fields.
 */
public class AuthModel extends BaseModel implements IAuthModel {
    private static final String TAG = "AuthModel";
    private static final int TYPE_WECHAT_LOGIN = 1;//type，1：微信登陆，2，QQ登录
    private static final int TYPE_QQ_LOGIN = 2;//type，1：微信登陆，2，QQ登录

    /**
     * These type values are sent as a decimal string in the type parameter of thirdLogin,
     * bindAccount and unbindAccount. getPlatformSingle maps only the Facebook, Google Plus,
     * Instagram and Twitter values to a ShareSDK platform, so any other value there, including
     * TYPE_WHATSAPP_LOGIN, ends in an error.
     */
    public static final int TYPE_FACEBOOK_LOGIN = 4;
    public static final int TYPE_GOOGLEPLUS_LOGIN = 5;
    public static final int TYPE_INSTAGRAM_LOGIN = 6;
    public static final int TYPE_TWITTER_LOGIN = 7;
    public static final int TYPE_WHATSAPP_LOGIN = 8;
    /**
     * login and thirdLogin turn either of these result codes into a BanAccountException that
     * carries the server's reason and date; every other failure becomes a plain Throwable with the
     * server message.
     */
    public static final int CODE_BAN_ACCOUNT = 407;//账号被封
    public static final int CODE_BAN_DEVICE = 408;//设备被封
    /**
     * Each platform field is assigned by the matching xxxLogin method when its Single is
     * subscribed, and a later call to the same method replaces the reference.
     */
    private Platform facebook;
    private Platform googleplus;
    private Platform instagram;
    private Platform twitter;
    /**
     * Replaced with the server's data by login and thirdLogin, and with an empty AccountInfo by
     * reset(). Several methods treat a uid of 0 here as "no user logged in".
     */
    private AccountInfo currentAccountInfo;
    /**
     * Holds the ticket list returned by requestTicket; getTicket reads only the first entry.
     */
    private TicketInfo ticketInfo;
    /**
     * Left null until a third-party login completes, setThirdUserInfo is called, or reset()
     * replaces it with an empty object.
     */
    ThirdUserInfo thirdUserInfo;
    /**
     * volatile so that a thread reading it outside the lock in get() sees a fully built instance.
     */
    private static volatile IAuthModel instance = null;
    /**
     * One Retrofit proxy per instance; because the class is a singleton, all requests share it.
     */
    private Api api = ApiFactory.create(Api.class);

    /**
     * Last online status pushed by NIM. It stays null until the first event arrives, and in that
     * case isImLogin returns false.
     */
    private StatusCode statusCode;

    /**
     * Double-checked locking. The first null check skips the lock once the instance exists. The
     * second check inside the lock stops two threads that both saw null from each building an
     * instance, which would also register two status observers and two attachment parsers.
     */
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
        // Restores the account saved by the last login. When nothing is stored, an empty
        // AccountInfo takes its place, so later getUid and getAccess_token calls work on an object
        // instead of null.
        currentAccountInfo = DemoCache.readCurrentAccountInfo();
        if (currentAccountInfo == null) {
            currentAccountInfo = new AccountInfo();
        }
        // Restored the same way as the account, with an empty TicketInfo as the fallback.
        // getTicket then returns "" until a ticket is fetched.
        ticketInfo = DemoCache.readTicketInfo();
        if (ticketInfo == null) {
            ticketInfo = new TicketInfo();
        }
        // Registered in the constructor, so with the singleton it happens once per process, before
        // any IM login that could receive custom attachments.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        registerAuthServiceObserver();
    }

    /**
     * Encrypts a password before it is sent. If DesBase64Util throws, the stack trace is printed
     * and "" is returned, and the caller sends that empty string in place of the password.
     */
    private String DESAndBase64(String source) {
        String realSource = "";
        try {
            realSource = DesBase64Util.encrypt(source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realSource;
    }

    /**
     * Local fields and caches are cleared first, then NIM is logged out, then LogoutEvent is
     * posted. Subscribers to the event therefore already see uid 0 and an empty ticket.
     */
    private void cleanLogInfo() {
        reset();
        NIMClient.getService(AuthService.class).logout();
        EventBus.getDefault().post(new LogoutEvent());
    }

    /**
     * Authorizes the user on the platform chosen by type and emits that Platform, whose db then
     * holds the openid; bindAccount and unbindAccount build on it. Unlike the four login methods,
     * it does not store a ThirdUserInfo.
     */
    private Single<Platform> getPlatformSingle(final int type) {
        return Single.create((SingleOnSubscribe<Platform>) emitter -> {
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
            // Reached for any type other than the four mapped above; the Single fails with a fixed
            // message and no authorization starts.
            if (platform == null) {
                emitter.onError(new Throwable("bindAccount login failed"));
                return;
            }

            // Removing a still-valid authorization makes the platform ask the user again. The
            // openid read later then belongs to the account chosen now, not to one cached from an
            // earlier session.
            if (platform.isAuthValid()) {
                platform.removeAccount(true);
            }

            // The three callbacks end the Single: cancel and error fail it with localized
            // messages, and completion emits the platform.
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onCancel(Platform platform, int i) {
                    emitter.onError(new Throwable(getContext().getString(com.dratavan.xchat_android_core.R.string.bind_account_login_cancel)));
                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    // Success is emitted only when the action code equals 8; a completion with any
                    // other code emits nothing.
                    if (i == 8) {
                        Logger.i("openid = " + platform.getDb().getUserId() + "----> unionid = " + platform.getDb().get("unionid") + platform.getDb().getUserIcon());
                        emitter.onSuccess(platform);
                    }
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    emitter.onError(new Throwable(getContext().getString(com.dratavan.xchat_android_core.R.string.get_bind_account_failure)));
                }
            });
            // SSOSetting(true) followed by showUser(null) starts the request for the current
            // user's profile, and its result arrives in the listener registered above.
            platform.SSOSetting(true);
            platform.showUser(null);
        });
    }

    //Im登陆
    private Single<String> imLogin(AccountInfo data) {
        // A null account fails at once, before any NIM call, with the same no_account_info message
        // that autoLogin uses.
        if (data == null) {
            return Single.error(new Throwable(getContext().getString(R.string.no_account_info)));
        }
        Logger.i("account:" + data.getUid());
        // NIM takes the numeric uid as a decimal string, for example uid 10086 becomes account
        // "10086", paired with the NetEase token from the server login.
        final LoginInfo loginInfo = new LoginInfo(String.valueOf(data.getUid()), data.getNetEaseToken());
        // The NIM login is started inside Single.create, so nothing is sent until someone
        // subscribes. Subscribing and observing both happen on the main thread.
        return Single.create((SingleOnSubscribe<String>) e -> NIMClient.getService(AuthService.class).login(loginInfo)
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo loginInfo) {
                        // A null LoginInfo is routed through onException, so the Single fails with
                        // the im_login_failed_exception message built from that throwable's text.
                        if (loginInfo == null) {
                            onException(new Throwable(getContext().getString(R.string.no_account_info)));
                            return;
                        }
                        // The UI kit account is set before the data and image caches are built and
                        // before notifications are turned on; these steps then run against the
                        // account that just logged in.
                        NimUIKit.setAccount(loginInfo.getAccount());
                        DataCacheManager.buildDataCacheAsync();
                        NimUIKit.getImageLoaderKit().buildImageCache();
                        initNotificationConfig();
                        Log.e(TAG, "onSuccess: ready to open push");
                        // Only the outcome of enabling mixed push is logged. The login still
                        // succeeds below whatever code it returns.
                        NIMClient.getService(MixPushService.class).enable(true).setCallback(new RequestCallbackWrapper<Void>() {

                            @Override
                            public void onResult(int code, Void result, Throwable exception) {
                                Log.e(TAG, "onResult() called with: code = [" + code + "], result = [" + result + "], exception = [" + exception + "]");
                            }
                        });
                        // The success value is a localized string. Callers chain on it with
                        // flatMap and ignore the text.
                        e.onSuccess(getContext().getString(R.string.im_login_success));
                    }

                    @Override
                    public void onFailed(int code) {
                        Logger.e(TAG, "失败错误码：" + code);
                        // The NIM failure code is formatted into the message, so a caller can show
                        // it without seeing the raw callback.
                        e.onError(new Throwable(getContext().getString(R.string.im_login_failed_code, code)));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Logger.e(TAG, "失败异常信息：" + exception.toString());
                        e.onError(new Throwable(getContext().getString(R.string.im_login_failed_exception, exception.toString())));
                    }
                })).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Turns on NIM message notifications after each successful IM login.
     */
    final void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(true);
    }


    /**
     * Registers with true, which subscribes the observer. From then on every online-status change
     * updates statusCode and may clear state or trigger a re-login.
     */
    private void registerAuthServiceObserver() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode statusCode) {
                // Stored before any branch runs, so isImLogin reflects every status, including
                // kick-outs and states that are about to be cleared.
                AuthModel.this.statusCode = statusCode;
                Logger.i("User status changed to: " + statusCode);
                // For statuses NIM will not recover from automatically, the two kick statuses post
                // KickOutEvent and FORBIDDEN and PWD_ERROR are only logged. Every such status then
                // falls through to cleanLogInfo below.
                if (statusCode.wontAutoLogin()) {
                    switch (statusCode) {
                        case FORBIDDEN:
                            Logger.e(getContext().getString(R.string.forbid_login_by_server));
                            break;
                        case KICKOUT:
                        case KICK_BY_OTHER_CLIENT:
                            EventBus.getDefault().post(new KickOutEvent());
                            break;
                        case PWD_ERROR:
                            Logger.e(getContext().getString(R.string.user_name_or_pwd_fault));
                            break;
                        default:
                            break;
                    }
                    // Runs for every status that wontAutoLogin, whichever case matched, so
                    // account, ticket and third-party info are wiped and NIM is logged out.
                    cleanLogInfo();
                } else if (statusCode.shouldReLogin()) {
                    // A uid of 0 means reset() has run or no login ever happened, so there is no
                    // account to log back in with and the event is ignored.
                    if(currentAccountInfo.getUid()==0){
                        return;
                    }
                    // Fire-and-forget re-login with the stored account. A failure is only logged,
                    // and noticeImNetReLogin below runs right after subscribing, without waiting
                    // for the result.
                    imLogin(currentAccountInfo).subscribe(ignored -> {
                    }, throwable -> Logger.e(TAG, "imLogin failed: " + throwable.getMessage()));
                    IMNetEaseManager.get().noticeImNetReLogin(null, false);
                }


            }
        }, true);
    }


    /**
     * Sends issue_type "multi" together with the current access token. It therefore has to run
     * after a login has put that token into currentAccountInfo; the login flows here call it only
     * after that step.
     */
    private Single<TicketResult> requestTicket() {
        return api.requestTicket("multi", currentAccountInfo.getAccess_token());
    }


    /**
     * Server-side half of a third-party login. The platform openid and the type go to
     * /acc/third/login, the returned account and a fresh ticket are stored, and the Single emits a
     * success string.
     */
    private Single<String> thirdLogin(String openid, String unionid, int type) {
        // The channel is sent only when LinkedModel reports a non-empty one. Otherwise it stays
        // null, and Retrofit leaves a null @Query parameter out of the URL.
        LinkedInfo info = LinkedModel.get().getLinkedInfo();
        String channel = null;
        if (info != null && !StringUtil.isEmpty(info.getChannel())) {
            channel = info.getChannel();
        }
        final String finalChannel = channel;
        // Both requests use blockingGet inside one create block running on an io thread. This
        // keeps the order fixed: the ticket request reads the access token saved by the first
        // step.
        return Single.create((SingleOnSubscribe<String>) emitter -> {
            try {
                LoginResult result = api.thirdLogin(openid, unionid, String.valueOf(type), finalChannel)
                        .blockingGet();
                // An unsuccessful result stops the flow before any state changes, and the ban
                // codes get their own exception type.
                if (!result.isSuccess()) {
                    if (result.getCode() == CODE_BAN_ACCOUNT || result.getCode() == CODE_BAN_DEVICE) {
                        emitter.onError(new BanAccountException(result.getReason(), result.getDate()));
                    } else {
                        emitter.onError(new Throwable(result.getMessage()));
                    }
                    return;
                }

                // The account is saved and GetCurrentUidEvent is posted before the ticket request.
                // If that request fails, the new account stays stored while the Single reports an
                // error.
                currentAccountInfo = result.getData();
                DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                EventBus.getDefault().post(new GetCurrentUidEvent(true));

            } catch (Exception e) {
                // Network and parsing exceptions become a Throwable whose message comes from
                // OldHttpErrorHandleUtil, and the ticket step is skipped.
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(e)));
                return;
            }

            // Second step: fetch a ticket with the access token stored above and save it, so
            // ticket-guarded calls such as setLoginPwd pass afterwards.
            try {
                ServiceResult<TicketInfo> ticketInfoServiceResult = requestTicket()
                        .blockingGet();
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

            // Emitted only after both the account and the ticket are stored; the third-party login
            // methods follow it with imLogin.
            emitter.onSuccess(getContext().getString(R.string.login_success));

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Reuses the stored account without a server login. It fetches a new ticket with the saved
     * access token, saves it, then logs into NIM on the main thread and posts LoginEvent. With no
     * saved token it fails at once.
     */
    @Override
    public Single<String> autoLogin() {
        if (currentAccountInfo == null || TextUtils.isEmpty(currentAccountInfo.getAccess_token())) {
            return Single.error(new Throwable(getContext().getString(R.string.no_account_info)));
        }

        return requestTicket()
                .flatMap((Function<? super TicketResult, ? extends SingleSource<? extends String>>)
                        ticketInfoServiceResult -> {
                            // A rejected ticket request ends the chain with the server message,
                            // and imLogin never runs, so the old ticket stays in memory and in the
                            // cache.
                            if (!ticketInfoServiceResult.isSuccess()) {
                                return Single.error(new Throwable(ticketInfoServiceResult.getMessage()));
                            }
                            ticketInfo = ticketInfoServiceResult.getData();
                            DemoCache.saveTicketInfo(ticketInfo);
                            return Single.just(getContext().getString(R.string.auto_login_success));
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((Function<? super String, ? extends SingleSource<? extends String>>) ignored -> imLogin(currentAccountInfo))
                .doOnSuccess(ignored -> EventBus.getDefault().post(new LoginEvent()));
    }


    /**
     * Authorizes the chosen platform, then sends the current uid, ticket, type and the platform's
     * openid to the bind endpoint; the two RxHelper transformers are applied to the result. get()
     * returns this same instance, so its uid and ticket are the ones used.
     */
    @SuppressLint("CheckResult")
    @Override
    public Single<AccountBindInfo> bindAccount(final int type) {
        return getPlatformSingle(type)
                .flatMap((Function<? super Platform, ? extends SingleSource<? extends ServiceResult<AccountBindInfo>>>) platform -> {
                    // The openid is read from the platform's db, which the authorization in
                    // getPlatformSingle has just filled.
                    String openid = platform.getDb().getUserId();
                    // With no user logged in, these values go out as "0" and "", because
                    // getCurrentUid and getTicket return those defaults instead of failing.
                    return api.bindAccount(String.valueOf(get().getCurrentUid())
                            , String.valueOf(get().getTicket())
                            , String.valueOf(type), openid);
                })
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    /**
     * Fails at once when there is no uid. Otherwise it sends uid, phone, code and ticket, and maps
     * a successful result to a fixed localized string.
     */
    @Override
    public Single<String> bindPhone(String phone, String code) {
        // Uid 0 is the value left by reset() or by a fresh empty AccountInfo, so it is checked
        // together with null.
        if (currentAccountInfo == null || currentAccountInfo.getUid() == 0) {
            return Single.error(new Throwable(getContext().getString(R.string.cannot_get_current_user_uid)));
        }

        return api.bindPhone(String.valueOf(currentAccountInfo.getUid()), phone, code, getTicket())
                .flatMap((Function<? super ServiceResult, ? extends SingleSource<? extends String>>) result -> {
                    if (!result.isSuccess()) {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                    return Single.just(getContext().getString(R.string.get_binded_phone_success));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Three steps: authorize on the platform and record the profile, run thirdLogin with the
     * platform user id as openid and an empty unionid, then imLogin with the account thirdLogin
     * stored, and post LoginEvent at the end.
     */
    @Override
    public Single<String> facebookLogin() {
        return Single.create((SingleOnSubscribe<Platform>) emitter -> {
            // Kept in the field as well as used locally; each call fetches the platform again and
            // replaces the previous reference.
            facebook = ShareSDK.getPlatform(Facebook.NAME);
            if (facebook == null) {
                emitter.onError(new Throwable(getContext().getString(R.string.third_part_login_failed, "Facebook")));
                return;
            }

            // Same reason as in getPlatformSingle: a still-valid authorization is dropped so the
            // user picks the account again.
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
                    // On the completion code checked here, name, gender and icon are copied from
                    // the platform db into a new ThirdUserInfo and written to DemoCache before the
                    // platform is emitted, so getThirdUserInfo can read them once login finishes.
                    if (i == 8) {
                        Logger.i("openid" + platform.getDb().getUserId() + "unionid" + platform.getDb().get("unionid") + platform.getDb().getUserIcon());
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
            // Because the chain subscribes on the main thread, this profile request starts there;
            // thirdLogin later moves its own network work onto an io thread.
            facebook.SSOSetting(true);
            facebook.showUser(null);
        })
                .flatMap((Function<? super Platform, ? extends SingleSource<? extends String>>) platform -> {
                    String openid = platform.getDb().getUserId();
                    // Sends "" as unionid. The four login methods all pass only the platform user
                    // id.
                    return thirdLogin(openid, "", TYPE_FACEBOOK_LOGIN);
                })
                .flatMap((Function<? super String, ? extends SingleSource<? extends String>>) ignored
                        -> imLogin(currentAccountInfo))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(ignored -> EventBus.getDefault().post(new LoginEvent()));
    }

    /**
     * First-time phone binding. It needs a logged-in uid, adds the area code to the phone number,
     * encrypts the password with DESAndBase64, and sends uid, phone, password, SMS code and
     * ticket.
     */
    @Override
    public Single<String> firstBindPhone(String phone, String areaCode, String pwd, String smsCode) {
        if (currentAccountInfo == null || currentAccountInfo.getUid() == 0) {
            return Single.error(new Throwable(getContext().getString(R.string.cannot_get_current_user_uid)));
        }
        final String newPhone;
        // The area code is added only when it is non-empty and the number has no dash yet. For
        // example, area code "1" with phone "5551234" gives "1-5551234", while "1-5551234" is sent
        // unchanged.
        if (!TextUtils.isEmpty(areaCode) && !phone.contains("-")) {
            newPhone = areaCode + "-" + phone;
        } else {
            newPhone = phone;
        }
        return api.firstBindPhone(String.valueOf(currentAccountInfo.getUid()), newPhone, DESAndBase64(pwd), smsCode, get().getTicket())
                .flatMap((Function<? super ServiceResult<Boolean>, ? extends SingleSource<? extends String>>) result -> {
                    if (!result.isSuccess()) {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                    return Single.just(getContext().getString(R.string.get_binded_phone_success));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the current uid and ticket as they are, with no guard; when nobody is logged in they
     * go out as "0" and "".
     */
    @Override
    public Single<AccountBindInfo> getAccountBindinfo() {
        return api.getAccountBindinfo(String.valueOf(get().getCurrentUid()), String.valueOf(get().getTicket()))
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    public AccountInfo getCurrentAccountInfo() {
        return currentAccountInfo;
    }

    /**
     * 0 is the "no user" value that the uid guards in this class test for.
     */
    @Override
    public long getCurrentUid() {
        return currentAccountInfo == null ? 0 : currentAccountInfo.getUid();
    }

    /**
     * Requests a withdrawal SMS code. The phone is put in a map, which is encrypted into params
     * and also turned into a sign. If either step throws, both stay "" and the request is still
     * sent.
     */
    @Override
    public Single<String> getSMSCode(String phone) {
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

        // Only success or failure of the result is used; a success maps to a fixed localized
        // string.
        return api.getSMSCode(encryptParams, sign)
                .flatMap((Function<? super ServiceResult, ? extends SingleSource<? extends String>>) result -> {
                    if (!result.isSuccess()) {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                    return Single.just(getContext().getString(R.string.bind_phone_success));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public ThirdUserInfo getThirdUserInfo() {
        return thirdUserInfo;
    }

    /**
     * Returns the first ticket of the stored list, or "" when the info, the list or its first slot
     * is missing. modifyLoginPwd and setLoginPwd treat "" as "no ticket".
     */
    @Override
    public String getTicket() {
        if (ticketInfo == null || ticketInfo.getTickets() == null || ticketInfo.getTickets().size() <= 0) {
            return "";
        }
        return ticketInfo.getTickets().get(0).getTicket();
    }

    /**
     * Same flow as facebookLogin, for the Google Plus platform. It records the platform label
     * "GooglePlus" and sends TYPE_GOOGLEPLUS_LOGIN to thirdLogin.
     */
    @Override
    public Single<String> googleLogin() {
        return Single.create((SingleOnSubscribe<Platform>) emitter -> {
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
                        Logger.i("openid:" + platform.getDb().getUserId() + "    unionid:" + platform.getDb().get("unionid") + platform.getDb().getUserIcon());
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
                .flatMap((Function<? super Platform, ? extends SingleSource<? extends String>>) platform -> {
                    String openid = platform.getDb().getUserId();
                    return thirdLogin(openid, "", TYPE_GOOGLEPLUS_LOGIN);
                })
                .flatMap((Function<? super String, ? extends SingleSource<? extends String>>) ignored ->
                        imLogin(currentAccountInfo))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(ignored -> EventBus.getDefault().post(new LoginEvent()));
    }

    /**
     * Same flow as facebookLogin, for the Instagram platform. It records the label "Instagram" and
     * sends TYPE_INSTAGRAM_LOGIN to thirdLogin.
     */
    @Override
    public Single<String> instagramLogin() {
        return Single.create((SingleOnSubscribe<Platform>) emitter -> {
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
                        Logger.i("openid" + platform.getDb().getUserId() + "unionid" + platform.getDb().get("unionid") + platform.getDb().getUserIcon());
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
                .flatMap((Function<? super Platform, ? extends SingleSource<? extends String>>) p -> {
                    String openId = p.getDb().getUserId();
                    return thirdLogin(openId, "", TYPE_INSTAGRAM_LOGIN);
                })
                .flatMap((Function<? super String, ? extends SingleSource<? extends String>>) ignored -> imLogin(currentAccountInfo))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(ignored -> EventBus.getDefault().post(new LoginEvent()));
    }

    /**
     * Needs a logged-in uid, then asks the server about the phone binding. Only the success flag
     * of the result is checked, and a success becomes a fixed string, so the caller learns nothing
     * beyond that flag.
     */
    @Override
    public Single<String> isBindPhone() {
        if (currentAccountInfo == null || currentAccountInfo.getUid() == 0) {
            return Single.error(new Throwable(getContext().getString(R.string.cannot_get_current_user_uid)));
        }

        return api.isBindPhone(String.valueOf(currentAccountInfo.getUid()))
                .flatMap((Function<? super ServiceResult, ? extends SingleSource<? extends String>>) result -> {
                    if (!result.isSuccess()) {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                    return Single.just(getContext().getString(R.string.get_binded_phone_success));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * True only while the last NIM status event was LOGINED; it is false before the first event
     * and after any kick or logout status.
     */
    @Override
    public boolean isImLogin() {
        return statusCode == StatusCode.LOGINED;
    }

    /**
     * Phone login: formats the phone with the area code, posts the credentials to /oauth/token,
     * stores the account and then a fresh ticket, logs into NIM, and posts LoginEvent. The server
     * and ticket steps run on an io thread; imLogin runs after the switch to the main thread.
     */
    @Override
    public Single<String> login(String account, String areaCode, String password) {
        final String newPhone;
        // Same area-code rule as firstBindPhone. With area code "1" and account "5551234", the
        // phone field becomes "1-5551234", while the username field below still carries the raw
        // "5551234".
        if (!TextUtils.isEmpty(areaCode) && !account.contains("-")) {
            newPhone = areaCode + "-" + account;
        } else {
            newPhone = account;
        }
        return Single.create((SingleOnSubscribe<String>) emitter -> {
            try {
                // Sends the app version name, fixed client id and secret strings, grant_type
                // "password" and the DES/Base64-encrypted password together with both phone forms.
                LoginResult result = api.login(
                        newPhone
                        , VersionUtil.getVersionName(BasicConfig.INSTANCE.getAppContext())
                        , "YOUR_CLIENT_ID", account, DESAndBase64(password), "password", "YOUR_CLIENT_SECRET").blockingGet();
                // A rejected login changes no stored state; ban codes become BanAccountException
                // and other failures carry the server message.
                if (!result.isSuccess()) {
                    if (result.getCode() == CODE_BAN_ACCOUNT || result.getCode() == CODE_BAN_DEVICE) {
                        emitter.onError(new BanAccountException(result.getReason(), result.getDate()));
                    } else {
                        emitter.onError(new Throwable(result.getMessage()));
                    }
                    return;
                }

                // Saved and announced before the ticket request, so a failing ticket step leaves
                // this account stored while the Single errors.
                currentAccountInfo = result.getData();
                DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                EventBus.getDefault().post(new GetCurrentUidEvent(true));

            } catch (Exception e) {
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(e)));
                return;
            }

            // The ticket request reads the access token just stored in currentAccountInfo, which
            // is why it runs after the login step inside the same block.
            try {
                ServiceResult<TicketInfo> ticketInfoServiceResult = requestTicket()
                        .blockingGet();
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

            // Only after this success does the chain continue to imLogin with the account stored
            // above.
            emitter.onSuccess(getContext().getString(R.string.login_success));

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((Function<? super String, ? extends SingleSource<? extends String>>)
                        ignored -> imLogin(currentAccountInfo))
                .doOnSuccess(ignored -> EventBus.getDefault().post(new LoginEvent()));
    }

    /**
     * Sends the stored access token to the logout endpoint. A request error clears local state
     * through doOnError and still reaches the subscriber; a successful result clears state and
     * emits its data; an unsuccessful result leaves state as it is.
     */
    @Override
    public Single<String> logout() {
        Logger.i("logout ~~ ");
        return api.logout(currentAccountInfo.getAccess_token())
                .compose(RxHelper.handleSchedulers())
                .doOnError((Consumer<Throwable>) throwable -> {
                    // Placed before the flatMap, so it fires only for errors of the request
                    // itself, not for the error the flatMap below emits for an unsuccessful
                    // result.
                    cleanLogInfo();
                })
                .flatMap((Function<ServiceResult<String>, SingleSource<? extends String>>) result -> {
                    if (result != null && result.isSuccess()) {
                        cleanLogInfo();
                        // A null data field is emitted as "", because RxJava does not allow null
                        // values in a Single.
                        return Single.just(result.getData() != null ? result.getData() : "");
                    } else {
                        return Single.error(new Throwable(result != null ? result.getMessage() : "Logout Error"));
                    }
                });
    }

    /**
     * Needs a ticket. The old and new passwords are sent as given, without the DESAndBase64 step
     * that login and register use, and a success becomes a fixed string. The chain is then
     * composed with Transformer.
     */
    @Override
    public Single<String> modifyLoginPwd(String phone, String oldPsw, String newPsw) {
        if (TextUtils.isEmpty(getTicket())) {
            return Single.error(new Throwable(getContext().getString(R.string.no_ticket)));
        }
        return api.changeLoginPwd(phone, oldPsw, newPsw, getTicket())
                .flatMap((Function<? super ServiceResult<String>, ? extends SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(getContext().getString(R.string.modify_login_pwd_success));
                    }
                    return Single.error(new Throwable(result.getMessage()));
                })
                .compose(new Transformer());
    }

    /**
     * Registers with phone, SMS code and the encrypted password, adding the LinkedModel channel
     * when there is a non-empty one. It stores nothing and does not log in, so a caller must call
     * login afterwards.
     */
    @Override
    public Single<String> register(String phone, String smsCode, String pwd) {
        // 增加渠道上报
        LinkedInfo info = LinkedModel.get().getLinkedInfo();
        String channel = null;
        if (info != null && !StringUtil.isEmpty(info.getChannel())) {
            channel = info.getChannel();
        }

        return api.register(phone, smsCode, DESAndBase64(pwd), channel)
                .flatMap((Function<? super RegisterResult, ? extends SingleSource<? extends String>>) result -> {
                    if (!result.isSuccess()) {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                    return Single.just(getContext().getString(R.string.register_success));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Resets the password using the phone exactly as given. The request blocks inside create on an
     * io thread, and exceptions are turned into a message by OldHttpErrorHandleUtil.
     */
    @Override
    public Single<String> requestResetPsw(String phone, String smsCode, String newPsw) {
        return Single.create((SingleOnSubscribe<String>) emitter -> {
            try {
                ServiceResult result = api.requestResetPsw(phone, smsCode, DESAndBase64(newPsw)).blockingGet();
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
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the phone and the type, as a decimal string, to the verification-code endpoint. The
     * server text is ignored on success and a fixed localized message is emitted.
     */
    @Override
    public Single<String> requestSMSCode(String phone, int type) {
        return Single.create((SingleOnSubscribe<String>) emitter -> {
            try {
                ServiceResult<String> smsCodeResult = api.requestSMSCode(phone, String.valueOf(type)).blockingGet();
                if (!smsCodeResult.isSuccess()) {
                    emitter.onError(new Throwable(smsCodeResult.getMessage()));
                    return;
                }
                emitter.onSuccess(getContext().getString(R.string.get_sms_code_success));
            } catch (Exception e) {
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(e)));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Clears memory and DemoCache together. thirdUserInfo becomes an empty object rather than
     * null, and the uid drops to 0, which stops the re-login branch in the status observer.
     */
    @Override
    public void reset() {
        currentAccountInfo = new AccountInfo();
        ticketInfo = new TicketInfo();
        thirdUserInfo = new ThirdUserInfo();
        DemoCache.saveCurrentAccountInfo(new AccountInfo());
        DemoCache.saveTicketInfo(new TicketInfo());
        DemoCache.saveThirdUserInfo(new ThirdUserInfo());
    }

    /**
     * The uid is checked before the ticket, so when both are missing the no_uid error is the one
     * returned.
     */
    @Override
    public Single<String> setLoginPwd(String phone, String newPasswd) {
        if (getCurrentUid() == 0) {
            return Single.error(new Throwable(getContext().getString(R.string.no_uid)));
        } else if (TextUtils.isEmpty(getTicket())) {
            return Single.error(new Throwable(getContext().getString(R.string.no_ticket)));
        }
        return api.setLoginPwd(phone, newPasswd, String.valueOf(getCurrentUid()), getTicket())
                .flatMap((Function<? super ServiceResult<String>, ? extends SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(getContext().getString(R.string.set_login_pwd_success));
                    }
                    return Single.error(new Throwable(result.getMessage()));
                })
                .compose(new Transformer());
    }

    /**
     * Changes only the in-memory value; unlike the login callbacks it does not write to DemoCache,
     * so a new instance would restore nothing from this call.
     */
    @Override
    public void setThirdUserInfo(ThirdUserInfo thirdUserInfo) {
        this.thirdUserInfo = thirdUserInfo;
    }

    /**
     * Same flow as facebookLogin, for the Twitter platform. It records the label "Twitter" and
     * sends TYPE_TWITTER_LOGIN to thirdLogin.
     */
    @Override
    public Single<String> twitterLogin() {
        return Single.create((SingleOnSubscribe<Platform>) emitter -> {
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
                        Logger.i("openid:" + platform.getDb().getUserId() + "    unionid:" + platform.getDb().get("unionid") + platform.getDb().getUserIcon());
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
                .flatMap((Function<? super Platform, ? extends SingleSource<? extends String>>) platform -> {
                    String userId = platform.getDb().getUserId();
                    return thirdLogin(userId, "", TYPE_TWITTER_LOGIN);
                })
                .flatMap((Function<? super String, ? extends SingleSource<? extends String>>) ignored -> imLogin(currentAccountInfo))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(ignored -> EventBus.getDefault().post(new LoginEvent()));
    }

    /**
     * Authorizes on the platform again to learn the openid, then sends the current uid, ticket,
     * type and openid to the unbind endpoint; the same two RxHelper transformers as bindAccount
     * are applied.
     */
    @Override
    public Single<AccountBindInfo> unbindAccount(final int type) {
        return getPlatformSingle(type).flatMap((Function<? super Platform, ? extends SingleSource<? extends ServiceResult<AccountBindInfo>>>) platform -> {
            String openid = platform.getDb().getUserId();
            return api.unbindAccount(String.valueOf(get().getCurrentUid())
                    , String.valueOf(get().getTicket())
                    , String.valueOf(type), openid);
        }).compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    /**
     * Overload that first adds the area code with the same dash rule as login; for example, "44"
     * and "5551234" become "44-5551234". It then resets the password with the encrypted new value.
     */
    @Override
    public Single<String> requestResetPsw(String phone, String areaCode, String smsCode, String newPsw) {
        final String newPhone;
        if (!TextUtils.isEmpty(areaCode) && !phone.contains("-")) {
            newPhone = areaCode + "-" + phone;
        } else {
            newPhone = phone;
        }
        return Single.create((SingleOnSubscribe<String>) emitter -> {
            try {
                ServiceResult result = api.requestResetPsw(newPhone, smsCode, DESAndBase64(newPsw)).blockingGet();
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
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Overload of register that applies the area-code rule before sending. For example, "1" and
     * "5551234" are registered as "1-5551234", and a phone that already holds a dash is sent as
     * is.
     */
    @Override
    public Single<String> register(String phone, String areaCode, String smsCode, String pwd) {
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
                .flatMap((Function<? super RegisterResult, ? extends SingleSource<? extends String>>) result -> {
                    if (!result.isSuccess()) {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                    return Single.just(getContext().getString(R.string.register_success));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Retrofit service used by every request in this class. Paths with a leading slash replace the
     * base URL's path, while the two "acc/pwd" paths without one are resolved relative to it.
     */
    private interface Api {

        /**
         * Every argument goes in the query string; the channel is left out when it is null.
         */
        @POST("/acc/signup")
        Single<RegisterResult> register(@Query("phone") String phone, @Query("smsCode") String smsCode, @Query("password") String password, @Query("linkedmeChannel") String channel);

        /**
         * Form-encoded token request. Both phone and username are sent, which lets the server
         * match either the prefixed or the raw number.
         */
        @retrofit2.http.FormUrlEncoded
        @POST("/oauth/token")
        Single<LoginResult> login(@Field("phone") String phone
                , @Field("version") String version
                , @Field("client_id") String clientId
                , @Field("username") String username
                , @Field("password") String password
                , @Field("grant_type") String grantType
                , @Field("client_secret") String clientSecret);


        /**
         * The access token goes in the form body, not in the query string.
         */
        @retrofit2.http.FormUrlEncoded
        @POST("/acc/logout")
        Single<ServiceResult<String>> logout(@Field("access_token") String accessToken);

        /**
         * GET request, so the token is carried in the query string along with issue_type.
         */
        @retrofit2.http.GET("/oauth/ticket")
        Single<TicketResult> requestTicket(@Query("issue_type") String issueType
                , @Query("access_token") String accessToken);

        @POST("/acc/verification/code")
        Single<ServiceResult> requestSMSCode(@Query("phone") String phone, @Query("type") String type);

        @POST("/acc/pwd/reset")
        Single<ServiceResult> requestResetPsw(@Query("phone") String phone, @Query("smsCode") String smsCode, @Query("newPwd") String newPsw);

        /**
         * Relative path: Retrofit appends it to the base URL's own path instead of starting from
         * the host root.
         */
        @POST("acc/pwd/modify")
        Single<ServiceResult<String>> changeLoginPwd(@Query("phone") String phone, @Query("pwd") String pwd, @Query("newPwd") String newPwd, @Query("ticket") String ticket);

        @POST("acc/pwd/set")
        Single<ServiceResult<String>> setLoginPwd(@Query("phone") String phone, @Query("newPwd") String newPwd, @Query("uid") String uid, @Query("ticket") String ticket);

        /**
         * @param params
         * @return 获取手机验证码
         */
        @POST("/withDraw/phoneCode")
        Single<ServiceResult> getSMSCode(@Query("params") String params, @Query("sign") String sign);

        /**
         * @return 绑定手机号
         */
        @POST("/withDraw/phone")
        Single<ServiceResult> bindPhone(@Query("uid") String uid, @Query("phone") String phone, @Query("code") String code, @Query("ticket") String ticket);

        /**
         * @return 是否绑定手机号
         */
        @retrofit2.http.GET("/user/isBindPhone")
        Single<ServiceResult> isBindPhone(@Query("uid") String uid);


        /**
         * The type is the decimal string of one of the TYPE_*_LOGIN constants, sent with the
         * openid and the possibly empty unionid.
         */
        @POST("/acc/third/login")
        Single<LoginResult> thirdLogin(@Query("openid") String openid
                , @Query("unionid") String unionid
                , @Query("type") String type, @Query("linkedmeChannel") String channel);

        /**
         * @return 第一次绑定手机号
         */
        @POST("/withDraw/phone/first")
        Single<ServiceResult<Boolean>> firstBindPhone(@Query("uid") String uid
                , @Query("phone") String phone, @Query("pwd") String pwd
                , @Query("code") String code, @Query("ticket") String ticket);

        /**
         * 绑定第三方账号
         */
        @POST("/account/thrid/bind")
        Single<ServiceResult<AccountBindInfo>> bindAccount(@Query("uid") String uid
                , @Query("ticket") String ticket
                , @Query("type") String type
                , @Query("openid") String openid);

        /**
         * 解绑第三方账号
         */
        @POST("/account/thrid/unbind")
        Single<ServiceResult<AccountBindInfo>> unbindAccount(@Query("uid") String uid
                , @Query("ticket") String ticket
                , @Query("type") String type
                , @Query("openid") String openid);

        /**
         * 获取第三方账号绑定信息
         */
        @retrofit2.http.GET("/account/bindinfo/get")
        Single<ServiceResult<AccountBindInfo>> getAccountBindinfo(@Query("uid") String uid, @Query("ticket") String ticket);

    }

}
