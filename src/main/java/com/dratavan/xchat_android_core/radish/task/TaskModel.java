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

import io.reactivex.D;
import io.reactivex.b.i;
import io.reactivex.z;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.b.f;
import retrofit2.b.m;
import retrofit2.b.r;

/**
 * Every request sends the uid read from AuthModel when the method is called, not when the stream
 * is subscribed, so a chain built before a user switch keeps the old uid.
 */
public class TaskModel extends BaseModel implements ITaskModel {

    private final Api api = RetrofitServiceFactory.create(Api.class);

    private interface Api {
        @m("/act/mission/center/achuevementList")
        z<ServiceResult<List<TaskInfo>>> requestAchievementTaskList(@r("uid") long uid);

        @m("/act/mission/center/dailyList")
        z<ServiceResult<List<TaskInfo>>> requestTaskList(@r("uid") long uid);

        @f("/act/mission/center/incomplete/count")
        z<ServiceResult> getIncompleteCount(@r("uid") long uid);

        @m("/act/mission/center/receive")
        z<ServiceResult<JsonElement>> receivePrice(@r("uid") long uid, @r("configId") long configId);
    }

    @Override
    public z<List<TaskInfo>> getAchievementTaskList() {
        return api.requestAchievementTaskList(AuthModel.get().getCurrentUid())
                .a(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public z<Integer> getIncompleteCount() {
        return api.getIncompleteCount(AuthModel.get().getCurrentUid())
                .a(RxHelper.handleSchedulers())
                .a((i<ServiceResult, D<? extends Integer>>) result -> {
                    Log.d("xyz", "getIncompleteCount: " + result.toString());
                    double data = 0;
                    // The raw ServiceResult leaves data untyped and only a Double unboxes here;
                    // null or any other type is logged and counted as 0 instead of failing the
                    // stream.
                    try {
                        data = (double) result.getData();
                    } catch (Exception e) {
                        Log.e("xyz", "getIncompleteCount: " + e.getMessage());
                    }
                    // The cast truncates toward zero, so 2.9 becomes 2.
                    return z.a((int) data);
                });
    }

    @Override
    public z<List<TaskInfo>> getTaskList() {
        return api.requestTaskList(AuthModel.get().getCurrentUid())
                .a(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public z<String> receivePrice(long configId) {
        return api.receivePrice(AuthModel.get().getCurrentUid(), configId)
                .a(RxHelper.handleSchAndExce())
                .a((i<ServiceResult, D<? extends String>>) result -> {
                    // ReceivePrizeEvent is posted only on success, before the success text is
                    // emitted; a failed result is turned into an error built from that result.
                    if (result.isSuccess()) {
                        EventBus.a().b(new ReceivePrizeEvent());
                        return z.a(BasicConfig.INSTANCE.getString(R.string.getting_success));
                    }
                    return z.a(RxHelper.createThrowable(result));
                });
    }
}
