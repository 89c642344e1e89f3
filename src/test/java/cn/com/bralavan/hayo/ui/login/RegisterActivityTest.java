package cn.com.bralavan.hayo.ui.login;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dratavan.xchat_android_core.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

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
}
