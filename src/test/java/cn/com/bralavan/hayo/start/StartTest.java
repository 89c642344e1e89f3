package cn.com.bralavan.hayo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.com.bralavan.hayo.MainActivity;
import cn.com.bralavan.hayo.application.TestXChatApplication;
import cn.com.bralavan.hayo.ui.login.LoginActivity;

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
}
