package cn.com.bralavan.hayo.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.com.bralavan.hayo.reciever.ConnectiveChangedReceiver;
import cn.com.bralavan.hayo.reciever.OnePixelReceiver;
import cn.com.bralavan.hayo.ui.login.LoginActivity;

import com.dratavan.xchat_android_core.Env;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.linked.LinkedModel;
import com.dratavan.xchat_android_core.mentoring_relationship.model.MentoringRelationshipModel;
import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.public_chat_hall.model.PublicChatHallModel;
import com.dratavan.xchat_android_core.radish.RadishModel;
import com.dratavan.xchat_android_core.recall.RecallModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachParser;
import com.dratavan.xchat_android_core.interceptor.HeadersInterceptor;
import com.dratavan.xchat_android_core.interceptor.NetworkStateInterceptor;
import com.dratavan.xchat_android_core.interceptor.ParamsInterceptor;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;
import com.dratavan.xchat_android_library.utils.LoginUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.locale.LanguageManager;
import com.dratavan.xchat_android_library.utils.locale.PreferenceUtil;
import com.dratavan.xchat_android_library.utils.prefs.PreferenceStore;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.msg.MsgService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.Interceptor;

/**
 * The program's start (the manifest's application class). In order: the process-wide config, the
 * server environment and base URLs, the HTTP client, the IM with the app's custom attachments and
 * notification texts, the IM UI kit, connectivity watching, the activity lifecycle statistics.
 */
public class XChatApplication extends Application {

    private static final String TAG = "XChatApplication";

    /**
     * Preference of the lab screen: 0 product, any other value dev (see UriProvider).
     */
    public static final String PREF_ENVIRONMENT = "enviroment";
    /**
     * Preference holding the dev server URL used while PREF_ENVIRONMENT is not 0.
     */
    public static final String PREF_DEV_URL = "dev_url";

    private static XChatApplication sInstance;
    private static LeakWatcher sLeakWatcher;
    /**
     * The market verify check runs once per process, on the first resume of the main screen.
     */
    private static boolean sMarketVerifyChecked;

    /**
     * Start of the current foreground stretch; ApplicationLifecycleCallbacks logs the duration
     * when an activity stops and then resets it.
     */
    long startTime;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        BasicConfig.INSTANCE.setAppContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        startTime = System.currentTimeMillis();
        BasicConfig.INSTANCE.setAppContext(this);
        // Many calls subscribe without an error consumer and report failures through events;
        // an error that reaches no consumer is logged instead of ending the process.
        RxJavaPlugins.setErrorHandler(e -> Log.w(TAG, "unhandled Rx error", e));
        PreferenceUtil.init(this);
        LanguageManager.init(this);

        initEnvironment(this);
        initHttpClient(this, UriProvider.JAVA_WEB_URL);
        initIm();
        NimUIKit.init(this);
        initModels();
        LoginUtils.setLoginActivity(LoginActivity.class);

