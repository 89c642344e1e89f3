/*
 * Fetches paged lists of the users a given user follows and of that user's fans from the server.
 * Each list is returned as an RxJava Single that does its network work on the io scheduler and
 * delivers on the Android main thread. A shared instance is available through get().
 */
package com.dratavan.xchat_android_core.user;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.result.AttentionListResult;
import com.dratavan.xchat_android_core.bean.response.result.FansListResult;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.bean.FansListInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * <p> 关注模块相关的内容 </p >
 */
public class AttentionModel extends BaseModel implements IAttentionModel {

    private final Api api;
    private static final String TAG = "AttentionModel";

    public AttentionModel() {
        api = ServiceFactory.create(Api.class);
    }

    public static AttentionModel get() {
        return Helper.INSTANCE;
    }

    /**
     * Holder class: the JVM creates INSTANCE only when get() first touches Helper, and class
     * initialization makes that creation happen once.
     */
    private static final class Helper {
        public static final AttentionModel INSTANCE = new AttentionModel();
    }

    /**
     * 获取我的关注
     */
    @Override
    public Single<List<AttentionInfo>> getAttentionList(long uid, int page, int pageSize) {
        // Arguments are passed by position, so pageSize goes into the second slot, which the Api
        // maps to the pageSize query, and page goes to pageNo.
        return api.getAllFans(String.valueOf(uid), String.valueOf(pageSize), String.valueOf(page))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(((Function<AttentionListResult, SingleSource<? extends List<AttentionInfo>>>) result -> {
                    // A failed result becomes an error carrying the server's message; on success
                    // the data list is emitted as it is.
                    if (result.isSuccess()) {
                        return Single.just(result.getData());
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                }));
    }

    @Override
    public Single<FansListInfo> getFansList(long uid, int page, int pageSize) {
        // Unlike getAttentionList, the result is unwrapped by the shared RxHelper.handleBeanData
        // transformer rather than inline.
        return api.getFansList(String.valueOf(uid),
                String.valueOf(page),
                String.valueOf(pageSize))
                .compose(RxHelper.handleBeanData())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    interface Api {

        //关注粉丝列表
        @GET("/fans/following")
        Single<AttentionListResult> getAllFans(
                @Query("uid") String uid,
                @Query("pageSize") String size,
                @Query("pageNo") String page
        );

        /**
         * 粉丝列表
         */
        @GET("/fans/fanslist")
        Single<FansListResult> getFansList(
                @Query("uid") String uid,
                @Query("pageNo") String pageNo,
                @Query("pageSize") String pageSize
        );

    }

}
