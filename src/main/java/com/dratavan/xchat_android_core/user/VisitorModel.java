/*
 * Records and reads profile-visitor data through three Retrofit form POST endpoints, and returns
 * each call as a Single with RxHelper.handleSchedulers applied. The logged-in uid from AuthModel
 * is filled in as the visitor for access and as the owner for getVisitorList, while
 * getVisitorCount takes the owner uid from the caller. One instance is built lazily through a
 * holder class.
 */
package com.dratavan.xchat_android_core.user;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.network.retrofit.ApiFactory;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class VisitorModel extends BaseModel implements IVisitorModel {

    private Api api = ApiFactory.create(Api.class);

    private VisitorModel() {
    }

    public static IVisitorModel get() {
        // The instance is created on the first call, when the holder class is initialized.
        return VisitorModelHelper.instance;
    }

    private interface Api {

        /**
         * 保存访客记录
         */
        @FormUrlEncoded
        @POST("my/visitor/save/access/record")
        Single<ServiceResult> access(@Field("uid") long uid,
                                     @Field("visitorUid") long visitorUid,
                                     @Field("visitorIp") String visitorIp,
                                     @Field("visitorOs") String visitorOs);

        /**
         * 获取访客历史记录
         */
        @FormUrlEncoded
        @POST("my/visitor/get/data/list")
        Single<ServiceResult> getVisitorList(@Field("uid") long uid, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

        /**
         * 获取访客记录预览
         */
        @FormUrlEncoded
        @POST("my/visitor/get/data/preview")
        Single<ServiceResult> getVisitorCount(@Field("uid") long uid, @Field("preview") int preview);

    }

    @Override
    public Single<ServiceResult> access(long uid, String ip, String os) {
        // uid is the profile being visited; the current login uid is recorded as the visitor, and
        // it is 0 if nobody is logged in.
        return api.access(uid, AuthModel.get().getCurrentUid(), ip, os)
                .compose(RxHelper.<ServiceResult>handleSchedulers());
    }

    @Override
    public Single<ServiceResult> getVisitorCount(long otherUid, int pageType) {
        // pageType is sent as the preview field.
        return api.getVisitorCount(otherUid, pageType)
                .compose(RxHelper.<ServiceResult>handleSchedulers());
    }

    @Override
    public Single<ServiceResult> getVisitorList(int pageNum, int pageSize) {
        // Always lists visitors of the logged-in user's own profile.
        return api.getVisitorList(AuthModel.get().getCurrentUid(), pageNum, pageSize)
                .compose(RxHelper.<ServiceResult>handleSchedulers());
    }

    private static class VisitorModelHelper {
        private static IVisitorModel instance = new VisitorModel();
    }
}
