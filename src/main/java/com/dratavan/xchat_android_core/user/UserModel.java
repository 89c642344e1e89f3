/*
 * Keeps the logged-in user's profile and a 50-entry cache of other users' profiles, loaded through
 * a Retrofit interface and returned as RxJava Singles. The singleton registers on EventBus when it
 * is built. A login event runs onLogin, which loads the current profile and posts progress events;
 * a logout event clears both the current profile and the cache. getUserInfo checks the uid, then
 * the in-memory current user or the cache, and goes to the server only on a miss. Photo changes
 * and profile completion send their request and then reload through updateCurrentUserInfo, which
 * sets currentUserInfo, fills the cache and posts LoginUserInfoUpdateEvent; level-up events
 * trigger the same reload.
 */
package com.dratavan.xchat_android_core.user;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bean.response.result.GiftWallListResult;
import com.dratavan.xchat_android_core.bean.response.result.UserListResult;
import com.dratavan.xchat_android_core.bean.response.result.UserResult;
import com.dratavan.xchat_android_core.level.event.CharmLevelUpEvent;
import com.dratavan.xchat_android_core.level.event.LevelUpEvent;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.LogWrapper;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_core.user.bean.GiftWallInfo;
import com.dratavan.xchat_android_core.user.bean.NewUserInfo;
import com.dratavan.xchat_android_core.user.bean.UserGameInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.CurrentUserInfoCompleteEvent;
import com.dratavan.xchat_android_core.user.event.CurrentUserInfoCompleteFailEvent;
import com.dratavan.xchat_android_core.user.event.LoadLoginUserInfoEvent;
import com.dratavan.xchat_android_core.user.event.LoginFinishErrorEvent;
import com.dratavan.xchat_android_core.user.event.LoginFinishEvent;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.user.event.NeedCompleteInfoEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.network.retrofit.ApiFactory;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.StringUtils;
import com.dratavan.xchat_android_library.utils.crypto.PasswordUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Final singleton reached only through get(); every piece of user state lives in this one
 * instance.
 */
public final class UserModel extends BaseModel implements IUserModel {
    public static final int TYPE_HOME = 1;
    public static final int TYPE_ATTENTION = 2;
    private static final String TAG = "UserModel";
    /**
     * The Retrofit proxy is created once per instance and shared by every request method below.
     */
    private final Api api = ApiFactory.create(Api.class);
    /**
     * Volatile, so a profile written inside a subscriber callback is seen by readers on other
     * threads. It is null after logout and until the first successful load.
     */
    private volatile UserInfo currentUserInfo = null;
    /**
     * Keyed by uid. It holds other users and also the logged-in user, because
     * updateCurrentUserInfo stores it here too. The least recently used entry drops out once 50
     * are held.
     */
    private volatile LruCache<Long, UserInfo> cache = new LruCache<>(50);

    private UserModel() {
        // Registration happens once, here; the shown code never unregisters, so the instance
        // receives login, logout and level-up events for as long as it exists.
        EventBus.getDefault().register(this);
    }

    public static IUserModel get() {
        // Lazy holder: the instance is created on the first call, and JVM class initialization
        // runs only once, so concurrent first calls still share one object.
        return Helper.INSTANCE;
    }

    private static final class Helper {
        public static final IUserModel INSTANCE = new UserModel();
    }

    private interface Api {
        /**
         * 请求用户信息.
         *
         * @param uid 用户id.
         */
        @GET("/user/get")
        Single<UserResult> requestUserInfo(@Query("uid") String uid);

        /**
         * 根据用户id批量获取用户信息.
         *
         * @param uids 用户uid集合.
         */
        @GET("/user/list")
        Single<UserListResult> getUserInfoListUrl(@Query("uids") String uids);

        /**
         * 根据用户id获取礼物墙信息
         *
         * @param otherUid  用户id
         */
        @GET("/giftwall/get")
        Single<GiftWallListResult> giftWall(@Query("uid") String otherUid, @Query("orderType") String orderType);

        /**
         * The search key and paging values go out as query strings and the answer is read as a
         * single UserResult.
         */
        @GET("/search/user")
        Single<UserResult> searchUserInfo(@Query("key") String parameterjson, @Query("pageSize") String pageSize, @Query("pageNo") String pageNo);

