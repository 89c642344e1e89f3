/*
 * Provides the app's family operations over HTTP and tracks which family the logged-in user
 * belongs to. Each public method reads the current uid from AuthModel, calls a matching Api
 * endpoint, and maps the ServiceResult into a Single that emits data, a server message or a
 * localized string, or that errors with the server's message. The user's family is kept in
 * myFamily, normally replaced through setMyFamily, which broadcasts a FamilyUpdateEvent on RxBus;
 * custom-service info is cached after its first successful load. The single instance listens on
 * EventBus for login and logout and on RxBus for FamilyMineEvent, so the family is resynced or
 * cleared without the UI asking.
 */
package com.dratavan.xchat_android_core.family.model;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.family.bean.FamilyCustomServiceInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyGameInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyPlazaInfo;
import com.dratavan.xchat_android_core.family.bean.FindBannerInfo;
import com.dratavan.xchat_android_core.family.bean.response.CreateFamilyParam;
import com.dratavan.xchat_android_core.family.bean.response.CreateFamilyResBean;
import com.dratavan.xchat_android_core.family.bean.response.RespFamilyGameList;
import com.dratavan.xchat_android_core.family.bean.response.RespFamilyRankList;
import com.dratavan.xchat_android_core.family.bean.response.RewardInfo;
import com.dratavan.xchat_android_core.family.bean.response.familyPlaza.RespFamily;
import com.dratavan.xchat_android_core.family.bean.response.memberList.RespFamilymember;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.FamilyMoneyManagementInfo;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.TradeMoneyRecord;
import com.dratavan.xchat_android_core.family.event.FamilyCurrencyUpdateEvent;
import com.dratavan.xchat_android_core.family.event.FamilyMineEvent;
import com.dratavan.xchat_android_core.family.event.FamilyUpdateEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.retrofit.RetrofitFactory;
import com.dratavan.xchat_android_library.rxbus.RxBusUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Singleton implementation of IFamilyModel; the constructor is private, so every caller shares the
 * same myFamily and customServiceInfo state through Instance().
 */
public class FamilyModel extends BaseModel implements IFamilyModel {

    /**
     * Retrofit proxy for the private Api interface, created once in the constructor and reused by
     * every request method.
     */
    private final Api api;

    /**
     * The current user's family, or null when not in a family, before the first sync, or after
     * logout. setMyFamily and sameAsMyFamily replace it, while loadFamilyBillSummary and
     * modifyFamilyInfo change fields on the existing object in place.
     */
    private FamilyInfo myFamily;

    /**
     * Cache filled by the first successful loadFamilyCustomServiceInfo; once set, nothing in this
     * class clears it.
     */
    private FamilyCustomServiceInfo customServiceInfo;

    /**
     * Holds the RxBus subscription created in registerFamilyEvent for the lifetime of the
     * singleton.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Returns the holder's instance; the first call loads SingletonHolder, and JVM class
     * initialization runs the constructor exactly once even if several threads call this together.
     */
    public static IFamilyModel Instance() {
        return SingletonHolder.instance;
    }

    /**
     * api is assigned before the EventBus and RxBus registrations, so a login or FamilyMineEvent
     * handled right after registration can already call syncMyFamilyFromServer.
     */
    private FamilyModel() {
        api = RetrofitFactory.create(Api.class);
        EventBus.getDefault().register(this);
        registerFamilyEvent();
    }

    private static class SingletonHolder {
        /**
         * Initialized only when SingletonHolder is first touched, which happens inside Instance().
         */
        private static FamilyModel instance = new FamilyModel();
    }

    /**
     * Fetches the user's family record and converts ServiceResult<FamilyInfo> into a plain
     * FamilyInfo before applying the shared Transformer.
     */
    private Single<FamilyInfo> loadFamilyIdByUid(String uid) {
        return api.loadFamilyIdByUid(uid)
                .compose(RxHelper.handleBeanData())
                .compose(new Transformer());
    }

