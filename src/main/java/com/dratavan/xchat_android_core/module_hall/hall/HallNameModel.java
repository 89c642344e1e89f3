/*
 * Sends a new name for the hall the user is in and hands that name back on success.
 */
package com.dratavan.xchat_android_core.module_hall.hall;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

import io.reactivex.Single;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Renames the user's hall.
 */
public class HallNameModel extends BaseModel {
    private final Api api;

    private HallNameModel() {
        api = ServiceFactory.create(Api.class);
    }

    public static HallNameModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final HallNameModel INSTANCE = new HallNameModel();
    }

    /** The hall's new name, once the server took it (the screen then shows it as the hall's name). */
    public Single<String> updateHallName(String name) {
        // The hall is HallModel's stored id at call time, 0 if none. handleIgnoreData discards the
        // server's text and map swaps in the name that was sent, so the subscriber gets exactly
        // what the user typed, e.g. "Night Owls".
        return api.updateHallName(AuthModel.get().getCurrentUid(), HallModel.get().getHallId(), name)
                .compose(RxHelper.handleIgnoreData())
                .map(message -> name);
    }

    private interface Api {
        @POST("/hall/name/update")
        Single<ServiceResult<String>> updateHallName(@Query("uid") long uid, @Query("hallId") long hallId,
                @Query("hallName") String hallName);
    }
}
