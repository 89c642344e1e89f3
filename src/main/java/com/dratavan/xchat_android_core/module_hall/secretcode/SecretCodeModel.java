package com.dratavan.xchat_android_core.module_hall.secretcode;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.module_hall.secretcode.bean.CheckCodeResult;
import com.dratavan.xchat_android_core.module_hall.secretcode.bean.SecretCodeInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Secret codes of halls: the user's own code to share, what a copied code leads to, and joining
 * that hall (the user's info is then reloaded, which carries the new hall).
 */
public class SecretCodeModel extends BaseModel {
    private final Api api;

    private SecretCodeModel() {
        api = ServiceFactory.create(Api.class);
    }

    public static SecretCodeModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final SecretCodeModel INSTANCE = new SecretCodeModel();
    }

    public Single<SecretCodeInfo> getSecretCodeInfo() {
        return api.getSecretCode(AuthModel.get().getCurrentUid()).compose(RxHelper.handleCommon());
    }

    /**
     * The whole answer is wanted, a refusal too (its code and text are shown), so a failed answer
     * comes back as a result carrying them.
     */
    public Single<CheckCodeResult> checkCode(String emojiCode) {
        return api.checkCode(AuthModel.get().getCurrentUid(), emojiCode)
                .compose(RxHelper.handleSchAndExce())
                .map(result -> {
                    CheckCodeResult data = result.getData() != null ? result.getData() : new CheckCodeResult();
                    if (!result.isSuccess()) {
                        data.setCode(result.getCode());
                        data.setMsg(result.getMessage());
                    }
                    return data;
                });
    }

    /** Joins the hall a checked secret code leads to. */
    public Single<String> joinByCode(String emojiCode) {
        return api.joinByCode(AuthModel.get().getCurrentUid(), emojiCode)
                .compose(RxHelper.handleIgnoreData())
                .doOnSuccess(s -> UserModel.get().updateCurrentUserInfo().subscribe((u, e) -> {
                }));
    }

    private interface Api {
        @GET("/hall/secretcode/get")
        Single<ServiceResult<SecretCodeInfo>> getSecretCode(@Query("uid") long uid);

        @POST("/hall/secretcode/join")
        Single<ServiceResult<String>> joinByCode(@Query("uid") long uid, @Query("emojiCode") String emojiCode);

        @GET("/hall/secretcode/check")
        Single<ServiceResult<CheckCodeResult>> checkCode(@Query("uid") long uid, @Query("emojiCode") String emojiCode);
    }
}
