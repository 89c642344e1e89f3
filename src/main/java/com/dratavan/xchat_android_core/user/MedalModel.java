package com.dratavan.xchat_android_core.user;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.user.bean.MedalInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.e.a.a_2;

import io.reactivex.z;

import java.util.ArrayList;

import retrofit2.b.c_2;
import retrofit2.b.e;
import retrofit2.b.m;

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
        api = a_2.a(Api.class);
    }

    private static class MedalModelHelper {
        private static IMedalModel instance = new MedalModel();
    }


    @Override
    public z<ServiceResult> getMedalBackpack(long targetUid) {
        return api.getMedalBackpack(targetUid)
                .a(RxHelper.handleSchedulers());
    }

    @Override
    public z<ArrayList<MedalInfo>> getMedalWall() {
        return api
                .getMedalWall(AuthModel.get().getCurrentUid())
                .a(RxHelper.handleBeanData())
                .a(RxHelper.handleSchedulers());
    }

    @Override
    public z<ServiceResult> useMedal(boolean isWear, int uid, int medalLevel) {
        return api.useMedal(AuthModel.get().getCurrentUid(), isWear, uid, medalLevel)
                .a(RxHelper.handleSchedulers());
    }

    private interface Api {

        // 获取背包
        @e
        @m("medal/backpack")
        z<ServiceResult> getMedalBackpack(
                @c_2("uid") long uid
        );

        // 勋章墙
        @e
        @m("medal/wall")
        z<ServiceResult<ArrayList<MedalInfo>>> getMedalWall(
                @c_2("uid") long uid
        );

        // 佩戴。卸除
        @e
        @m("medal/use")
        z<ServiceResult> useMedal(
                @c_2("uid") long uid,
                @c_2("isWear") boolean isWear,
                @c_2("medalId") int medalId,
                @c_2("medalLevel") int medalLevel
        );

    }
}