    /**
     * A fresh CompositeDisposable is made here, and the RxBus subscription below is added to it so
     * it stays alive as long as this model.
     */
    private void registerFamilyEvent() {
        mCompositeDisposable = new CompositeDisposable();
        RxBusUtils.subscribe(FamilyMineEvent.class, mCompositeDisposable, event -> {
            // Every FamilyMineEvent triggers a full resync of myFamily; the returned Single is
            // subscribed without observing its result.
            syncMyFamilyFromServer().subscribe();
            // For these four event type codes only, listeners are also told the family currency
            // may have changed.
            if (event.getType() == 11
                    || event.getType() == 12
                    || event.getType() == 9
                    || event.getType() == 10) {
                RxBusUtils.post(new FamilyCurrencyUpdateEvent());
            }
        });
    }

    /**
     * 看是不是自己的家族
     *
     * @param familyInfo
     */
    private void sameAsMyFamily(FamilyInfo familyInfo) {
        // Keeps myFamily in step with freshly loaded details. Example: myFamily has id "5" and a
        // detail for id "5" arrives, so it is replaced; a detail for id "7" replaces it only when
        // its enterStatus is 1; any other detail is ignored.
        if (familyInfo == null) return;
        if ((myFamily != null && myFamily.getFamilyId().equals(familyInfo.getFamilyId()))
                || familyInfo.getEnterStatus() == 1) {
            // Replaces the reference without posting FamilyUpdateEvent, unlike setMyFamily.
            this.myFamily = familyInfo;
        }
    }

    /**
     * The central setter used by sync, exit, logout, bill summary and modify; every call
     * broadcasts the new value, null included, so subscribers can react when the user leaves a
     * family.
     */
    private void setMyFamily(FamilyInfo myFamily) {
        this.myFamily = myFamily;
        // The event carries the same object held in myFamily, not a separate snapshot.
        RxBusUtils.post(new FamilyUpdateEvent(this.myFamily));
    }

    /**
     * Retrofit declarations for the family endpoints; every method returns a Single of
     * ServiceResult, which the public methods below unwrap.
     */
    private interface Api {

        /**
         * The only form-encoded call: familyId, uid and content go in the POST body as form fields
         * rather than in the URL.
         */
        @retrofit2.http.FormUrlEncoded
        @POST("/family/apply")
        Single<ServiceResult<Void>> applyJoinFamily(@retrofit2.http.Field("familyId") String familyId,
                                               @retrofit2.http.Field("uid") String uid,
                                               @retrofit2.http.Field("content") String content);

        @POST("/family/money/donate")
        Single<ServiceResult<String>> contributeCurrency(@Query("uid") String uid
                , @Query("amount") double amount);

        @POST("/family/addFamily")
        Single<ServiceResult<CreateFamilyResBean>> createFamily(@Query("leader") long leader
                , @Query("icon") String icon
                , @Query("name") String n);

        @POST("/family/familyParams")
        Single<ServiceResult<CreateFamilyParam>> createFamilyParam();

        @POST("family/quit")
        Single<ServiceResult<String>> exitFamily(@Query("familyId") String familyId
                , @Query("uid") String uid);


        @retrofit2.http.GET("/family/familyCreateSuccessNotice")
        Single<ServiceResult<Boolean>> familyCreateSuccessNotice(@Query("familyId") String familyId
                , @Query("uid") long uid);

        @retrofit2.http.GET("/family/disJoin")
        Single<ServiceResult<RespFamilymember>> getNotInTeamMember(
                @Query("uid") String uid, @Query("tid") String tid, @Query("key") String key,
                @Query("page") int page, @Query("pageSize") int pageSize);

        @POST("/family/invite")
        Single<ServiceResult<Void>> inviteIntoFamily(@Query("uid") String uid
                , @Query("targetId") String targetId);

        @POST("/family/invitation/accept")
        Single<ServiceResult<Void>> inviteIntoFamilyAccept(@Query("uid") String uid, @Query("inviteId") String inviteId, @Query("type") int type);

