/*
 * Each request reads the current uid from AuthModel when it is built and sends it as the
 * requester. Buying, giving and choosing a car also send the login ticket read at that moment.
 * Lists come back through the model's Transformer, buying and giving through
 * RxHelper.handlePurchase, and choosing through handleIgnoreData, each as a Single the caller must
 * subscribe to. The Retrofit interface is created once, in the private constructor of the single
 * instance.
 */
package com.dratavan.xchat_android_core.decoration.car;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Cars: the store's, the user's and another user's garage, buying (currencyType 0 gold, 1
 * radish), giving, and choosing the car to drive (0 none).
 */
public class CarModel extends BaseModel {
    private final Api api;

    private CarModel() {
        api = ServiceFactory.create(Api.class);
    }

    public static CarModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final CarModel INSTANCE = new CarModel();
    }

    /**
     * Read again on every call, so a request built after a login or account switch carries the new
     * uid; the long is sent as its decimal text.
     */
    private static String uid() {
        return String.valueOf(AuthModel.get().getCurrentUid());
    }

    public Single<ServiceResult<List<CarInfo>>> getStoreCarsV2(long storeId, String page, String pageSize) {
        // page and pageSize go to the server as text, unparsed, so the caller decides their form.
        return api.getStoreCars(uid(), storeId, page, pageSize).compose(new Transformer<>());
    }

    /**
     * The current uid fills both uid and queryUid, which makes the garage endpoint return the
     * user's own cars.
     */
    public Single<ServiceResult<List<CarInfo>>> getMyCars() {
        return api.getUserCars(uid(), uid()).compose(new Transformer<>());
    }

    public Single<ServiceResult<List<CarInfo>>> getUserCarsV2(long userId) {
        // Same endpoint as getMyCars; only queryUid changes, to the user being viewed.
        return api.getUserCars(uid(), String.valueOf(userId)).compose(new Transformer<>());
    }

    public Single<String> buyThisCarV2(int carId, int currencyType) {
        return api.buyCar(uid(), carId, currencyType, AuthModel.get().getTicket())
                .compose(RxHelper.handlePurchase());
    }

    /**
     * targetUid and carId are text here, unlike the int carId of buyThisCarV2, and reach the
     * server unchecked.
     */
    public Single<String> sendCarV2(String targetUid, String carId, int currencyType) {
        return api.sendCar(uid(), targetUid, carId, currencyType, AuthModel.get().getTicket())
                .compose(RxHelper.handlePurchase());
    }

    public Single<String> driveThisCar(int carId) {
        return api.driveCar(uid(), carId, AuthModel.get().getTicket()).compose(RxHelper.handleIgnoreData());
    }

    private interface Api {
        @GET("/car/store/list")
        Single<ServiceResult<List<CarInfo>>> getStoreCars(@Query("uid") String uid, @Query("storeId") long storeId,
                @Query("page") String page, @Query("pageSize") String pageSize);

        @GET("/car/user/list")
        Single<ServiceResult<List<CarInfo>>> getUserCars(@Query("uid") String uid, @Query("queryUid") String queryUid);

        @POST("/car/buy")
        Single<ServiceResult<String>> buyCar(@Query("uid") String uid, @Query("carId") int carId,
                @Query("currencyType") int currencyType, @Query("ticket") String ticket);

        @POST("/car/give")
        Single<ServiceResult<String>> sendCar(@Query("uid") String uid, @Query("targetUid") String targetUid,
                @Query("carId") String carId, @Query("currencyType") int currencyType, @Query("ticket") String ticket);

        @POST("/car/use")
        Single<ServiceResult<String>> driveCar(@Query("uid") String uid, @Query("carId") int carId,
                @Query("ticket") String ticket);
    }
}
