/*
 * Holds two flags, market review and an Instagram switch, in a lazily created singleton and
 * refreshes them from the server. The constructor seeds market review from the install channel.
 * loadVersionConfigFromServer then overwrites it from the returned status. loadAppConfig
 * separately updates the static share-link host in UriProvider. The Rx calls run the request on
 * the io scheduler, deliver on the main thread, and unwrap each ServiceResult into its data or an
 * error.
 */
package com.dratavan.xchat_android_core.market_verify;

import android.text.TextUtils;
import android.util.Log;

import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.market_verify.bean.VersionConfig;
import com.dratavan.xchat_android_library.net.api.ApiCreator;

import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class MarketVerifyModel extends BaseModel implements IMarketVerifyModel {
    //需要做市场审核处理的渠道
    private final String[] reviewMarkets = {"oppo"};
    /**
     * Starts false. The constructor, setMarketChecking and each version-config response all write
     * it, so the last write wins; volatile makes a write from the response handler visible to
     * reads on any thread.
     */
    private volatile boolean isMarketChecking = false;
    /**
     * Only ever set to true in this class; a later config with the switch off leaves it on.
     */
    private volatile boolean isInstagramOn = false;
    private Api api = ApiCreator.create(Api.class);

    /**
     * The holder class is initialised, and the private constructor run, on the first call; class
     * initialisation ensures this happens once even when first calls are concurrent.
     */
    public static IMarketVerifyModel get() {
        return MarketVerifyModel.InstanceHolder.instance;
    }

    @Override
    public boolean isInstagramOn() {
        return isInstagramOn;
    }

    @Override
    public boolean isMarketChecking() {
        return isMarketChecking;
    }

    @Override
    public void loadAppConfig() {
        // A new client is built per call, and enqueue returns at once, so both callbacks run later
        // on OkHttp's background threads.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url("https://config.example/app_config.json");
        builder.get();
        Request request = builder.build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure only a log line is written, and SHARE_URL keeps its previous value.
                Log.d("hsj", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // With no body, nothing is parsed and SHARE_URL is left as it was.
                if (response.body() == null) return;
                try {
                    // string() reads and consumes the body, so it can be read only once.
                    String result = response.body().string();
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when the key is missing, and the catch below
                    // leaves SHARE_URL unchanged; {"shareLinkHost":""} parses but is skipped by
                    // the empty check.
                    String shareLinkHost = jsonObject.getString("shareLinkHost");
                    if (!TextUtils.isEmpty(shareLinkHost)) {
                        // This static field is written from the network thread, not the main
                        // thread.
                        UriProvider.SHARE_URL = shareLinkHost;
                    }
                    Log.d("hsj", "onResponse: " + result);
                } catch (JSONException e) {
                    Log.e("hsj", e.getMessage());
                }
            }
        });

    }

    @Override
    public Single<String> loadLoginTip() {
        // flatMap sits after observeOn, so the unwrapping runs on the main thread.
        return api.loadLoginTip()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<ServiceResult<String>, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(ServiceResult<String> result) {
                        if (result.isSuccess()) {
                            // Single.just rejects null in RxJava 2, so a success without data
                            // reaches the subscriber as an error instead.
                            return Single.just(result.getData());
                        } else {
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    @Override
    public Single<Boolean> loadVersionConfigFromServer(String uid, String version) {
        return api.loadVersionConfig(uid, version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<ServiceResult<VersionConfig>, SingleSource<? extends Boolean>>() {
                    @Override
                    public SingleSource<? extends Boolean> apply(ServiceResult<VersionConfig> result) {
                        if (result.isSuccess()) {
                            // Only status 2 (STATUS_MARKET_CHECKING) gives true. Status 1, 3 or
                            // any other value, or null data, gives false and replaces the
                            // channel-based value set in the constructor.
                            if (result.getData() != null && result.getData().getStatus() == VersionConfig.STATUS_MARKET_CHECKING) {
                                isMarketChecking = true;
                            } else {
                                isMarketChecking = false;
                            }
                            if (result.getData() != null && result.getData().isSwitchInstagram()) {
                                isInstagramOn = true;
                            }
                            // Emits the value just written, not the raw status.
                            return Single.just(isMarketChecking);
                        } else {
                            // A failed response also clears the flag before the error is emitted,
                            // so the channel default does not survive it.
                            isMarketChecking = false;
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    @Override
    public void setMarketChecking(boolean marketChecking) {
        isMarketChecking = marketChecking;
    }

    private static final class InstanceHolder {
        private static final IMarketVerifyModel instance = new MarketVerifyModel();
    }

    private MarketVerifyModel() {
        EventBus.getDefault().register(this);
        // The match uses String.equals, so it is exact and case-sensitive: "OPPO" would not match
        // the listed entry.
        String market = com.dratavan.xchat_android_library.utils.ChannelUtils.getChannel();
        for (String s : reviewMarkets) {
            if (s.equals(market)) { //只有渠道为OPPO 的时候才做此设置
                setMarketChecking(true);
                break;
            }
        }
    }

    /**
     * Called on the main thread for each posted LoginEvent; the body is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
    }

    /**
     * In Retrofit, a leading slash resolves these paths from the host root of the base URL that
     * ApiCreator configures.
     */
    private interface Api {
        @GET("/version/get")
        Single<ServiceResult<VersionConfig>> loadVersionConfig(@Query("uid") String uid, @Query("version") String version);

        @GET("/version/get/tips")
        Single<ServiceResult<String>> loadLoginTip();
    }

}
