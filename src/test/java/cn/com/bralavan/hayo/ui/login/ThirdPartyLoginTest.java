package cn.com.bralavan.hayo.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.entity.AccountBindInfo;
import com.dratavan.xchat_android_core.user.UserModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.com.bralavan.hayo.FlutterChannelActivity;
import cn.com.bralavan.hayo.MainActivity;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;
import cn.com.bralavan.hayo.ui.setting.AccountBindActivity;

/**
 * Third-party sign-in: a new user logs in with the device's Facebook account (the account is made
 * by the server's third-party login), then binds and unbinds Google in the settings' account page;
 * such a user without a phone gets the first-bind form from Settings -> Phone;
 * a phone user changes the linked number there and is told it is linked; the link-phone screen's
 * fields take their row's width; a number the bind screen refuses is toasted.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest extends AppTest {

    private AppDriver app;

    @After
    public void closeApp() {
        app.close();
    }

    @Test
    public void newUserLogsInWithFacebookThenBindsAndUnbindsGoogle() {
        app = new AppDriver().launch().run(Duration.ofSeconds(3));
        app.click("iv_facebook").run(Duration.ofSeconds(2)).fillInProfile("Fiona").run(Duration.ofSeconds(3));
        assertEquals(MainActivity.class, app.front().getClass());
        assertEquals("Fiona", UserModel.get().getCacheLoginUserInfo().getNick());

        app.click("main_me_tab").settings("toAccount").run(Duration.ofSeconds(2));
        assertEquals(AccountBindActivity.class, app.front().getClass());

        app.click("layout_googleplus_binding").run(Duration.ofSeconds(2));
        AccountBindInfo bound = await(AuthModel.get().getAccountBindinfo());
        assertTrue(bound.isFb() && bound.isGg());

        app.click("layout_googleplus_binding").clickText(app.front().getString(R.string.confirm));
        AccountBindInfo unbound = await(AuthModel.get().getAccountBindinfo());
        assertTrue(unbound.isFb());
        assertFalse(unbound.isGg());
    }

    /** A user with no phone who taps Settings -> Phone gets the first-bind form, not the change-number page. */
    @Test
    public void userWithoutPhoneGetsTheFirstBindFormFromSettingsPhone() {
        app = new AppDriver().launch().run(Duration.ofSeconds(3));
        app.click("iv_facebook").run(Duration.ofSeconds(2)).fillInProfile("Fiona").run(Duration.ofSeconds(3));
        app.click("main_me_tab").settings("toPhoneNumber");

        idleUntil("the phone screen", () -> !(app.run(Duration.ofMillis(300)).front() instanceof FlutterChannelActivity));
        assertEquals(RegisterActivity.class, app.front().getClass());
        assertTrue(app.front().getIntent().getBooleanExtra("isFirstBindPhone", false));
    }

    @Test
    public void phoneUserChangesTheLinkedNumberWithTheCodesSentToBoth() {
        String[] numbers = {newPhone(), newPhone()};
        backend().store().createAccount(numbers[0], "secret123");
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(numbers[0], "secret123").run(Duration.ofSeconds(3));
        app.click("main_me_tab").settings("toAccount").run(Duration.ofSeconds(2)).click("layout_phone_binding").click("tv_change_phone");

        // The linked number is verified first, then the new one is bound.
        for (String number : numbers) {
            app.type("et_phone", number).click("btn_get_code");
            app.type("et_code", backend().store().lastSmsCode("971-" + number)).click("btn_regist");
        }
        assertEquals("971-" + numbers[1], await(AuthModel.get().getAccountBindinfo()).getIsPh());
        assertNotNull(Find.text(Find.dialog().getWindow().getDecorView(), app.front().getString(R.string.get_binded_phone_success)));
    }

    /** The link-phone screen's number and code fields take their row's width, so what is typed shows. */
    @Test
    public void linkPhoneFieldsTakeTheRowsWidth() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        app.front().startActivity(new Intent(app.front(), BinderPhoneActivity.class));
        app.run(Duration.ofSeconds(2));

        for (String id : new String[]{"et_phone", "et_smscode"}) {
            View field = app.view(id);
            assertEquals(((View) field.getParent()).getWidth(), field.getWidth());
        }
    }

    @Test
    public void bindScreenBindsTheNumberTheCodeWasSentToAndItLogsIn() {
        String phone = newPhone();
        long me = backend().store().createAccount(phone, "secret123");
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        app.start(new Intent(app.front(), BinderPhoneActivity.class)).run(Duration.ofSeconds(2));

        // The code goes to "971-501234568"; the bind sends "971501234568".
        app.type("et_phone", "501234568").click("btn_get_code");
        app.type("et_smscode", backend().store().lastSmsCode("971-501234568")).click("btn_binder_request");
        app.run(Duration.ofSeconds(2));
        await(AuthModel.get().logout());

        await(AuthModel.get().login("501234568", "971", "secret123"));
        assertEquals(me, AuthModel.get().getCurrentUid());
    }

    /** A number the check refuses gets a toast saying so, not silence. */
    @Test
    public void bindScreenToastsWhyItRefusesANumber() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        app.start(new Intent(app.front(), BinderPhoneActivity.class)).run(Duration.ofSeconds(2));

        app.type("et_phone", "12345").click("btn_get_code");
        assertEquals(app.front().getString(R.string.phone_not_right), ShadowToast.getTextOfLatestToast());
    }
}
