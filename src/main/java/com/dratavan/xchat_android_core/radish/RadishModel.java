/*
 * Keeps the signed-in user's wallet balance in one shared instance and fetches paged bill records
 * from the server. The instance is created on first call to get(), which builds the HTTP interface
 * and registers on the default EventBus, so every LoginEvent triggers a wallet refresh. The cached
 * wallet is replaced on each successful refresh and lowered locally by minusRadish. Both paths
 * post RadishWalletInfoUpdateEvent, so listeners read the new value through getRadishWalletInfo.
 */
package com.dratavan.xchat_android_core.radish;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.radish.event.RadishWalletInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.api.ApiFactory;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class RadishModel extends BaseModel implements IRadishModel {
    private final Api api;
    /**
     * Cached wallet shared by getRadishWalletInfo, minusRadish and updateRadishWallet; null until
     * the first read or the first successful refresh.
     */
    private RadishWalletInfo radishWalletInfo;

    /**
     * Helper is initialized by the JVM only on first access, so this returns the same instance on
     * every call.
     */
    public static RadishModel get() {
        return RadishModel.Helper.INSTANCE;
    }

    private RadishModel() {
        this.api = ApiFactory.create(Api.class);
        EventBus.getDefault().register(this);
    }

    @Override
    public Single<RadishRecordResult> getRadishRecord(int page, int pageSize, long date, byte type) {
        // The envelope is serialized back to JSON and parsed as RadishRecordResult, so that class
        // is filled from the whole ServiceResult and not only from its data field.
        return this.api.getRadishRecord(AuthModel.get().getCurrentUid(), page, pageSize, date, type)
                .flatMap(new Function<ServiceResult<JsonElement>, SingleSource<RadishRecordResult>>() {
                    @Override
                    public SingleSource<RadishRecordResult> apply(ServiceResult<JsonElement> serviceResult) throws Exception {
                        String json = new Gson().toJson(serviceResult);
                        return Single.just(new Gson().fromJson(json, RadishRecordResult.class));
                    }
                }).compose(RxHelper.handleSchAndExce());
    }

    @Override
    public RadishWalletInfo getRadishWalletInfo() {
        // The first call returns a new, empty wallet at once and starts a refresh; the real
        // balance arrives later with the update event.
        if (radishWalletInfo == null) {
            radishWalletInfo = new RadishWalletInfo();
            updateRadishWallet().subscribe();
        }
        return radishWalletInfo;
    }

    @Override
    public void minusRadish(int amount) {
        // Does nothing before any wallet has been cached.
        if (radishWalletInfo == null) return;
        long _amount = radishWalletInfo.getAmount() - amount;
        // Clamps at zero: a balance of 5 minus 8 gives -3, which is stored as 0.
        if (_amount < 0) {
            _amount = 0L;
        }
        radishWalletInfo.setAmount(_amount);
        EventBus.getDefault().post(new RadishWalletInfoUpdateEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // Reloads on each login so the cache follows the uid of the new session.
        updateRadishWallet().subscribe();
    }

    @Override
    public Single<RadishWalletInfo> updateRadishWallet() {
        // Always asks for currency type "1". The cache and event are only updated when the
        // returned Single is subscribed and succeeds.
        return api.getWallet(AuthModel.get().getCurrentUid(), "1")
                .compose(RxHelper.handleCommon())
                .doOnSuccess(rwi -> {
                    radishWalletInfo = rwi;
                    EventBus.getDefault().post(new RadishWalletInfoUpdateEvent());
                });
    }

    private static final class Helper {
        public static final RadishModel INSTANCE = new RadishModel();

        private Helper() {
        }
    }

    interface Api {
        @GET("/wallet/get")
        Single<ServiceResult<RadishWalletInfo>> getWallet(
                @Query("uid") long uid,
                @Query("currencyType") String currencyType
        );

        /**
         * This path has no leading slash, so it resolves against the base URL's path, while
         * "/wallet/get" starts from the host root.
         */
        @GET("radish/bill/record/get")
        Single<ServiceResult<JsonElement>> getRadishRecord(
                @Query("uid") long uid,
                @Query("page") int page,
                @Query("pageSize") int pageSize,
                @Query("date") long date,
                @Query("type") byte type
        );

    }
}