        ConnectiveChangedReceiver.getInstance().init(this);
        // Screen off and on reach only a receiver registered at run time: the keep-alive window.
        IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screen.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(new OnePixelReceiver(), screen);
        registerActivityLifecycleCallbacks(new ApplicationLifecycleCallbacks(this));
    }

    /**
     * Sets the base URLs from the app's own environment setting: a debuggable build, or one where
     * the lab screen chose dev, uses the Test setting, where the "enviroment" preference picks
     * product or the saved dev URL. No address is fixed here.
     */
    static void initEnvironment(Context context) {
        PreferenceStore prefs = PreferenceStore.get(context);
        int environment = prefs.getInt(PREF_ENVIRONMENT, 0);
        String devUrl = prefs.getString(PREF_DEV_URL, null);
        if (environment != 0 && !TextUtils.isEmpty(devUrl)) {
            UriProvider.initDevUri(devUrl);
        }
        boolean test = BasicConfig.INSTANCE.isDebuggable() || environment != 0;
        UriProvider.init(test ? Env.UriSetting.Test : Env.UriSetting.Product, UriProvider.JAVA_WEB_URL);
    }

    /**
     * (Re)builds the HTTP client for baseUrl: common request parameters, the language header and
     * the network state check; called again by the lab screen after an environment change.
     */
    public static void initHttpClient(Context context, String baseUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("os", "android");
        params.put("osVersion", Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
        params.put("model", Build.MODEL == null ? "" : Build.MODEL);
        params.put("appVersion", BasicConfig.getLocalVersionName(context));
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new ParamsInterceptor(params));
        interceptors.add(new HeadersInterceptor());
        interceptors.add(new NetworkStateInterceptor());
        ServiceFactory.init(context, baseUrl, interceptors);
    }

    /**
     * The IM with the app's notification texts and its parser of custom attachments.
     */
    private void initIm() {
        SDKOptions options = new SDKOptions();
        options.messageNotifierCustomization = new ImNotifierCustomization(this);
        // A tap on a message's notification opens NimMiddleActivity, which reads its messages.
        options.statusBarNotificationConfig = new com.netease.nimlib.sdk.StatusBarNotificationConfig();
        options.statusBarNotificationConfig.notificationEntrance = cn.com.bralavan.hayo.NimMiddleActivity.class;
        options.statusBarNotificationConfig.notificationSmallIconId = cn.com.bralavan.hayo.R.mipmap.app_logo;
        NIMClient.init(this, null, options);
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // the parser knows the hall notices (32) only through AttachManager
        cn.com.bralavan.hayo.hall.HallManager.getInstance().registerAttachment();
    }

    /**
     * The models that follow login and logout through EventBus register when they are built, so
     * they are built here, before anyone can log in.
     */
    private static void initModels() {
        UserModel.get();
        PayModel.get();
        GiftModel.get();
        FamilyModel.Instance();
        HallModel.get();
        RadishModel.get();
        IMFriendModel.get();
        RecallModel.get();
        MarketVerifyModel.get();
        LinkedModel.get();
        PublicChatHallModel.get();
        MentoringRelationshipModel.get();
    }

    /**
     * The main screen came to the front: the first time in this process, the logged-in user's
     * version config is checked; MarketVerifyObserver posts the update event.
     */
    public static void onMainActivityResume() {
        if (sMarketVerifyChecked || sInstance == null) {
            return;
        }
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0) {
            return;
        }
        sMarketVerifyChecked = true;
        MarketVerifyModel.get()
                .loadVersionConfigFromServer(String.valueOf(uid), BasicConfig.getLocalVersionName(sInstance))
                .subscribe(new MarketVerifyObserver(sInstance));
    }

    /**
     * The watcher of destroyed screens in debuggable builds, null otherwise.
     */
    public static LeakWatcher getHttpConfig(Context context) {
        if (!BasicConfig.INSTANCE.isDebuggable()) {
            return null;
        }
        if (sLeakWatcher == null) {
            sLeakWatcher = new LeakWatcher();
        }
        return sLeakWatcher;
    }

    /**
     * Debug aid: remembers destroyed objects weakly and, a while later, logs those still
     * reachable after a collection, which points at a leak.
     */
    public static final class LeakWatcher {
        private static final long CHECK_DELAY_MS = 5000;
        private final List<WeakReference<Object>> watched = new ArrayList<>();
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void watch(Object object) {
            if (object == null) {
                return;
            }
            watched.add(new WeakReference<>(object));
            handler.postDelayed(this::check, CHECK_DELAY_MS);
        }

        private void check() {
            Runtime.getRuntime().gc();
            for (Iterator<WeakReference<Object>> it = watched.iterator(); it.hasNext(); ) {
                Object object = it.next().get();
                if (object == null) {
                    it.remove();
                } else {
                    Log.w(TAG, "still reachable after destroy: " + object.getClass().getName());
                }
            }
        }
    }
}
