package cn.com.bralavan.hayo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.com.bralavan.hayo.MainActivity;
import cn.com.bralavan.hayo.application.TestXChatApplication;
import cn.com.bralavan.hayo.other.activity.SplashActivity;
import cn.com.bralavan.hayo.ui.login.LoginActivity;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

/** The program's start: splash, login for a new user, then the main screen with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newUserLogsInWithPhoneAndPasswordAndSeesTheMainTabs() {
        TestXChatApplication.backend().store().createAccount("2015550123", "secret123");
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(5));
        assertEquals(LoginActivity.class, app.front().getClass());

        app.logIn("2015550123", "secret123").run(Duration.ofSeconds(5));
        assertEquals(MainActivity.class, app.front().getClass());
        assertTrue(app.view("main_tab_layout").isShown());

        app.click("main_msg_tab");
        Fragment messages = ((FragmentActivity) app.front()).getSupportFragmentManager().findFragmentByTag("MsgFragment");
        assertTrue(messages.isVisible());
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
        TestXChatApplication.backend().store().put("splash", promo);
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(5)).logIn("2015550123", "secret123");
        app.close();

        app.launch().run(Duration.ofSeconds(1));
        assertEquals(SplashActivity.class, app.front().getClass());
        View image = app.view("iv_activity");
        View screen = app.front().findViewById(android.R.id.content);
        assertTrue(image.getWidth() == screen.getWidth() && image.getHeight() == screen.getHeight());
        app.click("iv_activity");
        assertEquals(CommonWebViewActivity.class, app.front().getClass());
        assertEquals("http://promo.test/page.html", app.front().getIntent().getStringExtra("url"));
    }
}