        /**
         * 根据主键 修改用户信息.
         */
        @FormUrlEncoded
        @POST("user/v2/update")
        Single<UserResult> updateUserInfo(@Field("ticket") String ticket,
                                          @Field("uid") String uid,
                                          @Field("birth") String birth,
                                          @Field("nick") String nick,
                                          @Field("avatar") String avatar,
                                          @Field("gender") String gender,
                                          @Field("shareChannel") String shareChannel,//分享的app ,微信,qq 等
                                          @Field("shareUid") String shareUid,//分享人的uid
                                          @Field("roomUid") String roomUid,//房间号
                                          @Field("signture") String signture,//签名
                                          @Field("signture") String signtureStr,
                                          @Field("userVoice") String userVoice,//用户声音
                                          @Field("voiceDura") String voiceDura,//声音持续秒数
                                          @Field("region") String region,//常住地
                                          @Field("countryId") String countryId,
                                          @Field("userDesc") String userDesc,//用户描述
                                          @Field("hobby") String hobby);

        /**
         * 重置支付密码
         */
        @POST("user/paymentPasswd/reset")
        Single<ServiceResult<String>> setPayPwd(@Query("uid") String uid, @Query("newPasswd") String newPwd, @Query("ticket") String ticket);

        /**
         * 修改支付密码
         */
        @POST("user/paymentPasswd/modify")
        Single<ServiceResult<String>> resetPayPwd(@Query("uid") String uid, @Query("oldPasswd") String oldPwd,
                                                  @Query("newPasswd") String newPwd, @Query("ticket") String ticket);

        /**
         * The photo string is sent as a query parameter alongside the ticket and uid.
         */
        @POST("/photo/upload")
        Single<ServiceResult> addPhoto(@Query("ticket") String ticket, @Query("photoStr") String photoStr, @Query("uid") String uid);

        @POST("/photo/delPhoto")
        Single<ServiceResult> deletePhoto(@Query("ticket") String ticket, @Query("uid") String uid, @Query("pid") String pid);

        /**
         * Page-based listing; page and pageSize are passed through unchanged.
         */
        @GET("user/list/new")
        Single<ServiceResult<List<NewUserInfo>>> getNerUserList(@Query("page") int page, @Query("pageSize") int pageSize);

        @GET("user/shareCode")
        Single<ServiceResult<String>> shareCode(@Query("uid") long userId);

        /**
         * Form POST keyed only by the uid of the user being viewed.
         */
        @FormUrlEncoded
        @POST("game/v3/week")
        Single<ServiceResult<List<UserGameInfo>>> getGameWeek(@Field("uid") long otherUid);

        /**
         * The liveId and status are forwarded unchanged as form fields.
         */
        @FormUrlEncoded
        @POST("live/useOrDelete")
        Single<ServiceResult<String>> useOrDeleteTag(@Field("liveId") long liveId, @Field("status") int status);
    }

