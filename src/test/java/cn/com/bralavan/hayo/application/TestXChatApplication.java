package cn.com.bralavan.hayo.application;

import com.dratavan.xchat_android_library.utils.prefs.PreferenceStore;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.lang.reflect.Method;

import backend.BackendServer;

/**
 * The host's part, which Robolectric uses in place of XChatApplication (it picks "Test" + the
 * manifest's application class): before the app starts, it starts the backend stand-in on this
 * machine and points the app at it through the app's own environment setting, the "enviroment"
 * preference with the saved dev URL. Each test gets a new, empty backend. Media players play any
 * source for ten seconds, as the device would play the app's video and sounds.
 */
public class TestXChatApplication extends XChatApplication implements TestLifecycleApplication {

    private static BackendServer backend;

    /** The backend of the running test. */
    public static BackendServer backend() {
        return backend;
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
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        PreferenceStore prefs = PreferenceStore.get(this);
        prefs.putInt(PREF_ENVIRONMENT, 1);
        prefs.putString(PREF_DEV_URL, backend.getUrl());
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        backend.stop();
    }
}
