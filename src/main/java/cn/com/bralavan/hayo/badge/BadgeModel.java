/*
 * Lazily created singleton that fetches the current user's badge lists from the badge endpoint.
 * loadBadges fills in the logged-in uid from AuthModel and sends the caller's type as a query
 * parameter. It then applies BaseModel's shared transformer to the resulting Single.
 */
package cn.com.bralavan.hayo.badge;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

import io.reactivex.Single;

import java.util.List;

import cn.com.bralavan.hayo.badge.model.BadgeList;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class BadgeModel extends BaseModel {

    /**
     * Holder idiom: the JVM builds INSTANCE on the first call to get(), and class initialisation
     * guarantees this happens once.
     */
    private static final class SingletonHolder {
        public static final BadgeModel INSTANCE = new BadgeModel();
    }

    public static BadgeModel get() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Retrofit proxy created through ServiceFactory when the singleton is built.
     */
    private final BadgeApi api = ServiceFactory.create(BadgeApi.class);

    public Single<ServiceResult<List<BadgeList>>> loadBadges(int type) {
        // The uid is read on every call, so requests follow whichever user is logged in at that
        // moment.
        return api.getBadges(AuthModel.get().getCurrentUid(), type)
                .compose(new BaseModel.Transformer<List<BadgeList>>());
    }

    interface BadgeApi {
        /**
         * Becomes GET badge?uid=…&type=… relative to the factory's base URL.
         */
        @GET("badge")
        Single<ServiceResult<List<BadgeList>>> getBadges(@Query("uid") long uid, @Query("type") int type);
    }

    /**
     * Private so get() is the only way to obtain an instance.
     */
    private BadgeModel() {
    }
}
