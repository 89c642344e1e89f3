/*
 * Wraps the two hall income endpoints as RxJava Singles, each sent with the signed-in uid read
 * from AuthModel at call time. The hall and both dates come from the caller. The model keeps no
 * state beyond its Retrofit proxy.
 */
package com.dratavan.xchat_android_core.module_hall.income;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.module_hall.income.bean.IncomeGiftInfo;
import com.dratavan.xchat_android_core.module_hall.income.bean.IncomeTotalInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The income of a hall between two dates: in all and by member, and the gifts one member got.
 */
public class IncomeModel extends BaseModel {
    private final Api api;

    private IncomeModel() {
        api = ServiceFactory.create(Api.class);
    }

    public static IncomeModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final IncomeModel INSTANCE = new IncomeModel();
    }

    public Single<IncomeTotalInfo> incomeTotal(long hallId, String startDate, String endDate) {
        // startDate and endDate go to the server as given, so their format is settled between the
        // caller and the server.
        return api.incomeTotal(AuthModel.get().getCurrentUid(), hallId, startDate, endDate)
                .compose(RxHelper.handleCommon());
    }

    public Single<List<IncomeGiftInfo>> incomeDetail(long memberUid, long hallId, String startDate, String endDate) {
        // memberUid picks the member whose gifts are listed. RxHelper is also given a constructor
        // for an empty ArrayList.
        return api.incomeDetail(AuthModel.get().getCurrentUid(), memberUid, hallId, startDate, endDate)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    /**
     * Both are GETs relative to ServiceFactory's base address, with answers wrapped in
     * ServiceResult.
     */
    private interface Api {
        @GET("/hall/income/total")
        Single<ServiceResult<IncomeTotalInfo>> incomeTotal(@Query("uid") long uid, @Query("hallId") long hallId,
                @Query("startDate") String startDate, @Query("endDate") String endDate);

        @GET("/hall/income/detail")
        Single<ServiceResult<List<IncomeGiftInfo>>> incomeDetail(@Query("uid") long uid, @Query("memberUid") long memberUid,
                @Query("hallId") long hallId, @Query("startDate") String startDate, @Query("endDate") String endDate);
    }
}
