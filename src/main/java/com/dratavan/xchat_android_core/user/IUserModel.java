package com.dratavan.xchat_android_core.user;

import android.support.annotation.Nullable;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.user.bean.GiftWallInfo;
import com.dratavan.xchat_android_core.user.bean.NewUserInfo;
import com.dratavan.xchat_android_core.user.bean.UserGameInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.Single;

import java.util.List;

/**
 * <p> 用户基本信息 </p >
 */
public interface IUserModel extends IModel {

    /**
     * 获取登陆用户的信息
     *
     * @return
     */
    Single<UserInfo> getCurrentUserInfo();

    /**
     * 获取登陆用户的信息
     *
     * @return
     */
    Single<UserInfo> updateCurrentUserInfo();

    /**
     * 获取主播的游戏信息
     *
     * @return
     */
    Single<List<UserGameInfo>> getGameWeek(long currentUid);

    /**
     * 获取首页的列表
     *
     * @return
     */
    Single<ServiceResult<List<NewUserInfo>>> getNerUserList(int gender, int page);

    /**
     * 把服务器的登录用户信息缓存到本地
     */
    void onlyUpdateLoginUserInfoCache();

    /**
     * 获取本地缓存的登录用户信息
     *
     * @return
     */
    @Nullable
    UserInfo getCacheLoginUserInfo();

    /**
     * 更新用户信息
     *
     * @return
     */
    Single<UserInfo> requestUpdateUserInfo(UserInfo userInfo);

    /**
     * 用户大礼物墙信息
     *
     * @param type
     * @return
     */
    Single<List<GiftWallInfo>> requestUserGiftWall(long uid, int type);

    /**
     * 设置支付密码
     *
     * @param paypassword
     * @return
     */
    Single<String> setPayPwd(String paypassword);

    /**
     * 更新密码
     *
     * @return
     */
    Single<String> resetPayPwd(String verifyCode, String paypassword);

    /**
     * 判断是否是自己
     *
     * @return
     */
    boolean isMyseft(long uid);

    /**
     * 获取个人从服务器的信息
     *
     * @param uid
     * @return
     */
    Single<UserInfo> getUserInfoFromServer(long uid);

    /**
     * 是先本地缓存的时候的逻辑
     *
     * @param uid
     * @param needUpdate
     * @return
     */
    Single<UserInfo> getUserInfo(long uid, boolean needUpdate);

    /**
     * 获取个人信息
     */
    Single<UserInfo> getUserInfo(long uid);

    /**
     * 批量获取用户资料
     *
     * @param uids
     */
    Single<List<UserInfo>> loadUserInfoByUids(List<String> uids);

    Single<UserInfo> searchUserInfo(String key, int page, int pageSize);

    /*****************************************userInfo完善********************************************/

    /**
     * 用户填写资料完善资料
     *
     * @param info 基本信息
     */
    Single<UserInfo> requestCompleteUserInfo(UserInfo info, String nick, String YYYYMMDD, String city, String avatar);

    /**
     * 用户填写资料完善资料
     *
     * @param info 基本信息
     */
    void requestCompleteUserInfo(UserInfo info, String nick, String YYYYMMDD, String city);

    /**
     * 添加照片
     */
    Single<UserInfo> requestAddPhoto(String url);

    /**
     * 删除照片
     */
    Single<UserInfo> requestDeletePhoto(long photoId);

    /**
     * 获取分享码
     *
     * @return
     */
    Single<String> getShareCode();

    /**
     * 使用或删除
     *
     * @param decorationId
     * @param type
     * @return
     */
    Single<String> useOrDelete(long decorationId, int type);

}
