package com.dratavan.xchat_android_core.initial;

import android.annotation.SuppressLint;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.initial.bean.BoxInfo;
import com.dratavan.xchat_android_core.initial.bean.InitInfo;
import com.dratavan.xchat_android_core.noble.NobleDataManager;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;
import com.google.gson.Gson;

import io.reactivex.Single;
import retrofit2.http.GET;

/**
 * The app's start-up configuration (init info): splash, noble resources and rights, exchange
 * rate, switches of features, the public chat hall. Loaded once per launch (again on force), kept
 * in memory and, for the next launch, in the preferences.
 */
public class InitialModel extends BaseModel {
    private static final String KEY_INIT_INFO = "init_info_json";

    private final Api api = ServiceFactory.create(Api.class);
    private InitInfo cacheInitInfo;
    /** Whether the init info was loaded from the server in this launch. */
    private volatile boolean loadedThisLaunch;
    /** The request in flight, shared by every caller until it ends. */
    private Single<InitInfo> pending;

    private InitialModel() {
        cacheInitInfo = readLocal();
    }

    public static InitialModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final InitialModel INSTANCE = new InitialModel();
    }

    /**
     * Loads the init info from the server. The request starts now, whether or not the caller
     * subscribes; without force, an info already loaded in this launch is answered at once.
     */
    @SuppressLint("CheckResult")
    public synchronized Single<InitInfo> init(boolean force) {
        if (!force && loadedThisLaunch && cacheInitInfo != null && pending == null) {
            return Single.just(cacheInitInfo);
        }
        if (pending != null) {
            return pending;
        }
        // Deferred, so a call made before the network is set up fails as an error, not a throw.
        Single<InitInfo> request = Single.defer(api::init)
                .compose(RxHelper.<InitInfo>handleCommon())
                .doOnSuccess(this::onInitInfo)
                .doFinally(this::clearPending)
                .cache();
        pending = request;
        request.subscribe(info -> {
        }, Throwable::printStackTrace);
        return request;
    }

    private synchronized void clearPending() {
        pending = null;
    }

    private void onInitInfo(InitInfo info) {
        cacheInitInfo = info;
        loadedThisLaunch = true;
        SharedPreferenceUtils.put(KEY_INIT_INFO, new Gson().toJson(info));
        SharedPreferenceUtils.put(SharedPreferenceUtils.KEY_EXCHANGE_GOLD_RATE, String.valueOf(info.getExchangeGoldRate()));
        NobleDataManager.get().setOnlineConfigs(info.getNobleResource());
        if (info.getRights() != null) {
            NobleDataManager.get().setOnlineRights(info.getRights());
        }
        // The public chat hall's data manager reads its ids from here.
        PublicChatHallDataManager.get().setPublicChatHallId(info.getPublicChatRoomId());
        PublicChatHallDataManager.get().setPublicChatHallUid(info.getPublicChatRoomUid());
    }

    private InitInfo readLocal() {
        try {
            String json = SharedPreferenceUtils.getString(KEY_INIT_INFO, "");
            return json == null || json.isEmpty() ? null : new Gson().fromJson(json, InitInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public InitInfo getCacheInitInfo() {
        return cacheInitInfo;
    }

    /** The splash of the last init info, so the splash screen can show it before any request. */
    public SplashComponent getLocalSplashVo() {
        return cacheInitInfo == null ? null : cacheInitInfo.getSplashVo();
    }

    /** The treasure box switch, from the init info (loaded first when there is none yet). */
    public Single<BoxInfo> getBoxInfo() {
        return init(false).map(info -> {
            BoxInfo boxInfo = new BoxInfo();
            boxInfo.setOpenBoxSwitch(info.isOpenBoxSwitch());
            boxInfo.setOpenBoxSwitchLevelNo(info.getOpenBoxSwitchLevelNo());
            return boxInfo;
        });
    }

    public String getPublicChatHallUid() {
        return cacheInitInfo == null ? null : cacheInitInfo.getPublicChatRoomUid();
    }

    public boolean isLuckyWheelSwitch() {
        return cacheInitInfo != null && cacheInitInfo.isLuckyWheelSwitch();
    }

    private interface Api {
        @GET("/client/init")
        Single<ServiceResult<InitInfo>> init();
    }
}