        @POST("/family/group/member/join")
        Single<ServiceResult<String>> joinFamilyGroup(@Query("chatId") String chatId
                , @Query("uid") String uid
                , @Query("ticket") String ticket
                , @Query("message") String message);

        @POST("/family/kick")
        Single<ServiceResult<String>> kickOutFamily(@Query("uid") String uid
                , @Query("targetId") String targetId);

        @retrofit2.http.GET("/family/v3/banner")
        Single<ServiceResult<List<FindBannerInfo>>> loadFamilyBanner();

        @retrofit2.http.GET("/family/money/summary")
        Single<ServiceResult<FamilyMoneyManagementInfo>> loadFamilyBillSummary(@Query("targetUid") String targetUid);

        @retrofit2.http.GET("/family/customservice")
        Single<ServiceResult<FamilyCustomServiceInfo>> loadFamilyCustomServiceInfo(
                @Query("uid") String uid);

        @retrofit2.http.GET("/family/game/list")
        Single<ServiceResult<RespFamilyGameList>> loadFamilyGameList(
                @Query("uid") String uid,
                @Query("familyId") String familyId,
                @Query("page") int page,
                @Query("pageSize") int pageSize);

        @retrofit2.http.GET("/family/detail")
        Single<ServiceResult<FamilyInfo>> loadFamilyHomeInfo(@Query("familyId") String familyId,
                                                        @Query("uid") String uid);

        @retrofit2.http.GET("/family/userFamily")
        Single<ServiceResult<FamilyInfo>> loadFamilyIdByUid(@Query("uid") String uid);

        @retrofit2.http.GET("/family/list")
        Single<ServiceResult<RespFamily>> loadFamilyInfoList(@Query("uid") String uid,
                                                        @Query("page") String page,
                                                        @Query("pageSize") String pageSize);

        @retrofit2.http.GET("/family/member/money/record")
        Single<ServiceResult<TradeMoneyRecord>> loadFamilyMemberBillRecordList(
                @Query("targetUid") String targetUid
                , @Query("page") String page
                , @Query("pageSize") String pageSize
                , @Query("time") String time);

        @retrofit2.http.GET("/family/allFamilymembers")
        Single<ServiceResult<RespFamilymember>> loadFamilyMemberList(@Query("uid") String uid,
                @Query("familyId") String familyId,
                @Query("page") String page,
                @Query("pageSize") String pageSize);

        @retrofit2.http.GET("/family/square")
        Single<ServiceResult<FamilyPlazaInfo>> loadFamilyPlaza(@Query("uid") String uid);

        @retrofit2.http.GET("/family/charm/rank")
        Single<ServiceResult<RespFamilyRankList>> loadFamilyRankingList(
                @Query("type") int type
                , @Query("page") String page
                , @Query("pageSize") String pageSize);


        @retrofit2.http.GET("/family/familyInfo")
        Single<ServiceResult<FamilyInfo>> loadFamilySimpleInfo(@Query("familyId") String familyId);

        @POST("/family/modify")
        Single<ServiceResult<FamilyInfo>> modifyFamilyInfo(@Query("uid") String uid
                , @Query("familyId") String familyId
                , @Query("familyName") String familyName
                , @Query("inputfile") String file
                , @Query("verifyType") String verifyType);

        @POST("/family/receiveReward")
        Single<ServiceResult<RewardInfo>> receivReward(@Query("familyId") String familyId,@Query("uid") long uid);

        @retrofit2.http.GET("/family/family/search")
        Single<ServiceResult<RespFamily>> searchFamilyInfos(@Query("uid") String uid,
                                                       @Query("key") String key,
                                                       @Query("page") String page,
                                                       @Query("pageSize") String pageSize);

        @retrofit2.http.GET("/family/familymember")
        Single<ServiceResult<RespFamilymember>> searchFamilyMemberList(@Query("uid") String uid,
                @Query("familyId") String familyId,
                @Query("page") String page,
                @Query("pageSize") String pageSize,
                @Query("key") String key);

        @POST("/family/money/trade")
        Single<ServiceResult<String>> transferCurrency(@Query("uid") String uid
                , @Query("targetUid") String targetUid
                , @Query("amount") double amount);
    }

