/*
 * Fetches radish-gift data from the server through a single Retrofit proxy held by a lazily
 * created singleton. The record request always uses the logged-in uid and passes the server's
 * whole answer on through RxHelper.handleSchAndExce. The gift-wall request takes any uid and goes
 * through RxHelper.handleCommon instead.
 */
package com.dratavan.xchat_android_core.bills;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bills.result.RadishGiftResult;
import com.dratavan.xchat_android_core.user.bean.RadishWallInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Gifts bought with radish: the user's records of them and the radish gift wall of any user.
 */
public class RadishGiftModel extends BaseModel {
    private final Api api;

    private RadishGiftModel() {
        api = ServiceFactory.create(Api.class);
    }

    public static RadishGiftModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final RadishGiftModel INSTANCE = new RadishGiftModel();
    }

    /**
     * The whole answer is passed on: the caller reads isSuccess and the error itself.
     */
    public Single<RadishGiftResult> getRadishRecord(int page, int pageSize, long date, byte type) {
        // The uid is read from AuthModel at call time. page, pageSize, date and the byte type are
        // forwarded unchanged as query parameters.
        return api.getRadishGiftRecord(AuthModel.get().getCurrentUid(), page, pageSize, date, type)
                .compose(RxHelper.handleSchAndExce());
    }

    /**
     * Takes an explicit uid, so it can show another user's wall, unlike the record request.
     */
    public Single<List<RadishWallInfo>> getRadishWall(long uid) {
        return api.getRadishWall(uid).compose(RxHelper.handleCommon());
    }

    private interface Api {
        /**
         * This path has no leading slash, so Retrofit resolves it against the base URL's path. The
         * wall path below starts with a slash and resolves from the host root.
         */
        @GET("radish/gift/record/get")
        Single<RadishGiftResult> getRadishGiftRecord(@Query("uid") long uid, @Query("page") int page,
                @Query("pageSize") int pageSize, @Query("date") long date, @Query("type") byte type);

        @GET("/giftwall/radish/get")
        Single<ServiceResult<List<RadishWallInfo>>> getRadishWall(@Query("uid") long uid);
    }
}