    /**
     * 是否是纯数字的
     */
    private boolean isNumeric(String str) {
        // Matches digits only across the whole string: "12345" matches and "12a" does not. An
        // empty string also matches, which is why the caller tests for empty first.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * The Disposable is not kept, so this request cannot be cancelled, for example when a logout
     * arrives first.
     */
    @SuppressLint("CheckResult")
    private void onLogin(long logInUid) {
        long uid = logInUid;
        api.requestUserInfo(String.valueOf(uid))
                .compose(RxHelper.<UserResult>handleSchedulers())
                .flatMap(userResult -> {
                    // Success needs a non-null result, a success flag and non-null data; anything
                    // else takes the failure path below.
                    if (userResult != null && userResult.isSuccess() && userResult.getData() != null) {
                        //需要填写用户信息的情况，性别都为没设置之前不需要
                        if (TextUtils.isEmpty(userResult.getData().getNick())) {
                            // LoginFinishEvent is posted in both branches, before
                            // NeedCompleteInfoEvent, so listeners see the login finish before they
                            // are asked to complete the profile.
                            EventBus.getDefault().post(new LoginFinishEvent());
                            EventBus.getDefault().post(new NeedCompleteInfoEvent());
                            // The error ends the chain before the subscriber, so currentUserInfo
                            // stays unset and the error handler only logs it.
                            return Single.error(new Throwable("need nick and avatar"));
                        }
                        EventBus.getDefault().post(new LoginFinishEvent());
                        return Single.just(userResult.getData());
                    }
                    if (currentUserInfo == null) {
                        //一直未获取到用户信息，强制退出
                        AuthModel.get().logout().subscribe();
                    }
                    // Listeners get a fixed message here, not the server's message.
                    EventBus.getDefault().post(new LoginFinishErrorEvent("Invalid userInfo"));
                    return Single.error(new Throwable("Invalid userInfo"));
                })
                .subscribe((Consumer<UserInfo>) u -> {
                    // Unlike updateCurrentUserInfo, this path neither calls NobleUtil nor puts the
                    // profile in the cache.
                    currentUserInfo = u;
                    // LoadLoginUserInfoEvent is posted first, then the general update event, both
                    // after the field is set, so handlers can read getCacheLoginUserInfo.
                    EventBus.getDefault().post(new LoadLoginUserInfoEvent());
                    EventBus.getDefault().post(new LoginUserInfoUpdateEvent());
                }, throwable -> Log.w(TAG, "onLogin: " + throwable.getMessage()));
    }

    private void onLogout() {
        // Both the current profile and every cached profile are dropped, so the next account
        // cannot see data loaded for the previous one.
        currentUserInfo = null;
        cache.evictAll();
    }

    @Nullable
    @Override
    public UserInfo getCacheLoginUserInfo() {
        // Returns null when nobody is logged in or the profile has not loaded yet. No request is
        // made.
        return currentUserInfo;
    }

    @Override
    public Single<UserInfo> getCurrentUserInfo() {
        // A current uid of 0 means no login, and the call fails with a localized message instead
        // of sending a request.
        if (AuthModel.get().getCurrentUid() == 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_get_user_info)));
        }

        // A loaded profile is returned as it is, with no network call. Callers that need fresh
        // data use updateCurrentUserInfo.
        if (getCacheLoginUserInfo() != null) {
            return Single.just(getCacheLoginUserInfo());
        }

        return updateCurrentUserInfo();
    }

    @Override
    public Single<List<UserGameInfo>> getGameWeek(long otherUid) {
        return api.getGameWeek(otherUid)
                .compose(RxHelper.<List<UserGameInfo>>singleMainResult());
    }

    @Override
    public Single<ServiceResult<List<NewUserInfo>>> getNerUserList(int page, int pageSize) {
        return api.getNerUserList(page, pageSize)
                .compose(RxHelper.<ServiceResult<List<NewUserInfo>>>handleSchedulers());
    }

    @Override
    public Single<String> getShareCode() {
        // Uses the uid that is current when the method is called; the two composes apply the
        // scheduler handling and then turn ServiceResult<String> into its String data.
        return api.shareCode(AuthModel.get().getCurrentUid())
                .compose(RxHelper.<ServiceResult<String>>handleSchedulers())
                .compose(RxHelper.<String>handleBeanData());
    }

    @Override
    public Single<UserInfo> getUserInfo(long uid) {
        // Zero and negative uids are rejected before the cache or the server is consulted.
        if (uid <= 0) {
            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.uid_check_fialed)));
        }

        // The logged-in uid goes to the current-user path, so currentUserInfo, not the cache,
        // serves the user's own profile.
        if (AuthModel.get().getCurrentUid() == uid) {
            return getCurrentUserInfo();
        }

        // Cache hit: uid 42, once fetched, is served from memory until it is evicted past 50
        // entries or cleared on logout.
        UserInfo userInfo = cache.get(uid);
        if (userInfo != null) {
            return Single.just(userInfo);
        }

        return getUserInfoFromServer(uid);
    }

    @Override
    public Single<UserInfo> getUserInfo(long uid, boolean fromServer) {
        // The check is repeated here because getUserInfoFromServer does no range check of its own.
        if (uid <= 0) {
            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.uid_check_fialed)));
        }

        // true bypasses both the in-memory profile and the cache; false follows the normal lookup
        // order of getUserInfo.
        if (fromServer) {
            return getUserInfoFromServer(uid);
        } else {
            return getUserInfo(uid);
        }
    }

    @Override
    public Single<UserInfo> getUserInfoFromServer(long uid) {
        // For the user's own uid the reload also refreshes currentUserInfo and posts
        // LoginUserInfoUpdateEvent.
        if (uid == AuthModel.get().getCurrentUid()) {
            return updateCurrentUserInfo();
        } else if (uid == AuthModel.get().getCurrentUid()) {
            return getCurrentUserInfo();
        } else {
            return api.requestUserInfo(String.valueOf(uid))
                    .compose(RxHelper.<UserResult>handleSchedulers())
                    .flatMap(result -> {
                        UserInfo userInfo = result.getData();
                        // A response without data becomes an error, so nothing is cached for it.
                        if (userInfo == null) {
                            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.server_userinfo_null)));
                        }
                        // Noble info is filled in before caching, so later cache hits already
                        // carry it.
                        NobleUtil.setCompletedNobleInfo(userInfo);
                        // The key is the uid taken from the response, not the requested uid.
                        cache.put(userInfo.getUid(), userInfo);
                        return Single.just(userInfo);
                    });
        }
    }

    @Override
    public boolean isMyseft(long uid) {
        // Compares against the loaded profile, not the uid in AuthModel, so it returns false until
        // the login profile has loaded.
        return currentUserInfo != null && uid == currentUserInfo.getUid();
    }

    /**
     * 根据用户id批量获取用户信息.
     *
     * @param uids uid集合
     */
    @Override
    public Single<List<UserInfo>> loadUserInfoByUids(List<String> uids) {
        // The uids are joined with commas: ["1","2"] becomes "1,2"; an empty list sends an empty
        // string.
        String uidsArgument = TextUtils.join(",", uids);
        return api.getUserInfoListUrl(uidsArgument)
                .flatMap(userListResult -> {
                    // A successful response with an empty or null list is still turned into a
                    // "can't find" error; a failed response carries the server's message.
                    if (userListResult.isSuccess()) {
                        if (!ListUtils.isEmpty(userListResult.getData())) {
                            return Single.just(userListResult.getData());
                        } else {
                            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.cant_find_userinfo)));
                        }
                    } else {
                        return Single.error(new Throwable(userListResult.getMessage()));
                    }
                })
                .compose(RxHelper.<List<UserInfo>>handleSchedulers());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // The uid is read from AuthModel when the event arrives, after login has set it.
        onLogin(AuthModel.get().getCurrentUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        onLogout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserCharmLevelUpEvent(CharmLevelUpEvent event) {
        // The result is ignored; the reload is made for its side effects on currentUserInfo, the
        // cache and LoginUserInfoUpdateEvent.
        updateCurrentUserInfo().subscribe(u -> {
        }, throwable -> Log.w(TAG, "onUserCharmLevelUpEvent: " + throwable.getMessage()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLevelUpEvent(LevelUpEvent levelUpEvent) {
        // Same silent reload as the charm level-up handler; failures are only logged.
        updateCurrentUserInfo().subscribe(u -> {
        }, throwable -> Log.w(TAG, "onUserLevelUpEvent: " + throwable.getMessage()));
    }

    @Override
    public void onlyUpdateLoginUserInfoCache() {
        // Refreshes currentUserInfo and the cache like updateCurrentUserInfo, but posts no event,
        // so listeners are not told.
        long uid = AuthModel.get().getCurrentUid();
        api.requestUserInfo(String.valueOf(uid))
                .compose(RxHelper.<UserInfo>handleCommon())
                .subscribe(userInfo -> {
                    NobleUtil.setCompletedNobleInfo(userInfo);
                    currentUserInfo = userInfo;
                    cache.put(uid, userInfo);
                }, throwable -> Log.w(TAG, "onlyUpdateLoginUserInfoCache: " + throwable.getMessage()));
    }

    @Override
    public Single<UserInfo> requestAddPhoto(String photoStr) {
        // Ticket and uid are read when the method is called, not when the Single is subscribed.
        String ticket = AuthModel.get().getTicket();
        long uid = AuthModel.get().getCurrentUid();
        return api.addPhoto(ticket, photoStr, String.valueOf(uid))
                .flatMap(serviceResult -> {
                    // A null or failed result becomes an error carrying the server message, or an
                    // empty message when the result itself is null.
                    if (serviceResult != null && serviceResult.isSuccess()) {
                        return Single.just(serviceResult);
                    } else {
                        String msg = serviceResult == null ? "" : serviceResult.getMessage();
                        return Single.error(new Throwable(msg));
                    }
                })
                .compose(RxHelper.<ServiceResult>handleSchedulers())
                .flatMap(serviceResult -> updateCurrentUserInfo());
    }

    @Override
    public void requestCompleteUserInfo(UserInfo userInfo, String shareChannel, String shareUid, String observeRoomUid) {
        // Fire-and-forget form with a null signature, which Retrofit leaves out of the form.
        requestCompleteUserInfo(userInfo, shareChannel, shareUid, observeRoomUid, null).subscribe(u -> {
        }, throwable -> Log.w(TAG, "requestCompleteUserInfo: " + throwable.getMessage()));
    }

    @Override
    public Single<UserInfo> requestCompleteUserInfo(UserInfo userInfo, String shareChannel, String shareUid, String observeRoomUid, String signture) {
        if (StringUtils.isEmpty(String.valueOf(userInfo.getUid()))) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_uid)));
        }

        String ticket = AuthModel.get().getTicket();
        // Empty values become null so Retrofit leaves those fields out of the form body.
        String birth = StringUtils.isEmpty(userInfo.getBirthStr()) ? null : String.valueOf(userInfo.getBirthStr());
        String nick = StringUtils.isEmpty(userInfo.getNick()) ? null : userInfo.getNick();
        String avatar = StringUtils.isEmpty(userInfo.getAvatar()) ? null : userInfo.getAvatar();
        // A gender of 0 or below counts as unset.
        String gender = userInfo.getGender() > 0 ? String.valueOf(userInfo.getGender()) : null;

        String shareChannelUser = StringUtils.isEmpty(shareChannel) ? null : shareChannel;
        String shareUidUser = null;
        // shareUid is kept only if it parses as a long: "1024" is kept, "abc" is dropped.
        if (!StringUtils.isEmpty(shareUid)) {
            try {
                Long.valueOf(shareUid);
                shareUidUser = shareUid;
            } catch (NumberFormatException ignored) {
                shareUidUser = null;
            }
        }
        // observeRoomUid is sent only if it is non-empty and made only of digits.
        String observeRoomUidUser = StringUtils.isEmpty(observeRoomUid) ? null : (isNumeric(observeRoomUid)) ? observeRoomUid : null;
        // Hobby is never null, so the hobby field is always sent, as an empty string when unset.
        String hobby = userInfo.getHobby() != null ? userInfo.getHobby() : "";
        // A countryId of 0 counts as unset and is left out.
        String countryId = userInfo.getCountryId() != 0 ? String.valueOf(userInfo.getCountryId()) : null;
        // Arguments follow the Api parameter order: the signature takes the first signture slot,
        // and the second signture slot, voice, duration, region and userDesc are null. After the
        // update the profile is reloaded; CurrentUserInfoCompleteEvent follows success, and
        // CurrentUserInfoCompleteFailEvent follows any error, including a failed reload.
        return api.updateUserInfo(ticket, String.valueOf(userInfo.getUid()), birth, nick, avatar, gender, shareChannelUser, shareUidUser, observeRoomUidUser, signture, null, null, null, null, countryId, null, hobby)
                .compose(RxHelper.<UserInfo>handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(u -> updateCurrentUserInfo())
                .doOnSuccess(userInfo1 -> EventBus.getDefault().post(new CurrentUserInfoCompleteEvent()))
                .doOnError(throwable -> EventBus.getDefault().post(new CurrentUserInfoCompleteFailEvent(throwable.getMessage())));
    }

    @Override
    public Single<List<GiftWallInfo>> requestUserGiftWall(long uid, int orderType) {
        // Both uid and orderType are sent as strings.
        return api.giftWall(String.valueOf(uid), String.valueOf(orderType))
                .compose(RxHelper.<List<GiftWallInfo>>handleBeanData())
                .compose(RxHelper.<List<GiftWallInfo>>handleSchedulers());
    }

    @Override
    public Single<String> resetPayPwd(String oldPwd, String newPwd) {
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        // Both passwords are encrypted with PasswordUtils before they go into the query.
        String oldPasswd = PasswordUtils.encrypt(oldPwd);
        String newPasswd = PasswordUtils.encrypt(newPwd);
        String ticket = AuthModel.get().getTicket();
        return api.resetPayPwd(uid, oldPasswd, newPasswd, ticket)
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        // On success the caller gets a localized message, not the server's data.
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.reset_success));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                })
                .compose(RxHelper.<String>handleSchedulers());
    }

    @Override
    public Single<UserInfo> requestDeletePhoto(long id) {
        String ticket = AuthModel.get().getTicket();
        long uid = AuthModel.get().getCurrentUid();
        // Mirrors requestAddPhoto: the pid is sent as a string, a failure becomes an error, and
        // success reloads the current profile.
        return api.deletePhoto(ticket, String.valueOf(uid), String.valueOf(id))
                .flatMap(serviceResult -> {
                    if (serviceResult != null && serviceResult.isSuccess()) {
                        return Single.just(serviceResult);
                    } else {
                        String msg = serviceResult == null ? "" : serviceResult.getMessage();
                        return Single.error(new Throwable(msg));
                    }
                })
                .compose(RxHelper.<ServiceResult>handleSchedulers())
                .flatMap(serviceResult -> updateCurrentUserInfo());
    }

    @Override
    public Single<UserInfo> requestUpdateUserInfo(@NonNull UserInfo userInfo) {

        // A single log record collects the input, the derived fields and the outcome, and is sent
        // once on success or once on error.
        LogWrapper log = LogFactory.create(LogProtocol.LogLevel.LEVEL_INFO,
                LogProtocol.Topic.TOPIC_USER_INFO_CHANGE_LOG,
                LogProtocol.Event.EVENT_USER_INFO_CHANGE_SERVICE)
                .append("uid", String.valueOf(AuthModel.get().getCurrentUid()));

        // Every use of the log is guarded by a null check.
        if (log != null) {
            log.append("requestUpdateUserInfo_step", "--------begin---------");
            log.append("requestUpdateUserInfo_userInfo", userInfo.toString());
        }

        if (StringUtils.isEmpty(String.valueOf(userInfo.getUid()))) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_uid)));
        }
        String ticket = AuthModel.get().getTicket();
        String birth = StringUtils.isEmpty(userInfo.getBirthStr()) ? null : String.valueOf(userInfo.getBirthStr());
        String nick = StringUtils.isEmpty(userInfo.getNick()) ? null : userInfo.getNick();
        String avatar = StringUtils.isEmpty(userInfo.getAvatar()) ? null : userInfo.getAvatar();
        // Signature, userDesc and hobby are passed on as they are, so an empty value is still
        // sent, while the other fields are mapped to null when empty and left out.
        String sign = userInfo.getSignture();
        String userVoice = StringUtils.isEmpty(userInfo.getUserVoice()) ? null : userInfo.getUserVoice();
        // A duration of 0 or below counts as unset.
        String voiceDura = userInfo.getVoiceDura() > 0 ? String.valueOf(userInfo.getVoiceDura()) : null;
        String gender = userInfo.getGender() > 0 ? String.valueOf(userInfo.getGender()) : null;
        String region = StringUtils.isEmpty(userInfo.getRegion()) ? null : userInfo.getRegion();
        String userDesc = userInfo.getUserDesc();
        String hobby = userInfo.getHobby();
        String countryId = userInfo.getCountryId() != 0 ? String.valueOf(userInfo.getCountryId()) : null;

        if (log != null) {
            log.append("birth", "--------birth---------" + birth);
            log.append("nick", "--------nick---------" + nick);
            log.append("avatar", "--------avatar---------" + avatar);
            log.append("gender", "--------gender---------" + gender);
            log.append("signture", "--------signture---------" + sign);
            log.append("userVoice", "--------userVoice---------" + userVoice);
            log.append("region", "--------region---------" + region);
            log.append("countryId", "--------countryId---------" + countryId);
            log.append("userDesc", "--------userDesc---------" + userDesc);
            log.append("hobby", "--------hobby---------" + hobby);
        }
        // The share and room fields are null here, and the signature takes the second signture
        // slot.
        return api.updateUserInfo(ticket,
                String.valueOf(userInfo.getUid()),
                birth,
                nick,
                avatar,
                gender,
                null,
                null,
                null,
                null,
                sign,
                userVoice,
                voiceDura,
                region,
                countryId,
                userDesc,
                hobby)
                .compose(RxHelper.<UserInfo>handleBeanData())
                .flatMap((Function<UserInfo, SingleSource<UserInfo>>) info -> {
                    // After the update, the profile is fetched again by the uid the server
                    // returned.
                    return api.requestUserInfo(String.valueOf(info.getUid()))
                            .compose(RxHelper.<UserInfo>handleBeanData());
                })
                .compose(RxHelper.<UserInfo>handleSchedulers()).doOnSuccess(info -> {
                    if (log != null) {
                        log.append("requestUpdateUserInfo_result", "---------success---------");
                        if (info != null) {
                            log.append("requestUpdateUserInfo_result_success", info.toString());
                        }
                        StatisticManager.Instance().sendAliyunLog(log);
                    }
                    // The profile goes into currentUserInfo only; unlike updateCurrentUserInfo,
                    // the cache and NobleUtil are not touched, and CurrentUserInfoCompleteEvent is
                    // posted rather than LoginUserInfoUpdateEvent.
                    currentUserInfo = info;
                    EventBus.getDefault().post(new CurrentUserInfoCompleteEvent());
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (log != null) {
                            log.append("requestUpdateUserInfo_result", "---------error---------");
                            if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                                log.append("requestUpdateUserInfo_result_error", "---------error.getMessage()---------" + throwable.getMessage());
                            }
                            StatisticManager.Instance().sendAliyunLog(log);
                        }
                        // Posted on every error, after the log has been sent.
                        EventBus.getDefault().post(new CurrentUserInfoCompleteFailEvent(throwable.getMessage()));
                    }
                });
    }

    @Override
    public Single<String> setPayPwd(String newPwd) {
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        // Only the new password is needed to set one; it is encrypted the same way as in
        // resetPayPwd.
        String newPasswd = PasswordUtils.encrypt(newPwd);
        String ticket = AuthModel.get().getTicket();
        return api.setPayPwd(uid, newPasswd, ticket)
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.setting_success));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                })
                .compose(RxHelper.<String>handleSchedulers());
    }

    @Override
    public Single<UserInfo> searchUserInfo(String parameterJson, int pageSize, int pageNo) {
        // Paging numbers go out as strings, and the result is a single UserInfo, not a list.
        return api.searchUserInfo(parameterJson, String.valueOf(pageSize), String.valueOf(pageNo))
                .compose(RxHelper.<UserInfo>handleBeanData())
                .compose(RxHelper.<UserInfo>handleSchedulers());
    }

    @Override
    public Single<UserInfo> updateCurrentUserInfo() {
        // The uid is captured once and used both for the request and as the cache key.
        long loginUid = AuthModel.get().getCurrentUid();
        if (loginUid == 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_get_user_info)));
        }
        return api.requestUserInfo(String.valueOf(loginUid))
                .compose(RxHelper.<UserResult>handleSchedulers())
                .flatMap(result -> {
                    UserInfo userInfo = result.getData();
                    if (userInfo == null) {
                        return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.server_userinfo_null)));
                    }
                    NobleUtil.setCompletedNobleInfo(userInfo);
                    // Noble info is completed first, then the profile is stored as current and
                    // cached, so both hold the same object.
                    currentUserInfo = userInfo;
                    cache.put(loginUid, userInfo);
                    return Single.just(userInfo);
                })
                .doOnSuccess(userInfo -> {
                    Log.d("updateCurrentUserInfo", "--------------");
                    // Posted only after the state is updated, so listeners that read
                    // getCacheLoginUserInfo see the new profile.
                    EventBus.getDefault().post(new LoginUserInfoUpdateEvent());
                });
    }

    @Override
    public Single<String> useOrDelete(long liveId, int status) {
        return api.useOrDeleteTag(liveId, status).compose(RxHelper.<String>singleMainResult(true));
    }
}
