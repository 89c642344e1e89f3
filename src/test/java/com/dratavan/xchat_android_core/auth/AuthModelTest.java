/*
 * Drives AuthModel's account life cycle end to end: each test gets a fresh phone or account from
 * AppTest's helpers and calls the model's reactive methods through await or awaitError. It then
 * checks the uid, ticket, IM account and cache that the model leaves behind. A Recorder is
 * registered on the default EventBus before each test and unregistered after it, counting login,
 * logout and kick-out events, so each test's counts hold only its own events. IM state changes
 * settle after the calls return, so idleUntil polls for them instead of asserting at once.
 */
package com.dratavan.xchat_android_core.auth;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.DemoCache;
import com.dratavan.xchat_android_core.auth.event.KickOutEvent;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_library.rxnet.RxNetLogger;
import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.StatusCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Sign-up, the logins and logout of AuthModel against the backend stand-in and the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AuthModelTest extends AppTest {

    /** Counts the account events the model posts. */
    public static class Recorder {
        /**
         * Plain counters with no synchronisation; tests read them after await or inside idleUntil,
         * and reset logins to zero when a helper login has already raised it.
         */
        int logins;
        int logouts;
        int kickOuts;

        @Subscribe
        public void onLogin(LoginEvent e) {
            logins++;
        }

        @Subscribe
        public void onLogout(LogoutEvent e) {
            logouts++;
        }

        @Subscribe
        public void onKickOut(KickOutEvent e) {
            kickOuts++;
        }
    }

    private final IAuthModel auth = AuthModel.get();
    private final Recorder events = new Recorder();

    @Before
    public void setUp() {
        // Registering before the test body means the logins done by loginNewAccount are counted
        // too, which is why some tests zero events.logins before the step they check.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // Unregistering keeps this instance off the shared default bus, so later tests' events are
        // not counted into a stale Recorder.
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void registerThenLoginGivesUidTicketImAndLoginEvent() {
        String phone = newPhone();
        await(auth.requestSMSCode(phone, 1));
        // register reads the code the backend store recorded for this phone, so requestSMSCode
        // must come first.
        await(auth.register(phone, backend().store().lastSmsCode(phone), "secret1"));

        await(auth.login(phone, null, "secret1"));

        long uid = auth.getCurrentUid();
        assertTrue(uid > 0);
        assertFalse(auth.getTicket().isEmpty());
        assertEquals(1, events.logins);
        // IM login completes after the login call returns, so it is polled; the IM account must be
        // the uid written in decimal.
        idleUntil("IM login", auth::isImLogin);
        assertEquals(String.valueOf(uid), LocalIM.get().account());
    }

    @Test
    public void registerWithWrongSmsCodeIsRefused() {
        String phone = newPhone();
        await(auth.requestSMSCode(phone, 1));
        // Picks a code that surely differs from the stored one: if the store sent "000000",
        // "111111" is used, otherwise "000000".
        String wrong = "000000".equals(backend().store().lastSmsCode(phone)) ? "111111" : "000000";

        awaitError(auth.register(phone, wrong, "secret1"));

        // A refused sign-up must leave no account behind, so logging in with the same phone and
        // password fails as well.
        awaitError(auth.login(phone, null, "secret1"));
    }

    /** The request log (on when debugging) shows the login's URL, which carries no password or client secret. */
    @Test
    public void loginUrlInTheRequestLogHasNoPassword() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret1");
        RxNetLogger.debugEnabled = true;
        try {
            await(auth.login(phone, null, "secret1"));
        } finally {
            // Resetting in finally keeps a failing login from leaving debug logging on for later
            // tests.
            RxNetLogger.debugEnabled = false;
        }

        // Joins every message Robolectric's ShadowLog captured under the RxNet_LOG tag, one per
        // line, and passes the text as the assertion message so a failure shows the whole log.
        String log = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RxNet_LOG")) {
            log += item.msg + "\n";
        }
        assertTrue(log, log.contains("oauth/token"));
        assertFalse(log, log.contains("password=") || log.contains("client_secret="));
    }

    @Test
    public void wrongPasswordIsRefusedWithoutLoginEvent() {
        long uid = loginNewAccount();
        String ticket = auth.getTicket();
        String phone = newPhone();
        backend().store().createAccount(phone, "secret1");
        // loginNewAccount already produced one login event; zeroing it lets the check below prove
        // the refused login posted none.
        events.logins = 0;

        awaitError(auth.login(phone, null, "wrong"));

        assertEquals(0, events.logins);
        // The earlier session's uid and ticket must survive the refused attempt unchanged.
        assertEquals(uid, auth.getCurrentUid());
        assertEquals(ticket, auth.getTicket());
    }

    @Test
    public void autoLoginGetsNewTicketWithSavedToken() {
        long uid = loginNewAccount();
        String ticket = auth.getTicket();
        events.logins = 0;

        await(auth.autoLogin());

        assertEquals(uid, auth.getCurrentUid());
        // autoLogin reuses the saved token but must obtain a different ticket, so the ticket
        // changes while the uid stays.
        assertNotEquals(ticket, auth.getTicket());
        assertFalse(auth.getTicket().isEmpty());
        assertEquals(1, events.logins);
    }

    @Test
    public void logoutForgetsAccountTicketAndIm() {
        loginNewAccount();

        await(auth.logout());

        assertEquals(1, events.logouts);
        assertEquals(0, auth.getCurrentUid());
        assertEquals("", auth.getTicket());
        // Checks the persisted account in DemoCache too, not only the model's in-memory state.
        assertEquals(0, DemoCache.readCurrentAccountInfo().getUid());
        idleUntil("IM logout", () -> !auth.isImLogin());
        // With the saved account cleared there is nothing to log in with, so autoLogin must fail.
        awaitError(auth.autoLogin());
    }

    @Test
    public void kickOutByImForgetsAccountAndTellsTheApp() {
        loginNewAccount();

        // The IM server puts the account out (another device logged in with it).
        LocalIM.get().setLogin(null, StatusCode.KICK_BY_OTHER_CLIENT);

        // The kick-out is handled asynchronously; it must post both a kick-out and a logout event
        // and clear uid and ticket as an explicit logout does.
        idleUntil("kick-out event", () -> events.kickOuts == 1);
        assertEquals(1, events.logouts);
        assertEquals(0, auth.getCurrentUid());
        assertEquals("", auth.getTicket());
    }
}
