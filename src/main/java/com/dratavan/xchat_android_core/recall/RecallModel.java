package com.dratavan.xchat_android_core.recall;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.event.LoadLoginUserInfoEvent;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.recall.bean.CheckLostUserInfo;
import com.dratavan.xchat_android_core.recall.event.CheckLostUserEvent;
import com.dratavan.xchat_android_core.recall.event.GoBackEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Users who come back after a long absence: once each login's user info has loaded, it asks
 * whether the user counts as such (CheckLostUserEvent), and sends the message with which the user
 * claims the come-back award (GoBackEvent). Results go out as events, as the screens listen for
 * them.
 */
public class RecallModel extends BaseModel {
    private final Api api;

    private RecallModel() {
        api = ServiceFactory.create(Api.class);
        EventBus.getDefault().register(this);
    }

    public static RecallModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final RecallModel INSTANCE = new RecallModel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadLoginUserInfoEvent(LoadLoginUserInfoEvent event) {
        checkLostUser();
    }

    public void checkLostUser() {
        api.checkLostUser(AuthModel.get().getCurrentUid(), AuthModel.get().getTicket())
                .compose(RxHelper.handleCommon())
                .subscribe((info, throwable) -> EventBus.getDefault().post(throwable == null
                        ? CheckLostUserEvent.success(info) : CheckLostUserEvent.fail(throwable.getMessage())));
    }

    /**
     * @param uid     the user who came back
     * @param message the words the user leaves (may be empty)
     */
    public void goBack(String uid, String message) {
        api.goBack(uid, message, AuthModel.get().getTicket())
                .compose(new Transformer<>())
                .subscribe((result, throwable) -> {
                    if (throwable != null) {
                        EventBus.getDefault().post(GoBackEvent.fail(throwable.getMessage()));
                    } else if (result == null || !result.isSuccess()) {
                        EventBus.getDefault().post(GoBackEvent.fail(RxHelper.getValidMessage(result)));
                    } else {
                        EventBus.getDefault().post(GoBackEvent.success(result));
                    }
                });
    }

    private interface Api {
        @GET("/user/recall/check")
        Single<ServiceResult<CheckLostUserInfo>> checkLostUser(@Query("uid") long uid, @Query("ticket") String ticket);

        @POST("/user/recall/goBack")
        Single<ServiceResult<String>> goBack(@Query("uid") String uid, @Query("message") String message,
                @Query("ticket") String ticket);
    }
}
