/*
 * Each request sends the current uid, read from AuthModel when the request is built. Buying,
 * giving and wearing also send the login ticket read at that moment. Store and user lists come
 * back through the model's Transformer, buying and giving through RxHelper.handlePurchase, and
 * wearing through handleIgnoreData, each returned as an unsubscribed Single. The Retrofit
 * interface is built once, in the private constructor of the single instance that the holder class
 * creates on the first get().
 */
package com.dratavan.xchat_android_core.decoration.headwear;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Headwears: the store's and a user's, buying (currencyType 0 gold, 1 radish), giving, and
 * choosing the one to wear (0 none).
 */
public class HeadwearModel extends BaseModel {
    private final Api api;

    private HeadwearModel() {
        api = ServiceFactory.create(Api.class);
    }

    public static HeadwearModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final HeadwearModel INSTANCE = new HeadwearModel();
    }

    /**
     * Read fresh on each call, so a request built after switching accounts carries the new uid as
     * decimal text.
     */
    private static String uid() {
        return String.valueOf(AuthModel.get().getCurrentUid());
    }

    public Single<ServiceResult<List<HeadWearInfo>>> getStoreHeadWearListV2(long storeId, String page, String pageSize) {
        return api.getStoreHeadwears(uid(), storeId, page, pageSize).compose(new Transformer<>());
    }

    /**
     * There is no separate call for the user's own headwears; passing the current uid as userId
     * gives them.
     */
    public Single<ServiceResult<List<HeadWearInfo>>> getHeadWearListV2(long userId) {
        return api.getUserHeadwears(uid(), String.valueOf(userId)).compose(new Transformer<>());
    }

    public Single<String> buyHeadWearV2(int headwearId, int currencyType) {
        return api.buyHeadwear(uid(), headwearId, currencyType, AuthModel.get().getTicket())
                .compose(RxHelper.handlePurchase());
    }

    /**
     * The parameters come in a different order from the Api method: currencyType first here, but
     * uid, targetUid, headwearId, then currencyType on the wire. A change to either signature must
     * keep this mapping.
     */
    public Single<String> sendHeadWearV2(int currencyType, String headwearId, String targetUid) {
        return api.sendHeadwear(uid(), targetUid, headwearId, currencyType, AuthModel.get().getTicket())
                .compose(RxHelper.handlePurchase());
    }

    /**
     * headwearId is text here, while buyHeadWearV2 takes an int.
     */
    public Single<String> userMyHeadWear(String headwearId) {
        return api.useHeadwear(uid(), headwearId, AuthModel.get().getTicket()).compose(RxHelper.handleIgnoreData());
    }

    private interface Api {
        @GET("/headwear/store/list")
        Single<ServiceResult<List<HeadWearInfo>>> getStoreHeadwears(@Query("uid") String uid, @Query("storeId") long storeId,
                @Query("page") String page, @Query("pageSize") String pageSize);

        @GET("/headwear/user/list")
        Single<ServiceResult<List<HeadWearInfo>>> getUserHeadwears(@Query("uid") String uid, @Query("queryUid") String queryUid);

        @POST("/headwear/buy")
        Single<ServiceResult<String>> buyHeadwear(@Query("uid") String uid, @Query("headwearId") int headwearId,
                @Query("currencyType") int currencyType, @Query("ticket") String ticket);

        @POST("/headwear/give")
        Single<ServiceResult<String>> sendHeadwear(@Query("uid") String uid, @Query("targetUid") String targetUid,
                @Query("headwearId") String headwearId, @Query("currencyType") int currencyType, @Query("ticket") String ticket);

        @POST("/headwear/use")
        Single<ServiceResult<String>> useHeadwear(@Query("uid") String uid, @Query("headwearId") String headwearId,
                @Query("ticket") String ticket);
    }
}
