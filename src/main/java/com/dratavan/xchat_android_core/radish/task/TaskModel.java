/*
 * Implements ITaskModel over a Retrofit API, and every request sends the current user's uid from
 * AuthModel. The two list calls pass the response through RxHelper.handleCommon with
 * ArrayList::new as a supplier. The count call unwraps an untyped numeric payload itself. A
 * successful claim posts a ReceivePrizeEvent and emits a localized message, and any other claim
 * result becomes an error.
 */
package com.dratavan.xchat_android_core.radish.task;

import android.util.Log;

import com.google.gson.JsonElement;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.radish.event.ReceivePrizeEvent;
import com.dratavan.xchat_android_core.radish.task.bean.TaskInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.retrofit.RetrofitServiceFactory;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class TaskModel extends BaseModel implements ITaskModel {

    /**
     * Created once per TaskModel instance by the factory and shared by all four methods.
     */
    private final Api api = RetrofitServiceFactory.create(Api.class);

    private interface Api {
        @POST("/act/mission/center/achuevementList")
        Single<ServiceResult<List<TaskInfo>>> requestAchievementTaskList(@Query("uid") long uid);

        @POST("/act/mission/center/dailyList")
        Single<ServiceResult<List<TaskInfo>>> requestTaskList(@Query("uid") long uid);

        /**
         * Declared with a raw ServiceResult, so the data field is untyped and getIncompleteCount
         * has to cast it itself.
         */
        @GET("/act/mission/center/incomplete/count")
        Single<ServiceResult> getIncompleteCount(@Query("uid") long uid);

        @POST("/act/mission/center/receive")
        Single<ServiceResult<JsonElement>> receivePrice(@Query("uid") long uid, @Query("configId") long configId);
    }

    @Override
    public Single<List<TaskInfo>> getAchievementTaskList() {
        return api.requestAchievementTaskList(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<Integer> getIncompleteCount() {
        return api.getIncompleteCount(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult, SingleSource<? extends Integer>>) result -> {
                    Log.d("xyz", "getIncompleteCount: " + result.toString());
                    // Zero is what the caller receives when the data is missing or is not a
                    // Double.
                    double data = 0;
                    try {
                        // Casting Object to double unboxes a Double. A null throws
                        // NullPointerException and any other type throws ClassCastException; both
                        // are caught here, which leaves data at 0.
                        data = (double) result.getData();
                    } catch (Exception e) {
                        Log.e("xyz", "getIncompleteCount: " + e.getMessage());
                    }
                    // The narrowing cast truncates toward zero, so 3.0 becomes 3 and 2.9 would
                    // become 2.
                    return Single.just((int) data);
                });
    }

    @Override
    public Single<List<TaskInfo>> getTaskList() {
        return api.requestTaskList(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<String> receivePrice(long configId) {
        return api.receivePrice(AuthModel.get().getCurrentUid(), configId)
                .compose(RxHelper.handleSchAndExce())
                .flatMap((Function<ServiceResult, SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        // Posted only on success, before the caller receives the success message.
                        EventBus.getDefault().post(new ReceivePrizeEvent());
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.getting_success));
                    }
                    // A non-success result becomes an error built by RxHelper from that result, so
                    // callers see the failure in onError rather than as a string.
                    return Single.error(RxHelper.createThrowable(result));
                });
    }
}
