package com.dratavan.xchat_android_core;

import android.os.Looper;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.user.UserModel;

import com.google.gson.JsonObject;

import org.junit.Before;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import cn.com.bralavan.hayo.MainActivity;
import cn.com.bralavan.hayo.application.TestXChatApplication;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.start.AppDriver;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the app's models finish their work on the main looper (observeOn(mainThread)
 * and the IM stand-in's callbacks), which in a Robolectric test is the test's own thread, so a
 * test waits by idling that looper until the outcome is there. Test classes extend it.
 */
public abstract class AppTest {
    private static final long TIMEOUT_MS = 15000;
    private static int nextPhone = 1;
    private static final Map<Long, String> phones = new HashMap<>();

    /**
     * The models are process-wide singletons: an account a test before left logged in (with its
     * profile and cached users) goes, as when the user logs out. The IM manager is made before any
     * login, as the app's main screen makes it, so its IM observers follow whoever logs in.
     */
    @Before
    public void logOutLastAccount() {
        IMNetEaseManager.get();
        if (AuthModel.get().getCurrentUid() != 0) {
            await(AuthModel.get().logout().onErrorReturnItem(""));
        }
    }

    public static BackendServer backend() {
        return TestXChatApplication.backend();
    }

    /** Idles the main looper until condition holds; fails after the timeout. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            // The looper's clock moves on too, so delayed work (the gift queue's ticks) comes due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs single and returns its value; an error fails the test with its message. */
    public static <T> T await(Single<T> single) {
        TestObserver<T> o = single.test();
        idleUntil("result", () -> o.valueCount() > 0 || o.errorCount() > 0);
        if (o.errorCount() > 0) {
            Throwable e = o.errors().get(0);
            throw new AssertionError("failed: " + e, e);
        }
        return o.values().get(0);
    }

    /** Runs single, which must fail, and returns the error. */
    public static Throwable awaitError(Single<?> single) {
        TestObserver<?> o = single.test();
        idleUntil("result", () -> o.valueCount() > 0 || o.errorCount() > 0);
        if (o.valueCount() > 0) {
            throw new AssertionError("expected an error, got " + o.values().get(0));
        }
        return o.errors().get(0);
    }

    /** A gift in the server's catalogue: kind is "gift" (paid in gold) or "radishgift". */
    public static void putGift(String kind, int giftId, String giftName, int goldPrice) {
        JsonObject gift = new JsonObject();
        gift.addProperty("giftId", giftId);
        gift.addProperty("giftName", giftName);
        gift.addProperty("goldPrice", goldPrice);
        backend().store().put(kind, gift);
    }

    /** Radishes into uid's wallet, through the server's set-up call. */
    public static void giveRadishes(long uid, int num) {
        Request request = new Request.Builder()
                .url(backend().getUrl() + "stub/gold?currency=radishNum&uid=" + uid + "&goldNum=" + num)
                .post(RequestBody.create(null, new byte[0])).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new AssertionError("radishes not given: " + response.code());
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new user logs in from the app's start and enters the room they open from Home; the app, in the room. */
    public static AppDriver newUserInOwnRoom() {
        String phone = newPhone();
        long uid = backend().store().createAccount(phone, "secret123");
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123");
        idleUntil("the main screen", () -> app.run(Duration.ofMillis(300)).front() instanceof MainActivity);
        await(AvRoomModel.get().openRoom(uid, 3, "http://img.test/den.png", "Den", null, null, null, null, null, null));
        app.click("main_home_tab").click("iv_open_room");
        idleUntil("in the room", () -> app.run(Duration.ofMillis(300)).front() instanceof AVRoomActivity);
        return app;
    }

    /** A new user with the pay password 246810 logs in from the app's start and opens Me > Wallet > Withdraw. */
    public static AppDriver newUserOnWithdraw() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        await(AuthModel.get().login(phone, null, "secret123"));
        await(UserModel.get().setPayPwd("246810"));
        await(AuthModel.get().logout());
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        return app.click("main_me_tab").click("me_item_wallet").click("tv_jewel_tixian").run(Duration.ofSeconds(2));
    }

    /** A phone number not used before in this process. */
    public static String newPhone() {
        return String.format("1380000%04d", nextPhone++);
    }

    /** An account made on the server (its own set-up), logged in through AuthModel; its uid. */
    public static long loginNewAccount() {
        String phone = newPhone();
        phones.put(backend().store().createAccount(phone, "secret1"), phone);
        await(AuthModel.get().login(phone, null, "secret1"));
        return AuthModel.get().getCurrentUid();
    }

    /** Logs in again, through AuthModel, an account loginNewAccount made in this test. */
    public static void relogin(long uid) {
        await(AuthModel.get().login(phones.get(uid), null, "secret1"));
    }
}