    @Override
    @Nullable
    public FamilyInfo getMyFamily() {
        return myFamily;
    }

    @Override
    public Single<String> applyJoinFamily(String familyId, String content) {
        // A uid of zero or less is treated as no logged-in user, and the method fails at once
        // without a network call; most methods below share this guard.
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0)
            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.no_uid)));
        return api.applyJoinFamily(familyId, String.valueOf(uid), content)
                .compose(new Transformer())
                .flatMap((Function<ServiceResult, SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(result.getMessage());
                    } else {
                        return Single.error(new Exception(result.getMessage()));
                    }
                });
    }

    @Override
    public Single<String> contributeCurrency(double amount) {
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0)
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_find_uid)));
        // The uid is sent as a string, while the amount is sent unchanged as a double.
        return api.contributeCurrency(String.valueOf(uid), amount)
                .compose(new Transformer())
                .flatMap((Function<ServiceResult, SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        // Posted only after the server confirms the donation, so balance listeners
                        // refresh only on a real change.
                        RxBusUtils.post(new FamilyCurrencyUpdateEvent());
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.contribute_success));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    /**
     * @param leader 族长的uid
     * @param icon   家族icon上传后得到的地址
     * @param name   家族名称
     * @return
     */
    @Override
    public Single<ServiceResult<CreateFamilyResBean>> createFamily(long leader, String icon, String name) {
        // The ServiceResult is returned as is, so the caller must check isSuccess and read data
        // itself; createFamilyParam, familyCreateSuccessNotice and receiveReward follow the same
        // pattern.
        return api.createFamily(leader, icon, name).compose(new Transformer());
    }

    @Override
    public Single<ServiceResult<CreateFamilyParam>> createFamilyParam() {
        return api.createFamilyParam().compose(new Transformer());
    }

    @Override
    public Single<String> exitFamily() {
        // Precondition: myFamily must already be populated, usually by syncMyFamilyFromServer,
        // because its familyId identifies which family to leave.
        if (myFamily == null)
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_join_family)));
        long uid = AuthModel.get().getCurrentUid();
        if (uid == 0)
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_uid)));
        return api.exitFamily(myFamily.getFamilyId(), String.valueOf(uid))
                .compose(new Transformer())
                .flatMap((Function<ServiceResult, SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        // Clears the local family and broadcasts null before the success message
                        // is emitted.
                        setMyFamily(null);
                        // Runs as a separate, unawaited subscription: the exit Single emits its
                        // message without waiting for this user-info lookup, and a lookup error is
                        // only logged.
                        UserModel.get().getUserInfo(uid).subscribe((info, throwable) -> {
                            if (throwable != null) {
                                Logger.e("获取用户信息出错了..");
                                return;
                            }
                            // Sets familyId to "0" on the UserInfo object that UserModel delivers.
                            info.setFamilyId("0");
                        });
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.has_exited_family));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public Single<ServiceResult<Boolean>> familyCreateSuccessNotice(String familyId, long uid) {
        return api.familyCreateSuccessNotice(familyId, uid).compose(new Transformer());
    }

    @Nullable
    @Override
    public FamilyCustomServiceInfo getCustomServiceInfo() {
        return customServiceInfo;
    }

    @Override
    public Single<RespFamilymember> getNotInTeamMember(String tid, String key, int page, int pageSize) {
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0)
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_find_uid)));
        return api.getNotInTeamMember(String.valueOf(uid), tid, key, page, pageSize)
                .compose(RxHelper.handleBeanData())
                .compose(new Transformer());
    }

    @Override
    public Single<String> inviteIntoFamily(String targetId) {
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0)
            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.no_uid)));
        return api.inviteIntoFamily(String.valueOf(uid), targetId)
                .compose(new Transformer())
                .flatMap((Function<ServiceResult, SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(result.getMessage());
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    public Single<ServiceResult<Void>> inviteIntoFamilyAccept(String inviteId, String targetId, int type) {
        // The current user's uid is sent as uid, followed by inviteId, matching the Api method's
        // first two parameters.
        return api.inviteIntoFamilyAccept(String.valueOf(AuthModel.get().getCurrentUid()), inviteId, type)
                .compose(new Transformer());
    }

    @Override
    public Single<String> joinFamilyGroup(String familyChatId, String message) {
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0)
            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.no_uid)));
        // The session ticket is sent as a query parameter together with the uid.
        String ticket = AuthModel.get().getTicket();
        return api.joinFamilyGroup(familyChatId, String.valueOf(uid), ticket, message)
                .flatMap((Function) ((Function<ServiceResult, SingleSource>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.join_group_success));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                }))
                .compose(new Transformer());
    }

    @Override
    public Single<String> kickOutFamily(String targetId) {
        // The boxed Long is auto-unboxed for the comparison below.
        Long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0)
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_find_uid)));
        return api.kickOutFamily(String.valueOf(uid), targetId)
                .flatMap((Function) ((Function<ServiceResult, SingleSource>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.kick_out_success));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                }))
                .compose(new Transformer());
    }

    @Override
    public Single<List<FindBannerInfo>> loadFamilyBanner() {
        return api.loadFamilyBanner()
                .compose(RxHelper.handleBeanData())
                .compose(new Transformer());
    }

    @Override
    public Single<FamilyMoneyManagementInfo> loadFamilyBillSummary() {
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0)
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_find_uid)));
        return api.loadFamilyBillSummary(String.valueOf(uid))
                .compose(new Transformer())
                .flatMap((Function<ServiceResult, SingleSource<? extends FamilyMoneyManagementInfo>>) result -> {
                    if (result.isSuccess()) {
                        // The data is cast from the raw ServiceResult to the summary type.
                        FamilyMoneyManagementInfo info = (FamilyMoneyManagementInfo) result.getData();
                        if (myFamily != null) {
                            // Copies the server's total into the shared family object and
                            // rebroadcasts it, so screens that show myFamily see the new balance;
                            // when not in a family the summary is still emitted.
                            myFamily.setFamilyMoney(info.getTotalAmount());
                            setMyFamily(myFamily);
                        }
                        return Single.just(info);
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public Single<FamilyCustomServiceInfo> loadFamilyCustomServiceInfo() {
        // Serves the cached value without a network call once a load has succeeded.
        if (customServiceInfo != null) {
            return Single.just(customServiceInfo);
        }
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0)
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_find_uid)));
        return api.loadFamilyCustomServiceInfo(String.valueOf(uid))
                .compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult, SingleSource<? extends FamilyCustomServiceInfo>>) result -> {
                    if (result.isSuccess()) {
                        // Only a successful response is cached; a failure leaves the cache null,
                        // so the next call retries.
                        customServiceInfo = (FamilyCustomServiceInfo) result.getData();
                        return Single.just(customServiceInfo);
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public Single<List<FamilyGameInfo>> loadFamilyGameList(String familyId, int type, int page) {
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0)
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_uid)));
        // The method's type and page values are passed as the Api call's page and pageSize
        // arguments.
        return api.loadFamilyGameList(String.valueOf(uid), familyId, type, page)
                .compose(RxHelper.handleBeanData())
                .compose(new Transformer())
                .flatMap((Function<RespFamilyGameList, SingleSource<? extends List<FamilyGameInfo>>>) respFamilyGameList -> {
                    // Only the games list is emitted; the rest of RespFamilyGameList is dropped.
                    return Single.just(respFamilyGameList.getGames());
                });
    }

    @Override
    public Single<FamilyInfo> loadFamilyHomeInfo(String familyId) {
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0)
            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.no_get_user_info)));
        return api.loadFamilyHomeInfo(familyId, String.valueOf(uid))
                .compose(new Transformer()).flatMap((Function<ServiceResult, SingleSource<? extends FamilyInfo>>) info -> {
                    if (info.isSuccess()) {
                        sameAsMyFamily((FamilyInfo) info.getData());
                        return Single.just((FamilyInfo) info.getData());
                    } else {
                        return Single.error(new Exception(info.getMessage()));
                    }
                });
    }

    @Override
    public Single<RespFamily> loadFamilyInfoList(int page) {
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0)
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_uid)));
        // The page size is fixed at 20 and both numbers are sent as strings; for example, page 3
        // sends page "3" and pageSize "20".
        return api.loadFamilyInfoList(String.valueOf(uid),
                String.valueOf(page),
                String.valueOf(20))
                .compose(RxHelper.handleBeanData())
                .compose(new Transformer());
    }

    @Override
    public Single<TradeMoneyRecord> loadFamilyMemberBillRecordList(String targetUid, String page, String pageSize, String time) {
        // No uid guard here: targetUid, page, pageSize and time are passed exactly as the caller
        // supplies them.
        return api.loadFamilyMemberBillRecordList(targetUid, page, pageSize, time)
                .compose(RxHelper.handleBeanData())
                .compose(new Transformer());
    }

    @Override
    public Single<RespFamilymember> loadFamilyMemberList(String familyId, String page, String pageSize) {
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0)
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_find_uid)));
        return api.loadFamilyMemberList(String.valueOf(uid), familyId, page, pageSize)
                .compose(RxHelper.handleBeanData())
                .compose(new Transformer());
    }

    @Override
    public Single<FamilyPlazaInfo> loadFamilyPlaza() {
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0)
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_find_uid)));
        return api.loadFamilyPlaza(String.valueOf(uid))
                .compose(RxHelper.handleBeanData())
                .compose(new Transformer());
    }

    @Override
    public Single<RespFamilyRankList> loadFamilyRankingList(int type, String page, String pageSize) {
        // The ranking list does not depend on the current user, so no uid is read.
        return api.loadFamilyRankingList(type, page, pageSize)
                .compose(RxHelper.handleBeanData())
                .compose(new Transformer());
    }


    @Override
    public Single<FamilyInfo> loadFamilySimpleInfo(String familyId) {
        // Uses handleSchedulers rather than the shared Transformer after unwrapping the data.
        return api.loadFamilySimpleInfo(familyId)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * 修改家族的参数
     *
     * @param familyId
     * @param name
     * @param icon
     * @param verifyType
     * @return
     */
    @Override
    public Single<String> modifyFamilyInfo(String familyId, String name, String icon, String verifyType) {
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0)
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_find_uid)));
        return api.modifyFamilyInfo(String.valueOf(uid), familyId, name, icon, verifyType)
                .compose(new Transformer())
                .flatMap((Function<ServiceResult, SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        // Only fields the caller actually changed are copied from the server's
                        // response into myFamily. For example, with name "A", icon "" and
                        // verifyType "" only the family name is updated. Precondition: myFamily
                        // must be non-null.
                        if (!TextUtils.isEmpty(verifyType))
                            myFamily.setVerifyType(((FamilyInfo) result.getData()).getVerifyType());
                        if (!TextUtils.isEmpty(name))
                            myFamily.setFamilyName(((FamilyInfo) result.getData()).getFamilyName());
                        if (!TextUtils.isEmpty(icon))
                            myFamily.setFamilyIcon(((FamilyInfo) result.getData()).getFamilyIcon());
                        // Rebroadcasts the edited object so listeners pick up the new name, icon
                        // or verify type.
                        setMyFamily(myFamily);
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.modify_success));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public Single<ServiceResult<RewardInfo>> receiveReward(String familyId,long takerId) {
        // The caller supplies takerId, which is sent as the uid parameter.
        return api.receivReward(familyId,takerId).compose(new Transformer());
    }

    @Override
    public Single<FamilyInfo> refreshFamilyCurrencyAmount() {
        // Depends on loadFamilyBillSummary having already written the new total into myFamily,
        // then emits that updated object; it errors when the user has no family, even though the
        // summary itself succeeded.
        return loadFamilyBillSummary().flatMap((Function<FamilyMoneyManagementInfo, SingleSource<? extends FamilyInfo>>) info -> {
            if (myFamily != null) {
                return Single.just(myFamily);
            } else {
                return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_family)));
            }
        });
    }

    @Override
    public Single<RespFamily> searchFamilyInfos(String keyword, int page) {
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0)
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_uid)));
        // Same fixed page size of 20 as loadFamilyInfoList; the keyword is sent unchanged.
        return api.searchFamilyInfos(String.valueOf(uid),
                keyword,
                String.valueOf(page),
                String.valueOf(20))
                .flatMap((Function) ((Function<ServiceResult, SingleSource>) respFamilyServiceResult -> {
                    if (respFamilyServiceResult.isSuccess()) {
                        return Single.just(respFamilyServiceResult.getData());
                    } else {
                        return Single.error(new Throwable(respFamilyServiceResult.getMessage()));
                    }
                }))
                .compose(new Transformer());
    }

    @Override
    public Single<RespFamilymember> searchFamilyMemberList(String familyId, String page, String pageSize, String key) {
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0)
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_find_uid)));
        return api.searchFamilyMemberList(String.valueOf(uid), familyId, page, pageSize, key)
                .compose(RxHelper.handleBeanData())
                .compose(new Transformer());
    }

    @Override
    public Single<String> syncMyFamilyFromServer() {
        long uid = AuthModel.get().getCurrentUid();
        // With no logged-in user this succeeds with the no_uid string instead of erroring, so
        // fire-and-forget callers such as the event handlers get no error.
        if (uid <= 0)
            return Single.just(BasicConfig.INSTANCE.getString(R.string.no_uid));
        // This is a two-step lookup: first find which family the uid belongs to, then load that
        // family's full detail.
        return api.loadFamilyIdByUid(String.valueOf(uid))
                .compose(new Transformer())
                .flatMap((Function) ((Function<ServiceResult, SingleSource>) result -> {
                    if (result.isSuccess()) {
                        FamilyInfo familyInfo = (FamilyInfo) result.getData();
                        if (familyInfo == null) {
                            // RxJava 2 rejects null values in Single.just, so an empty FamilyInfo
                            // stands for no family and is passed to the next step.
                            return Single.just(new FamilyInfo());
                        } else {
                            // Reuses loadFamilyHomeInfo, which also runs sameAsMyFamily on the
                            // detail before it reaches the next step.
                            return loadFamilyHomeInfo(familyInfo.getFamilyId());
                        }
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                }))
                .flatMap((Function<FamilyInfo, SingleSource<? extends String>>) tempFamily -> {
                    // A null familyId, as carried by the empty placeholder, clears myFamily;
                    // either way setMyFamily broadcasts the result.
                    if (tempFamily.getFamilyId() != null) {
                        setMyFamily(tempFamily);
                    } else {
                        setMyFamily(null);
                    }
                    return Single.just(BasicConfig.INSTANCE.getString(R.string.sync_success));
                });
    }

    @Override
    public Single<String> transferCurrency(String targetUid, double amount) {
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0)
            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.no_uid)));
        return api.transferCurrency(String.valueOf(uid), targetUid, amount)
                .compose(new Transformer())
                .flatMap((Function<ServiceResult, SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        // As with contributeCurrency, balance listeners are notified only after
                        // the server confirms the transfer.
                        RxBusUtils.post(new FamilyCurrencyUpdateEvent());
                        return Single.just(result.getMessage());
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    /**
     * Delivered on the main thread by EventBus, because the constructor registered this instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        Logger.i("FamilyModel", "用户登出成功后....");
        // Clears the family and broadcasts null; customServiceInfo is kept.
        setMyFamily(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        Logger.i("FamilyModel", "用户登录成功后....");
        // Syncs the family for the new session without waiting for or observing the result.
        syncMyFamilyFromServer().subscribe();

        //家族客服单例
        FamilyCustomServiceInfo info = getCustomServiceInfo();
        // Loads custom-service info only while the cache is empty; loadFamilyCustomServiceInfo
        // fills the cache on success.
        if (info == null) loadFamilyCustomServiceInfo().subscribe();

    }
}
