/*
 * A Flutter screen on a cached engine that serves calls from Dart over the
 * "cn.com.bralavan.hayo/flutter" method channel. It answers them with native screens, dialogs and
 * account actions. configureFlutterEngine registers plugins and installs the call handler; when
 * the Intent carries a routeName, it also asks Dart to show that route. The activity acts as an
 * RxLifecycle provider: each lifecycle callback pushes its event into a BehaviorSubject, and the
 * bind-info and bind-phone requests are tied to it. One lazily created DialogManager is shared by
 * the clear-cache and bind-phone paths.
 */
package cn.com.bralavan.hayo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.event.EmptyHolderOne;
import cn.com.bralavan.hayo.ui.im.avtivity.BlackListManageActivity;
import cn.com.bralavan.hayo.ui.login.RegisterActivity;
import cn.com.bralavan.hayo.ui.login.ShowBindPhoneActivity;
import cn.com.bralavan.hayo.ui.setting.AccountBindActivity;
import cn.com.bralavan.hayo.ui.setting.FeedbackActivity;
import cn.com.bralavan.hayo.ui.setting.ModifyPwdActivity;
import cn.com.bralavan.hayo.ui.user.AboutActivity;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.customer_server.CustomerServerModel;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.ToastUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.locale.LanguageManager;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class FlutterChannelActivity extends FlutterActivity implements LifecycleProvider<ActivityEvent> {
    /**
     * Keeps the latest ActivityEvent and replays it to new subscribers, which lets bindToLifecycle
     * pick the matching end event.
     */
    private final io.reactivex.subjects.BehaviorSubject<ActivityEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();
    private DialogManager loadingDialog;
    /**
     * Set in configureFlutterEngine and used there for handleRoute; it is null before that call.
     */
    private MethodChannel methodChannel;

    private void showClearCacheDialog() {
        // Empty title and an OK/Cancel pair; what OK does is left to CacheClearDialogListener.
        getLoadingDialog().showOkCancelDialog("", new SpannableString(getString(R.string.clear_cache_prompt)), getString(R.string.ok), getString(R.string.cancel), new CacheClearDialogListener(this));
    }

    private void closeActivity() {
        finish();
    }

    private String getVersionText() {
        // Sent to Dart as the getAppVersion answer, with the installed version name from
        // BasicConfig filled into setting_version.
        return getString(R.string.setting_version, BasicConfig.getLocalVersionName(getApplicationContext()));
    }

    /**
     * Answers once the bind-info request ends: the cached login phone when present, else the
     * bound phone, else an empty string. A bound phone also marks the cached login user as
     * phone-bound.
     */
    private void replyBoundPhoneNumber(MethodChannel.Result result) {
        // Traced: a bind-info phone of 111 with a cached phone of 222 replies 222. Bind-info 111
        // with no cached phone replies 111. An error with no cached phone replies an empty string.
        // bindToLifecycle ties the request to this screen's lifecycle.
        AuthModel.get().getAccountBindinfo().compose(bindToLifecycle()).subscribe((accountBindInfo, throwable) -> {
            String phoneNumber = "";
            if (throwable == null && !TextUtils.isEmpty(accountBindInfo.getIsPh())) {
                phoneNumber = accountBindInfo.getIsPh();
                UserInfo boundUser = UserModel.get().getCacheLoginUserInfo();
                if (boundUser != null) {
                    // This is the flag openModifyPassword checks before opening the password
                    // screen.
                    boundUser.setBindPhone(true);
                }
            }
            UserInfo cachedUser = UserModel.get().getCacheLoginUserInfo();
            if (cachedUser != null && !TextUtils.isEmpty(cachedUser.getPhone())) {
                phoneNumber = cachedUser.getPhone();
            }
            result.success(phoneNumber);
        });
    }

    private void logoutAccount() {
        // Both outcomes log out of CustomerServerModel and close the screen. The empty handlers in
        // subscribe only keep an error from reaching RxJava's global error handler.
        AuthModel.get().logout()
                .doOnSuccess((integer) -> {
                    CustomerServerModel.getInstance().logout();
                    finish();
                }).doOnError((Consumer<Throwable>) (throwable) -> {
            CustomerServerModel.getInstance().logout();
            finish();
        }).subscribe((integer) -> {
        }, (throwable) -> {
        });
    }

    private void openAboutUs() {
        // Logs the about-us statistics event before opening the screen.
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SETTING_ABOUT_US, "关于我们");
        startActivity(new Intent(getApplicationContext(), AboutActivity.class));
    }

    private void openAccountBind() {
        AccountBindActivity.start(this);
    }

    private void openBlacklist() {
        BlackListManageActivity.start(this);
    }

    private void openFeedback() {
        startActivity(new Intent(getApplicationContext(), FeedbackActivity.class));
    }

    private void openModifyPassword() {
        // Needs a cached login user whose bind-phone flag is set. With no user, or without the
        // flag, a toast explains and nothing opens. replyBoundPhoneNumber can set that flag.
        if (UserModel.get().getCacheLoginUserInfo() == null) {
            ToastUtil.show(getString(R.string.no_login_user_info));
            return;
        }
        if (UserModel.get().getCacheLoginUserInfo().isBindPhone()) {
            ModifyPwdActivity.start(this, 1);
        } else {
            ToastUtil.show(getString(R.string.bind_phone_number));
        }
    }

    private void openBindPhone() {
        // The progress dialog stays up until isBindPhone ends. An error opens RegisterActivity
        // with true, and a success opens ShowBindPhoneActivity. bindUntilEvent(DESTROY) ends the
        // request if the screen is destroyed first.
        getLoadingDialog().showProgressDialog();
        AuthModel.get().isBindPhone()
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .doOnError((Consumer<Throwable>) (throwable) -> {
                    getLoadingDialog().dismissDialog();
                    RegisterActivity.start(this, true);
                })
                .subscribe((bindPhone) -> {
                    getLoadingDialog().dismissDialog();
                    ShowBindPhoneActivity.start(this);
                }, (throwable) -> {
                });
    }

    @Override
    @NonNull
    @CheckResult
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        // The returned transformer ends the stream as soon as the given event is pushed into
        // lifecycleSubject.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    @CheckResult
    public final io.reactivex.Observable<ActivityEvent> lifecycle() {
        // hide() exposes the events read-only, so callers cannot push events into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        // The name has to match the channel Dart opens; with any other name, Dart's calls reach no
        // handler here.
        this.methodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "cn.com.bralavan.hayo/flutter");
        // Dispatches on the method name. Only getPhoneNumber (asynchronously) and getAppVersion
        // send a value back, and unknown names get notImplemented. The other known names run their
        // action and return without a reply.
        this.methodChannel.setMethodCallHandler((methodCall, result) -> {
            Log.d("FlutterChannel", "flutter call:" + methodCall.method);
            if ("finishFlutterActivity".equals(methodCall.method)) {
                this.closeActivity();
            } else if ("getPhoneNumber".equals(methodCall.method)) {
                this.replyBoundPhoneNumber(result);

            } else if ("toAccount".equals(methodCall.method)) {
                this.openAccountBind();
            } else if ("toPhoneNumber".equals(methodCall.method)) {
                this.openBindPhone();
            } else if ("toLoginPassword".equals(methodCall.method)) {
                this.openModifyPassword();
            } else if ("toFeedback".equals(methodCall.method)) {
                this.openFeedback();
            } else if ("toBlacklist".equals(methodCall.method)) {
                this.openBlacklist();
            } else if ("clearCache".equals(methodCall.method)) {
                this.showClearCacheDialog();
            } else if ("updateLanguage".equals(methodCall.method)) {
                // arguments becomes text through String.valueOf, so null arrives as "null". Like
                // any value except "ar", it selects the default language.
                this.switchLanguage(String.valueOf(methodCall.arguments));
            } else if ("toAboutUs".equals(methodCall.method)) {
                this.openAboutUs();
            } else if ("toWebView".equals(methodCall.method)) {
                this.openWebView(String.valueOf(methodCall.arguments));
            } else if ("getAppVersion".equals(methodCall.method)) {
                result.success(getVersionText());
            } else if ("logout".equals(methodCall.method)) {
                this.logoutAccount();
            } else {
                result.notImplemented();
            }

        });
        // Only a non-empty route is sent. Example: openSettingPage sets "/SettingPage", so with a
        // non-Arabic language Dart gets handleRoute with routeName /SettingPage and languageCode
        // en.
        final String route = getIntent().getStringExtra("routeName");
        if (!TextUtils.isEmpty(route)) {
            Log.d("FlutterChannel", "routeName: " + route);
            JSONObject param = new JSONObject();
            param.put("routeName", route);
            param.put("languageCode", LanguageManager.getInstance().isArabic() ? "ar" : "en");
            this.methodChannel.invokeMethod("handleRoute", param.toJSONString());
        }
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindActivity ends the stream at the event matching the latest one: CREATE ends at
        // DESTROY, START at STOP, RESUME at PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start events are pushed after super, and end events (PAUSE, STOP, DESTROY) before it.
        // Bound streams therefore end before the platform's own teardown runs.
        this.lifecycleSubject.onNext(ActivityEvent.CREATE);
        // true asks for the light status bar style, which gives dark status bar icons on API 23
        // and later.
        this.applyStatusBarStyle(true);
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        this.lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @CallSuper
    @Override
    protected void onPause() {
        this.lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        this.lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();
        this.lifecycleSubject.onNext(ActivityEvent.START);
    }

    @CallSuper
    @Override
    protected void onStop() {
        this.lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    private void openWebView(String url) {
        // An empty or null url is ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CommonWebViewActivity.start(this, url);
    }

    private void switchLanguage(String language) {
        int type;
        // Only "ar" maps to type 2; "en" and every other string map to 1.
        switch (language) {
            case "ar":
                type = 2;
                break;
            case "en":
            default:
                type = 1;
                break;
        }
        LanguageManager.getInstance().setLanguage(type);
        // Once the language is set, the cached home tab info is cleared and an EmptyHolderOne
        // event is posted on the default EventBus.
        HomeModel.get().setTabInfoListNull();
        EventBus.getDefault().post(new EmptyHolderOne());
        // A fresh UserInfo goes to requestUpdateUserInfo, carrying only the uid and, when its
        // region is empty, the region matching the language just set. Its outcome is ignored.
        UserInfo userInfo = new UserInfo();
        userInfo.setUid(AuthModel.get().getCurrentUid());
        if (TextUtils.isEmpty(userInfo.getRegion())) {
            if (LanguageManager.getInstance().isArabic()) {
                userInfo.setRegion("ar");
            } else {
                userInfo.setRegion("en");
            }
        }
        UserModel.get().requestUpdateUserInfo(userInfo).subscribe((info) -> {
        }, (throwable) -> {
        });
        // Runs right after the update request is sent, without waiting for its answer.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    protected void applyStatusBarStyle(boolean style) {
        Window window = this.getWindow();
        // On API 21 and later the app draws the status bar itself: the translucent flag goes off,
        // the colour is transparent, and layout flags extend content under the bar. Older versions
        // use the translucent flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flag = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // style matters only on API 23 and later, where it sets or clears the light-bar flag.
            // For example, false clears it and keeps the other bits read from
            // getSystemUiVisibility.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (style) {
                    flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flag &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            }
            window.getDecorView().setSystemUiVisibility(flag);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Locks portrait on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * The second argument is passed on as the id of the cached engine.
     */
    public static FlutterChannelActivity.EngineBuilder newEngineBuilder(@NonNull Class<? extends FlutterActivity> subclass, @NonNull String content) {
        return new FlutterChannelActivity.EngineBuilder(subclass, content);
    }

    public DialogManager getLoadingDialog() {
        // Created on first use with outside-touch cancel off, then reused for the life of the
        // activity.
        if (loadingDialog == null) {
            loadingDialog = new DialogManager(this);
            loadingDialog.setTouchOutsideCancelable(false);
        }
        return loadingDialog;
    }

    public static class EngineBuilder extends FlutterActivity.CachedEngineIntentBuilder {
        protected EngineBuilder(@NonNull Class<? extends FlutterActivity> activityClass, @NonNull String engineId) {
            super(activityClass, engineId);
        }
    }
}
