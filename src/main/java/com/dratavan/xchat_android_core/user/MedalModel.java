/*
 * Implements the medal operations by posting form-encoded requests to the medal endpoints and
 * returning RxJava Singles with the shared RxHelper schedulers applied. The backpack and wear
 * calls hand the raw ServiceResult to the caller, while the wall call is first unwrapped to its
 * medal list. The wall and wear calls always send the logged-in user's uid from AuthModel.
 */
package com.dratavan.xchat_android_core.user;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.user.bean.MedalInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

import io.reactivex.Single;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class MedalModel extends BaseModel implements IMedalModel {

    /**
     * 勋章相关错误码
     */
    public static final int ERROR_CODE_33000 = 33000;
    public static final int ERROR_CODE_33001 = 33001;
    public static final int ERROR_CODE_33002 = 33002;
    public static final int ERROR_CODE_33003 = 33003;
    public static final int ERROR_CODE_33004 = 33004;
    public static final String ACHIEVEMENT = "ACHIEVEMENT"; //成就勋章
    public static final String ACTIVITY = "ACTIVITY";//活动勋章
    private Api api;

    public static IMedalModel get() {
        return MedalModelHelper.instance;
    }
    private MedalModel() {
        api = ServiceFactory.create(Api.class);
    }

    /**
     * Holder class: the JVM builds the instance on the first use of get(), and class
     * initialization makes that happen once.
     */
    private static class MedalModelHelper {
        private static IMedalModel instance = new MedalModel();
    }


    @Override
    public Single<ServiceResult> getMedalBackpack(long targetUid) {
        return api.getMedalBackpack(targetUid)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ArrayList<MedalInfo>> getMedalWall() {
        // There is no uid parameter here, so the wall always belongs to the logged-in user.
        return api
                .getMedalWall(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult> useMedal(boolean isWear, int uid, int medalLevel) {
        // The method's uid argument is sent as the medalId field, while the uid field always
        // carries the current login uid.
        return api.useMedal(AuthModel.get().getCurrentUid(), isWear, uid, medalLevel)
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * These paths have no leading slash, so Retrofit resolves them against the base URL's path
     * rather than the host root.
     */
    private interface Api {

        // 获取背包
        @FormUrlEncoded
        @POST("medal/backpack")
        Single<ServiceResult> getMedalBackpack(
                @Field("uid") long uid
        );

        // 勋章墙
        @FormUrlEncoded
        @POST("medal/wall")
        Single<ServiceResult<ArrayList<MedalInfo>>> getMedalWall(
                @Field("uid") long uid
        );

        // 佩戴。卸除
        @FormUrlEncoded
        @POST("medal/use")
        Single<ServiceResult> useMedal(
                @Field("uid") long uid,
                @Field("isWear") boolean isWear,
                @Field("medalId") int medalId,
                @Field("medalLevel") int medalLevel
        );

    }
}
