/*
 * Declares the home-screen data contract that callers reach through HomeModel.get(), the
 * implementation shown with it. Most methods return RxJava Singles: some emit the raw
 * ServiceResult for the caller to check, and others emit the unwrapped data and signal failures as
 * errors. Two members hold state instead of making requests: getmTabInfoList reads the tab list
 * kept by an earlier getMainTabData call, and setTabInfoListNull empties it. cacheCountryList and
 * getCountryList work as a pair over a cache of country lists keyed by language.
 */
package com.dratavan.xchat_android_core.home.model;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.home.bean.ClassifiedRoomInfo;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.bean.FindInfo;
import com.dratavan.xchat_android_core.home.bean.HomeCountryInfo;
import com.dratavan.xchat_android_core.home.bean.HomeInfo;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.bean.KTVRoom;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.home.bean.TagListInfo;
import com.dratavan.xchat_android_core.home.bean.TitleIndexInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.bean.UserRecommendRoomInfo;

import io.reactivex.Single;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Tab calls depend on order: in HomeModel, getmTabInfoList is null until getMainTabData succeeds
 * with a non-empty list, and after setTabInfoListNull it is empty rather than null. For
 * getCountryList, type 1 selects Arabic and any other value English. Calling cacheCountryList with
 * a new version clears both cached lists and requests them again.
 */
public interface IHomeModel extends IModel {

    /**
     * 获取首页列表数据V3
     */
    Single<ServiceResult<List<HomeInfo>>> loadHomeList(String uid);


    /**
     * 获取首页列表数据V4
     */
    Single<ServiceResult<List<HomeInfo>>> loadHomeListV4(String uid);

    /**
     * 首页加载更多
     *
     * @param page 第几页
     * @return 更多的房间
     */
    Single<ServiceResult<List<HomeInfo>>> loadMoreHomeData(int page, int pagesize);


    /**
     * 用户反馈信息
     */
    Single<String> commitFeedback(long uid, String feedbackDesc, String contact);


    /**
     * 加载国家列表信息
     */
    Single<ServiceResult<LinkedHashMap<String, List<CountryInfo>>>> getCountryList(int type);


    /**
     * 这里是请求新的用户列表
     */
    Single<List<UserInfo>> loadNewUserList(String uid, String ticket);

    /**
     * 首页一级Tab 数据
     */
    Single<List<TabInfo>> getMainTabData();

    /**
     * 首页Tab 下总的房间列表
     */
    Single<ClassifiedRoomInfo> getMainDataByTab(final int tabId, final int pageNum, final int pageSize);

    /**
     * 首页Tab 的数据
     */
    List<TabInfo> getmTabInfoList();

    /**
     * 清空首页Tab 数据
     */
    void setTabInfoListNull();

    /**
     * 获取房间管理列表
     */
    Single<ServiceResult<List<HomeRoom>>> loadManageRoom(long uid, int page, int pageSize);

    /**
     * 约友
     */
    Single<ServiceResult<List<HomeRoom>>> loadMakeFriendList();

    /**
     * KTV房间的列表
     */
    Single<List<KTVRoom>> loadKTVList(String page, String pageSize, String sortType);

    /**
     * 在线房间
     */
    Single<ServiceResult<List<HomeRoom>>> loadOnlineRoom(long uid, int page, int pageSize);

    /**
     * 最近访问房间的列表
     */
    Single<ServiceResult<List<HomeRoom>>> loadRecentRoom(long uid, int page, int pageSize);

    /**
     * 推荐房间
     */
    Single<UserRecommendRoomInfo> loadRecommendRoom(String uid);

    /**
     * 发现页数据
     */
    Single<FindInfo> loadFindPage(String uid);

    /**
     * 发现页数据 V2
     */
    Single<FindInfo> loadFindPageV2(String uid);

    /**
     * 国家列表版本变化时重新缓存国家列表信息
     */
    void cacheCountryList(String version);

    /**
     * 加载首页国家信息
     */
    Single<HomeCountryInfo> getHomeCountryList();


    /**
     * 加载Banner 信息
     */
    Single<List<BannerInfo>> getHomeBanner();

    /**
     * Loads a page of country room data
     *
     * @param page     page index
     * @param pageSize the page size(maximum items count for a page)
     * @return A Single of the room list
     */
    Single<List<HomeRoom>> getCountryRoomList(int countryId, int page, int pageSize);

    /**
     * 加载游戏信息的列表
     */
    Single<List<HomeItem>> getGameHomeInfo();


    /**
     * 获取领域列表
     */
    Single<List<TagListInfo>> tagList(long uid);


    /**
     * 领域详情页
     */
    Single<TitleIndexInfo> titleIndex(long tagId, int page, int pageSize);
}
