package cn.com.bralavan.hayo.ui.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.start.AppDriver;

/** The first phone bind form, as the account and wallet screens open it. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends AppTest {

    /** The number and code fields take their row's width, so what is typed shows. */
    @Test
    public void firstBindFieldsTakeTheRowsWidth() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        try {
            RegisterActivity.start(app.front(), true);
            app.run(Duration.ofSeconds(2));
            for (String id : new String[]{"edt_phone", "edt_pwd"}) {
                View field = app.view(id);
                assertEquals(((View) field.getParent()).getWidth(), field.getWidth());
            }
        } finally {
            app.close();
        }
    }

    /** A number typed as a country code and a dash, with nothing after it, asks for a code without a crash. */
    @Test
    public void countryCodeAndDashAloneAsksForACodeWithoutACrash() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        try {
            RegisterActivity.start(app.front(), true);
            app.run(Duration.ofSeconds(2)).type("edt_phone", "971-").click("tv_code");
            assertEquals(RegisterActivity.class, app.front().getClass());
        } finally {
            app.close();
        }
    }

    /** The sign-up, bind and set-password fields say what goes in them. */
    @Test
    public void phoneCodeAndPasswordFieldsSayWhatGoesIn() {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Activity bind = Robolectric.buildActivity(BinderPhoneActivity.class).setup().get();
        Activity password = Robolectric.buildActivity(SetPassWordActivity.class).setup().get();
        assertEquals(register.getText(R.string.word_hint_phone), ((TextView) register.findViewById(R.id.edt_phone)).getHint());
        assertEquals(register.getText(R.string.word_hint_code), ((TextView) register.findViewById(R.id.edt_pwd)).getHint());
        assertEquals(bind.getText(R.string.word_hint_phone), ((TextView) bind.findViewById(R.id.et_phone)).getHint());
        assertEquals(bind.getText(R.string.word_hint_code), ((TextView) bind.findViewById(R.id.et_smscode)).getHint());
        assertEquals(password.getText(R.string.word_hint_repeat_pwd), ((TextView) password.findViewById(R.id.second_pwd_edit)).getHint());
    }
}
