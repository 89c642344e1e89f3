package cn.com.bralavan.hayo.application;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.LruCache;

import com.android.vending.billing.InAppBillingService;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.room.face.DynamicFaceModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.utils.ClickUtils;
import com.dratavan.xchat_android_library.utils.prefs.PreferenceStore;
import com.netease.nimlib.LocalIM;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;

import backend.BackendServer;

/**
 * The host's part, which Robolectric uses in place of XChatApplication (it picks "Test" + the
 * manifest's application class): before the app starts, it starts the backend stand-in on this
 * machine and points the app at it through the app's own environment setting, the "enviroment"
 * preference with the saved dev URL. Each test gets a new, empty backend, and with it an empty IM
 * (the stand-in's accounts, history, rooms and teams start afresh). The device is online
 * (Robolectric's default network is not connected) and its downloads folder has room (Robolectric
 * gives none), media players play any source for ten seconds, as the device would play the app's
 * video and sounds, the app's bind to the store's billing service reaches the billing stand-in (a
 * new one each test; it answers unpaid), the manifest's content providers start before the app, as
 * the system starts them, and the screens' frames (and with them animations) come as the clock
 * passes, as on a device.
 */
public class TestXChatApplication extends XChatApplication implements TestLifecycleApplication {

    private static BackendServer backend;
    private static InAppBillingService billing;

    /** The backend of the running test. */
    public static BackendServer backend() {
        return backend;
    }

    /** The store's billing service of the running test (a purchase exists only by addPurchase). */
    public static InAppBillingService billing() {
        return billing;
    }

    @Override
    public void onCreate() {
        if (backend != null) {
            backend.stop();
        }
        backend = new BackendServer();
        try {
            backend.start();
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
        LocalIM.get().reset();
        resetClickGuard();
        billing = new InAppBillingService();
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", InAppBillingService.class.getName()), billing);
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        ShadowStatFs.registerStats(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                1 << 20, 1 << 19, 1 << 19);
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        resetFileProviderPaths();
        PreferenceStore prefs = PreferenceStore.get(this);
        prefs.putInt(PREF_ENVIRONMENT, 1);
        prefs.putString(PREF_DEV_URL, backend.getUrl());
        startProviders();
        super.onCreate();
        resetUserCache();
    }

    /** The manifest's content providers start before the application, as the system starts them. */
    private void startProviders() {
        try {
            for (ProviderInfo p : getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
                Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * As on a device, the public folders (Download, where upgrades are saved) lie in external storage, set
     * above; and as in a new process, the file provider maps this test's folders, not those of a test before.
     */
    private static void resetFileProviderPaths() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The users that the app keeps in memory are kept by uid, and each test's backend gives out the
     * same uids again; as in a new process, the test starts with none kept, with no room faces
     * of a test before nor a load of them pending, and with no start-up info request of a test before pending (its answer,
     * due on the dropped looper, never ends it).
     */
    private static void resetUserCache() {
        try {
            Field cache = UserModel.class.getDeclaredField("cache");
            cache.setAccessible(true);
            ((LruCache<?, ?>) cache.get(UserModel.get())).evictAll();
            Field faces = DynamicFaceModel.class.getDeclaredField("faceInfos");
            faces.setAccessible(true);
            faces.set(DynamicFaceModel.get(), null);
            Field facesLoading = DynamicFaceModel.class.getDeclaredField("loading");
            facesLoading.setAccessible(true);
            facesLoading.set(DynamicFaceModel.get(), false);
            Field pending = InitialModel.class.getDeclaredField("pending");
            pending.setAccessible(true);
            pending.set(InitialModel.get(), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app's double-click guard keeps the last click's time on the device's clock, which starts
     * again with each test as it does in a new process; so the guard starts again too.
     */
    private static void resetClickGuard() {
        try {
            Field last = ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /**
     * Work the app started on background threads may wait (blockingGet) for a result delivered on
     * the main looper, e.g. the public chat hall's entry after a login. Robolectric drops the
     * looper's queue when a test ends, which would leave such a thread waiting for ever and, test
     * after test, use up the Rx thread pools; so a test ends when no thread waits.
     */
    @Override
    public void afterTest(Method method) {
        // The test's dialogs close with it, as a process's windows go when it ends: one left showing
        // keeps a frame pending on this test's looper, and would fail the test that closes it later.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        long end = System.currentTimeMillis() + 15_000;
        while (threadWaitsForResult() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        backend.stop();
    }

    private static boolean threadWaitsForResult() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getMethodName().equals("blockingGet")) {
                    return true;
                }
            }
        }
        return false;
    }
}
