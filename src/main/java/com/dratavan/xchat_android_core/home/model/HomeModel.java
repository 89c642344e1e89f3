/*
 * Serves the home, discovery, feedback and country screens as a process-wide singleton that turns
 * Retrofit calls on the private Api interface into RxJava Singles. Most methods either hand back
 * the raw ServiceResult after moving work to the io scheduler and results to the main thread, or
 * unwrap it through RxHelper transformers and flatMaps that turn a failed or empty response into
 * an error. Country lists go through a SharedPreferences cache: cacheCountryList clears and
 * refetches both language lists when the server version changes, doGetCountryList writes
 * successful responses via CountryListCacheFunction, and getCountryList reads that cache before
 * falling back to the network. The main tab list from getMainTabData is kept in memory for
 * getmTabInfoList and setTabInfoListNull.
 */
package com.dratavan.xchat_android_core.home.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.home.bean.ClassifiedRoomInfo;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.bean.FindInfo;
import com.dratavan.xchat_android_core.home.bean.HomeBannerInfo;
import com.dratavan.xchat_android_core.home.bean.HomeCountryInfo;
import com.dratavan.xchat_android_core.home.bean.HomeInfo;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_core.home.bean.HomeMoreData;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.bean.KTVRoom;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.home.bean.TagListInfo;
import com.dratavan.xchat_android_core.home.bean.TitleIndexInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.bean.UserRecommendRoomInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.service.ServiceFactory;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class HomeModel extends BaseModel implements IHomeModel {
    private final static String TAG = HomeModel.class.getSimpleName();

    /**
     * Must match the literal key prefix written by CountryListCacheFunction, with "ar" or "en"
     * appended, e.g. COUNTRY_LIST_LANG_ar. Changing one side alone makes getCountryList never find
     * a cached list.
     */
    private static final String COUNTRY_LIST_LANG_PREFIX = "COUNTRY_LIST_LANG_";

    /**
     * It is volatile so the double-checked locking in get() never hands another thread a partly
     * built HomeModel.
     */
    private static volatile IHomeModel instance;

    /**
     * The Retrofit proxy for the endpoints declared in Api, built once in the constructor and
     * shared by every request method.
     */
    private Api api;
    /**
     * Holds the last non-empty tab list delivered by getMainTabData and stays null until then. It
     * is the same list object the subscriber received, so clearing it in setTabInfoListNull
     * empties that subscriber's list too.
     */
    private List<TabInfo> mTabInfoList;

    private HomeModel() {
        api = ServiceFactory.create(Api.class);
    }

    /**
     * A lazy singleton. The unlocked null check keeps later calls free of locking, and the second
     * check inside the lock stops two threads that both saw null from creating two instances.
     */
    public static IHomeModel get() {
        if (instance == null) {
            synchronized (HomeModel.class) {
                if (instance == null) {
                    instance = new HomeModel();
                }
            }
        }
        return instance;
    }

    /**
     * Drops both cached language lists first, so getCountryList cannot serve old data while the
     * refetch is pending, then requests Arabic (1) and English (2). Subscribing is what starts
     * each request. The BiConsumers ignore both result and error because caching happens inside
     * doGetCountryList's map, so a failed request just leaves that language uncached.
     */
    private void cacheCountryList2() {
        SharedPreferenceUtils.remove(COUNTRY_LIST_LANG_PREFIX + "ar");
        SharedPreferenceUtils.remove(COUNTRY_LIST_LANG_PREFIX + "en");

        doGetCountryList(2)
                .subscribe(new BiConsumer<ServiceResult<LinkedHashMap<String, List<CountryInfo>>>, Throwable>() {
                    @Override
                    public void accept(ServiceResult<LinkedHashMap<String, List<CountryInfo>>> data, Throwable throwable) throws Exception {

                    }
                });

        doGetCountryList(1)
                .subscribe(new BiConsumer<ServiceResult<LinkedHashMap<String, List<CountryInfo>>>, Throwable>() {
                    @Override
                    public void accept(ServiceResult<LinkedHashMap<String, List<CountryInfo>>> data, Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void cacheCountryList(String version) {
        // Defaults to "0" when no version was ever stored, so the first call with any other
        // version string triggers a refresh.
        String localCountryVersion = (String) SharedPreferenceUtils.get("COUNTRY_VERSION", "0");
        try {
            // Versions are compared only for exact string equality, so any change, including a
            // lower number, refreshes both lists.
            if (!localCountryVersion.equals(version)) {
                cacheCountryList2();

                // The version is stored whether or not the fetches succeed. A later call with the
                // same version therefore does not refetch, and a language whose fetch failed is
                // loaded by getCountryList from the network on each call.
                SharedPreferenceUtils.put("COUNTRY_VERSION", version);
            }
        } catch (Exception e) {
            // Any exception from the comparison still leads to the same refresh and version write
            // as a changed version.
            e.printStackTrace();
            cacheCountryList2();

            SharedPreferenceUtils.put("COUNTRY_VERSION", version);
        }
    }

    /**
     * Reads the cache first. langType 1 maps to the "ar" key and any other value to "en", the same
     * mapping doGetCountryList uses when it writes the cache. For example, langType 2 reads
     * COUNTRY_LIST_LANG_en.
     */
    @Override
    public Single<ServiceResult<LinkedHashMap<String, List<CountryInfo>>>> getCountryList(int langType) {
        String cachedJson = SharedPreferenceUtils.get(COUNTRY_LIST_LANG_PREFIX + (langType == 1 ? "ar" : "en"), "").toString();
        // A missing key gives the "" default, meaning nothing is cached yet, so the request goes
        // to the server, which also fills the cache on success.
        if (TextUtils.isEmpty(cachedJson)) {
            return doGetCountryList(langType);
        }

        LinkedHashMap<String, List<CountryInfo>> countryInfoMap = null;
        try {
            // The TypeToken keeps the generic map type, so Gson rebuilds a LinkedHashMap of
            // CountryInfo lists in the key order of the stored JSON rather than an untyped map.
            countryInfoMap = new Gson().fromJson(
                    cachedJson,
                    new TypeToken<LinkedHashMap<String, List<CountryInfo>>>() {

                    }.getType()
            );
        } catch (Exception e) {
            e.printStackTrace();
            // Unparseable JSON is not removed here. The network result overwrites it only if the
            // response succeeds with a non-empty map.
            return doGetCountryList(langType);
        }

        // Wraps the cached map in a ServiceResult marked successful, so callers handle cached and
        // network data the same way.
        ServiceResult<LinkedHashMap<String, List<CountryInfo>>> result = new ServiceResult<>();
        result.setData(countryInfoMap);
        result.setCodeSuccess();

        // Single.just emits on the subscribing thread without going through handleSchedulers the
        // way the network path does, so a cache hit can be delivered synchronously.
        return Single.just(result);
    }

    @Override
    public Single<List<BannerInfo>> getHomeBanner() {
        // handleSchedulers is composed before the flatMap, so the unwrapping below runs downstream
        // of it.
        return api.getHomeBanner()
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<HomeBannerInfo>, SingleSource<? extends List<BannerInfo>>>() {
                    @Override
                    public SingleSource<? extends List<BannerInfo>> apply(ServiceResult<HomeBannerInfo> result) throws Exception {
                        // Only nullness is checked, not isSuccess. Any response carrying a
                        // HomeBannerInfo is unwrapped to its inner banner list.
                        if (result != null && result.getData() != null) {
                            return Single.just(result.getData().getData());
                        } else {
                            // A null response or null data becomes an error carrying the localized
                            // netword_error string.
                            return Single.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                        }
                    }
                });
    }

    @Override
    public Single<HomeCountryInfo> getHomeCountryList() {
        // handleBeanData unwraps the ServiceResult to its HomeCountryInfo, and how it treats
        // failures is defined in RxHelper.
        return api.getHomeCountryList()
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    @Override
    public Single<List<HomeRoom>> getCountryRoomList(int countryId, int page, int pageSize) {
        return api.getCountryRoomList(countryId, page, pageSize)
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<HomeMoreData>, SingleSource<? extends List<HomeRoom>>>() {
                    @Override
                    public SingleSource<? extends List<HomeRoom>> apply(ServiceResult<HomeMoreData> result) throws Exception {
                        // As in getHomeBanner, non-null data is enough, and the room list is taken
                        // from HomeMoreData.getRooms().
                        if (result != null && result.getData() != null) {
                            List<HomeRoom> roomList = result.getData().getRooms();
                            return Single.just(roomList);
                        } else {
                            return Single.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                        }
                    }
                });
    }

    @Override
    public Single<List<HomeItem>> getGameHomeInfo() {
        // singleMainResult turns the response into the bare List<HomeInfo> before the flatMap sees
        // it.
        return api.getGameHomeRoom().compose(RxHelper.singleMainResult())
                .flatMap(new Function<List<HomeInfo>, SingleSource<? extends List<HomeItem>>>() {
                    @Override
                    public SingleSource<? extends List<HomeItem>> apply(List<HomeInfo> homeInfo) throws Exception {
                        // Flattens the sections into one list. Each HomeInfo gives a header item
                        // of type 24 holding its title, followed by its sub items. Example:
                        // section A with 2 items and section B with none give [header A, a1, a2].
                        // B is dropped entirely because its header is added only when its sub list
                        // is non-empty.
                        List<HomeItem> homeItemList = new ArrayList<HomeItem>();
                        for (HomeInfo info : homeInfo) {
                            HomeItem homeItem = new HomeItem(24, info.getTitle());
                            List<HomeItem> subList = handleSubListToMainList(info, -1);
                            if (!ListUtils.isListEmpty(subList)) {
                                homeItemList.add(homeItem);
                                homeItemList.addAll(subList);
                            }
                        }
                        return Single.just(homeItemList);
                    }
                });
    }

    /**
     * 读取子信息的数据数组,目前始终返回空列表
     */
    private List<HomeItem> handleSubListToMainList(HomeInfo subInfo, int parentIndex) {
        List<HomeItem> mainHomeItem = new ArrayList<>();
        if (subInfo.getData() != null && subInfo.getData().isJsonArray()) {
            JsonArray dataArray = subInfo.getData().getAsJsonArray();
            int subSize = dataArray.size();
        }
        return mainHomeItem;
    }

    @Override
    public Single<ServiceResult<List<HomeInfo>>> loadHomeList(String token) {
        // Returns the raw ServiceResult, so the caller must check isSuccess itself. The token
        // argument goes out as the uid query parameter of /home/v3/home.
        return api.getHomeList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ServiceResult<List<HomeInfo>>> loadHomeListV4(String token) {
        // Behaves the same as loadHomeList but calls the v4 endpoint, and the caller still checks
        // success.
        return api.getHomeListV4(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ServiceResult<List<HomeInfo>>> loadMoreHomeData(int page, int pagesize) {
        // page is sent as the pageNo query parameter, and the raw result is returned unchecked.
        return api.getHomeListByPage(page, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<String> commitFeedback(long uid, String feedbackDesc, String contact) {
        // uid is sent as a string along with the current ticket from AuthModel. The flatMap runs
        // before handleSchedulers: a failed result becomes an error with the server message, and
        // success becomes the localized feedback_success text.
        return api.commitFeedback(String.valueOf(uid), feedbackDesc, contact, AuthModel.get().getTicket())
                .flatMap(new Function<ServiceResult, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult result) throws Exception {
                        if (result.isSuccess()) {
                            String content = getContext().getString(R.string.feedback_success);
                            return Single.just(content);
                        } else {
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<List<UserInfo>> loadNewUserList(String uid, String ticket) {
        // The current user's uid and ticket fill the uid and ticket query parameters. This
        // method's own uid and ticket arguments are sent as page and pageSize, as
        // Api.loadNewUserList declares.
        return api.loadNewUserList(String.valueOf(AuthModel.get().getCurrentUid()), AuthModel.get().getTicket(), uid, ticket)
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<List<UserInfo>>, SingleSource<? extends List<UserInfo>>>() {
                    @Override
                    public SingleSource<? extends List<UserInfo>> apply(ServiceResult<List<UserInfo>> result) throws Exception {
                        if (result != null) {
                            if (!result.isSuccess()) {
                                return Single.error(new Throwable(result.getMessage()));
                            } else {
                                // A successful response with null data yields an empty list
                                // instead of an error.
                                List<UserInfo> roomInfoList = result.getData() != null ? result.getData() : new ArrayList<>();
                                return Single.just(roomInfoList);
                            }
                        } else {
                            // Only a null response reaches this branch and gets the generic
                            // exception_occurs message.
                            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.exception_occurs)));
                        }
                    }
                });
    }

    @Override
    public Single<List<TabInfo>> getMainTabData() {
        // handleBeanData is composed before handleSchedulers here, and the doOnSuccess and
        // doOnError below run after both.
        return api.getMainTabList()
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(new Consumer<List<TabInfo>>() {
                    @Override
                    public void accept(List<TabInfo> tabInfos) throws Exception {
                        // An empty list leaves the previous tab list in place, so getmTabInfoList
                        // keeps returning the last non-empty one.
                        if (ListUtils.isListEmpty(tabInfos)) {
                            return;
                        }
                        mTabInfoList = tabInfos;
                    }


                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only logs. The error still reaches the subscriber.
                        Logger.e("启动获取首页Tab失败......");
                    }
                });
    }

    @Override
    public Single<ClassifiedRoomInfo> getMainDataByTab(int tabId, int pageNum, int pageSize) {
        // All three numbers go out as strings, and tabId is sent as the tagId query parameter.
        return api.getMainDataByTab(String.valueOf(tabId), String.valueOf(pageNum), String.valueOf(pageSize))
                .flatMap(new Function<ServiceResult<ClassifiedRoomInfo>, SingleSource<ClassifiedRoomInfo>>() {
                    @Override
                    public SingleSource<ClassifiedRoomInfo> apply(ServiceResult<ClassifiedRoomInfo> info) throws Exception {
                        if (info.isSuccess()) {
                            // Success with no data becomes a ClassifiedRoomInfo whose rooms list
                            // is empty rather than null, so callers can iterate it without a null
                            // check.
                            if (info.getData() == null) {
                                ClassifiedRoomInfo roomInfo = new ClassifiedRoomInfo();
                                roomInfo.setRooms(new ArrayList<>());
                                return Single.just(roomInfo);
                            }
                            return Single.just(info.getData());
                        } else {
                            return Single.error(new Throwable(info.getMessage()));
                        }
                    }
                })
                .compose(RxHelper.handleException())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public List<TabInfo> getmTabInfoList() {
        // Returns the stored reference, not a copy. It stays null until getMainTabData has
        // succeeded with a non-empty list.
        return mTabInfoList;
    }

    @Override
    public void setTabInfoListNull() {
        // Clears the list in place rather than nulling the field. Afterwards getmTabInfoList
        // returns an empty list, not null, and anyone holding that same list sees it emptied.
        if (mTabInfoList != null) {
            mTabInfoList.clear();
        }
    }

    @Override
    public Single<ServiceResult<List<HomeRoom>>> loadManageRoom(long uid, int page, int pageSize) {
        // Returns the raw ServiceResult, and page is sent as the pageNo query parameter.
        return api.loadManageRoom(uid, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ServiceResult<List<HomeRoom>>> loadMakeFriendList() {
        return api.loadMakeFriendList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<KTVRoom>> loadKTVList(String page, String pageSize, String sortType) {
        // The three arguments are passed as strings, and sortType is sent as the orderType query
        // parameter.
        return api.loadKTVList(page, pageSize, sortType)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<List<HomeRoom>>> loadOnlineRoom(long uid, int page, int pageSize) {
        // Returns the raw ServiceResult for the caller to check, and page is sent as pageNo.
        return api.loadOnlineRoom(uid, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ServiceResult<List<HomeRoom>>> loadRecentRoom(long uid, int page, int pageSize) {
        return api.loadRecentRoom(uid, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<UserRecommendRoomInfo> loadRecommendRoom(String uid) {
        // observeOn comes before the flatMap, so the success check and the unwrapping run on the
        // main thread.
        return api.loadRecommendRoom(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<ServiceResult<UserRecommendRoomInfo>, SingleSource<? extends UserRecommendRoomInfo>>() {
                    @Override
                    public SingleSource<? extends UserRecommendRoomInfo> apply(ServiceResult<UserRecommendRoomInfo> result) throws Exception {
                        if (result.isSuccess()) {
                            return Single.just(result.getData());
                        } else {
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    @Override
    public Single<FindInfo> loadFindPage(String uid) {
        // handleBeanData unwraps the result to its FindInfo before the handleSchedulers step.
        return api.loadFindPage(uid)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<FindInfo> loadFindPageV2(String uid) {
        return api.loadFindPageV2(uid)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<List<TagListInfo>> tagList(long uid) {
        // handleSchAndExce is composed before the flatMap. Success unwraps the data, and failure
        // becomes an error with the server message.
        return api.titleList(uid).compose(RxHelper.handleSchAndExce()).flatMap(new Function<ServiceResult<List<TagListInfo>>, SingleSource<? extends List<TagListInfo>>>() {
            @Override
            public SingleSource<? extends List<TagListInfo>> apply(ServiceResult<List<TagListInfo>> result) throws Exception {
                if (result.isSuccess()) {
                    return Single.just(result.getData());
                } else {
                    return Single.error(new Throwable(result.getMessage()));
                }
            }
        });
    }

    @Override
    public Single<TitleIndexInfo> titleIndex(long tagId,int page,int pageSize) {
        // tagId is sent as the titleId query parameter. Otherwise this follows the same unwrapping
        // as tagList.
        return api.titleIndex(tagId,page,pageSize).compose(RxHelper.handleSchAndExce()).flatMap(new Function<ServiceResult<TitleIndexInfo>, SingleSource<? extends TitleIndexInfo>>() {
            @Override
            public SingleSource<? extends TitleIndexInfo> apply(ServiceResult<TitleIndexInfo> result) throws Exception {
                if (result.isSuccess()) {
                    return Single.just(result.getData());
                } else {
                    return Single.error(new Throwable(result.getMessage()));
                }
            }
        });
    }

    /**
     * A Retrofit interface: each method's path, HTTP verb and parameter annotations define the
     * request, so renaming an annotation value changes what the server receives.
     */
    private interface Api {
        /**
         * 获取首页列表数据V3
         *
         * @param uid 用户的id
         * @return 返回数据
         */
        @GET("/home/v3/home")
        Single<ServiceResult<List<HomeInfo>>> getHomeList(@Query("uid") String uid);


        /**
         * 获取首页列表数据V4
         *
         * @param uid 用户的id
         * @return 返回数据
         */
        @GET("/home/v4/home")
        Single<ServiceResult<List<HomeInfo>>> getHomeListV4(@Query("uid") String uid);

        @Deprecated
        @GET("/home/v4/topic")
        Single<ServiceResult<HomeMoreData>> getMoreHomeListV4(@Query("uid") String uid, @Query("page") int page, @Query("pageSize") int pageSize);

        /**
         * 首页加载更多
         *
         * @param page 第几页
         * @return 更多的房间
         */
        @GET("/home/v4/home/page")
        Single<ServiceResult<List<HomeInfo>>> getHomeListByPage(@Query("pageNo") int page, @Query("pageSize") int pageSize);

        /**
         * 用户反馈问题
         *
         * @param uid          --- 用户id
         * @param feedbackDesc -- 内容
         * @param contact      联系方式
         * @param ticket       --用户ticket
         * @return 是否返回成功
         */
        @POST("/feedback")
        Single<ServiceResult> commitFeedback(@Query("uid") String uid, @Query("feedbackDesc") String feedbackDesc, @Query("contact") String contact, @Query("ticket") String ticket);

        /**
         * 加载国家信息
         *
         */
        @GET("/country/getCountryMap")
        Single<ServiceResult<LinkedHashMap<String, List<CountryInfo>>>> getCountryList(@Header("Accept-Language") String lang, @Query("languageId") int languageId);

        /**
         * 获取新用户列表
         */
        @GET("/user/list/new")
        Single<ServiceResult<List<UserInfo>>> loadNewUserList(@Query("uid") String uid, @Query("ticket") String ticket, @Query("page") String page, @Query("pageSize") String pagesize);


        /**
         * 首页一级tab
         */
        @GET("/room/tag/v3/top")
        Single<ServiceResult<List<TabInfo>>> getMainTabList();

        /**
         * 首页单个tab 房间数据
         */
        @GET("/home/v3/tagindex")
        Single<ServiceResult<ClassifiedRoomInfo>> getMainDataByTab(@Query("tagId") String tabId, @Query("pageNum") String pageNum, @Query("pageSize") String pagesize);

        /**
         * KTV房间列表
         */
        @GET("/room/listKTVRooms")
        Single<ServiceResult<List<KTVRoom>>> loadKTVList(@Query("page") String page, @Query("pageSize") String pageSize, @Query("orderType") String sortType);

        /**
         * 获取房间管理列表
         */
        @POST("/home/v4/related/join/room")
        Single<ServiceResult<List<HomeRoom>>> loadManageRoom(@Query("uid") long uid, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

        /**
         * 约友房
         */
        @GET("/home/v3/findByPermit")
        Single<ServiceResult<List<HomeRoom>>> loadMakeFriendList();

        /**
         * 在线房间
         */
        @POST("/home/v4/related/online/room")
        Single<ServiceResult<List<HomeRoom>>> loadOnlineRoom(@Query("uid") long uid, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

        /**
         * 最近访问的房间
         */
        @POST("/home/v4/related/visit/room")
        Single<ServiceResult<List<HomeRoom>>> loadRecentRoom(@Query("uid") long uid, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

        /**
         * 获取推荐房间
         */
        @GET("/user/recommend/room")
        Single<ServiceResult<UserRecommendRoomInfo>> loadRecommendRoom(@Query("uid") String uid);

        /**
         * 发现接口
         */
        @GET("/discovery")
        Single<ServiceResult<FindInfo>> loadFindPage(@Query("uid") String uid);

        /**
         * 发现接口
         */
        @GET("/discovery/v2/get")
        Single<ServiceResult<FindInfo>> loadFindPageV2(@Query("uid") String uid);

        /**
         * 首页国家列表
         */
        @GET("/home/v4/countryList")
        Single<ServiceResult<HomeCountryInfo>> getHomeCountryList();

        /**
         * 首页模块房间
         */
        @GET("/home/v4/getModuleRooms")
        Single<ServiceResult<List<HomeInfo>>> getGameHomeRoom();

        @GET("/home/v4/homeBanner")
        Single<ServiceResult<HomeBannerInfo>> getHomeBanner();

        /**
         * countryId, page and pageSize go out as query parameters of the same names.
         */
        @GET("/home/v4/countryIndex")
        Single<ServiceResult<HomeMoreData>> getCountryRoomList(@Query("countryId") int countryId, @Query("page") int page, @Query("pageSize") int pageSize);

        /**
         * 领域列表
         * @param uid 用户id
         */
        @GET("/home/v4/titleList")
        Single<ServiceResult<List<TagListInfo>>> titleList(@Query("uid") long uid);

        /**
         * 领域详情页
         */
        @GET("/home/v4/titleIndex")
        Single<ServiceResult<TitleIndexInfo>> titleIndex(@Query("titleId") long titleId,@Query("page") int page,@Query("pageSize") int pageSize);
    }

    /**
     * The network fetch shared by getCountryList and cacheCountryList2. langType 1 sends "ar" as
     * Accept-Language, any other value sends "en", and the raw langType is always passed as
     * languageId. Example: langType 2 sends the header en with languageId 2. The map runs after
     * handleSchedulers and writes the cache under the same language suffix getCountryList reads.
     */
    private Single<ServiceResult<LinkedHashMap<String, List<CountryInfo>>>> doGetCountryList(int langType) {
        final String language = langType == 1 ? "ar" : "en";
        return api.getCountryList(language, langType)
                .compose(RxHelper.handleSchedulers())
                // cache result if need
                .map(new CountryListCacheFunction(language));
    }
}
