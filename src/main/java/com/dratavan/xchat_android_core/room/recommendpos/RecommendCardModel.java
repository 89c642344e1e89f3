/*
 * Lazily created singleton that pages through the signed-in user's recommend cards. get() hands
 * out the holder's instance, built when the holder class is first loaded. getBagList sends the
 * current uid from AuthModel together with the caller's type and paging.
 */
package com.dratavan.xchat_android_core.room.recommendpos;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.recommendpos.bean.RecommendCard;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The recommend cards of the user's bag.
 */
public class RecommendCardModel extends BaseModel {
    private final Api api = ServiceFactory.create(Api.class);

    /**
     * Private, so get() is the only way in, and the Api proxy is built once along with the
     * instance.
     */
    private RecommendCardModel() {
    }

    public static RecommendCardModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final RecommendCardModel INSTANCE = new RecommendCardModel();
    }

    /** Page page of the cards of type (unused, in use, expired). */
    public Single<List<RecommendCard>> getBagList(int type, int page, int pageSize) {
        // handleCommon is given ArrayList::new, as RoomSettingModel's requestTagAll does.
        return api.getBagList(AuthModel.get().getCurrentUid(), type, page, pageSize)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    private interface Api {
        /**
         * In Retrofit a leading slash makes the path absolute, so it replaces any path in the base
         * URL, unlike the relative paths in RoomSettingModel.
         */
        @GET("/recommend/card/bag")
        Single<ServiceResult<List<RecommendCard>>> getBagList(@Query("uid") long uid, @Query("type") int type,
                                                              @Query("page") int page,
                                                              @Query("pageSize") int pageSize);
    }
}
