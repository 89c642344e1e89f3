/*
 * Drives the app from a cold launch through its first screens, against accounts and settings put
 * into the backend store before launch. Each test builds an AppDriver, launches it, and moves the
 * app's clock forward either for a fixed time or by polling with idleUntil until the expected
 * activity is in front. It then checks the front activity's class, its views or the intent that
 * started it. The notification test needs a logged-in user before it calls notification(), because
 * that helper addresses the message from AuthModel's current uid.
 */
package cn.com.bralavan.hayo.start;

import static com.dratavan.xchat_android_core.AppTest.await;
import static com.dratavan.xchat_android_core.AppTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.OpenRoomNotiAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.OpenSignInAttachment;
import com.dratavan.xchat_android_core.room.RoomSession;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import cn.com.bralavan.hayo.MainActivity;
import cn.com.bralavan.hayo.NimMiddleActivity;
import cn.com.bralavan.hayo.application.TestXChatApplication;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.other.activity.SplashActivity;
import cn.com.bralavan.hayo.radish.signin.SignInActivity;
import cn.com.bralavan.hayo.ui.login.AddUserInfoActivity;
import cn.com.bralavan.hayo.ui.login.LoginActivity;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

/** The program's start: splash, login for a new user, then the main screen with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newUserLogsInWithPhoneAndPasswordAndSeesTheMainTabs() {
        // The account is created before launch so the login below finds it; the first check
        // expects the launch to stop at LoginActivity.
        TestXChatApplication.backend().store().createAccount("2015550123", "secret123");
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(5));
        assertEquals(LoginActivity.class, app.front().getClass());

        app.logIn("2015550123", "secret123").run(Duration.ofSeconds(5));
        assertEquals(MainActivity.class, app.front().getClass());
        // The tab bar is looked up by its id name; isShown holds only when the view and all its
        // parents are visible.
        assertTrue(app.view("main_tab_layout").isShown());

        app.click("main_msg_tab");
        // After the tab tap, the message tab's fragment is found by its tag "MsgFragment" in the
        // front activity's support fragment manager.
        Fragment messages = ((FragmentActivity) app.front()).getSupportFragmentManager().findFragmentByTag("MsgFragment");
        assertTrue(messages.isVisible());
    }

    /** A new user who picks a birthday, types a name and taps a gender sees the name's count and can save. */
    @Test
    public void newUsersFilledInProfileCanBeSaved() {
        TestXChatApplication.backend().store().createAccount("2015550123", "secret123");
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(5));
        // This is the login done tap by tap rather than through app.logIn, so the test can wait
        // for the profile screen that follows.
        app.click("tv_login").type("et_phone", "2015550123").type("et_password", "secret123").click("btn_login");
        // Each evaluation of the condition runs the app for 300 ms and then checks the front
        // activity, so the wait advances the app instead of only re-reading it.
        idleUntil("the profile screen", () -> app.run(Duration.ofMillis(300)).front() instanceof AddUserInfoActivity);

        ((DatePickerDialog.OnDateSetListener) app.front()).onDateSet(null, 1995, 0, 1);
        app.type("edt_nickname", "Nora").click("tv_male");
        // Four characters were typed ("Nora"), so the counter is expected to read "4/25".
        assertEquals("4/25", ((TextView) app.view("tv_nickname_num")).getText().toString());
        assertTrue(app.view("btn_ok").isEnabled());
    }

    /**
     * A promo the operator set up covers the splash of the next start for its 3 seconds, and a
     * tap on it opens its page.
     */
    @Test
    public void splashShowsThePromoForThreeSecondsAndATapOpensItsPage() {
        TestXChatApplication.backend().store().createAccount("2015550123", "secret123");
        JsonObject promo = new JsonObject();
        promo.addProperty("pict", "http://img.test/promo.png");
        promo.addProperty("link", "http://promo.test/page.html");
        promo.addProperty("type", 3);
        // The promo is stored under "splash"; its "link" is the page the tap must open at the end.
        TestXChatApplication.backend().store().put("splash", promo);
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(5)).logIn("2015550123", "secret123");
        // The promo shows on the next start, so the app is closed here and launched again below.
        app.close();

        // Only one second is run, so the check falls inside the promo's three seconds.
        app.launch().run(Duration.ofSeconds(1));
        assertEquals(SplashActivity.class, app.front().getClass());
        View image = app.view("iv_activity");
        View screen = app.front().findViewById(android.R.id.content);
        // The promo image must cover the content area exactly: equal width and equal height.
        assertTrue(image.getWidth() == screen.getWidth() && image.getHeight() == screen.getHeight());
        app.click("iv_activity");
        assertEquals(CommonWebViewActivity.class, app.front().getClass());
        // The promo's link reaches the web page through the intent's "url" extra.
        assertEquals("http://promo.test/page.html", app.front().getIntent().getStringExtra("url"));
    }

    /**
     * A tapped notification of a room its owner opened ends in that room, and one of a sign-in
     * notice on the sign-in page (NimMiddleActivity starts the main screen, then the page).
     */
    @Test
    public void roomOpenedAndSignInNotificationsOpenTheirPages() {
        // A room is opened and its owner's uid kept; logging out afterwards lets the new account
        // log in on the launch below.
        long owner = RoomSession.openRoom().getUid();
        await(AuthModel.get().logout());
        TestXChatApplication.backend().store().createAccount("2015550123", "secret123");
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(5)).logIn("2015550123", "secret123");
        // The owner's uid set on the attachment is what the room screen must receive as
        // "ROOM_UID".
        OpenRoomNotiAttachment opened = new OpenRoomNotiAttachment(6, 61);
        opened.setUid(owner);

        app.start(notification(opened));
        // The room screen can take several app runs to come up, so the test polls for it.
        idleUntil("the room", () -> app.run(Duration.ofMillis(300)).front() instanceof AVRoomActivity);
        assertEquals(owner, app.front().getIntent().getLongExtra("ROOM_UID", 0));

        // The sign-in notice gets a fixed two seconds to pass through the main screen to the
        // sign-in page.
        app.start(notification(new OpenSignInAttachment(41, 411))).run(Duration.ofSeconds(2));
        assertEquals(SignInActivity.class, app.front().getClass());
    }

    /** The intent a tap on the IM's notification of attachment starts, as the IM hands it over. */
    private static Intent notification(CustomAttachment attachment) {
        // The message's session id is the current user's uid, so a user must be logged in before
        // this is called.
        IMMessage message = MessageBuilder.createCustomMessage(String.valueOf(AuthModel.get().getCurrentUid()),
                SessionTypeEnum.P2P, attachment);
        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(message);
        // The messages go in as a list under the IM's notify-content extra; FLAG_ACTIVITY_NEW_TASK
        // is added because the intent is started from outside any activity.
        return new Intent(RuntimeEnvironment.getApplication(), NimMiddleActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
