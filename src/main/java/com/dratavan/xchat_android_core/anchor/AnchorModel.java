/*
 * Asks the server whether a user is an anchor, through a Retrofit interface built by ApiFactory,
 * and exposes this as a lazily created singleton.
 */
package com.dratavan.xchat_android_core.anchor;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_library.net.api.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class AnchorModel extends BaseModel implements IAnchorModel {

    private final static String TAG = "AnchorModel";

    private final Api api = ApiFactory.create(Api.class);

    private AnchorModel() {
    }

    /**
     * The holder class loads on the first call, so class initialization creates the single
     * instance lazily and only once.
     */
    public static IAnchorModel get() {
        return AnchorModel.Helper.INSTANCE;
    }

    private static final class Helper {
        public static final IAnchorModel INSTANCE = new AnchorModel();
    }

    @Override
    public Single<ServiceResult> isAnchor(long uid) {
        // The uid is sent as a decimal string. The request runs on the io scheduler, and the raw
        // ServiceResult is delivered on the Android main thread.
        return api.isAnchor(String.valueOf(uid))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private interface Api {

        @GET("/anchor/isAnchor")
        Single<ServiceResult> isAnchor(@Query("uid") String uid);
    }
}
