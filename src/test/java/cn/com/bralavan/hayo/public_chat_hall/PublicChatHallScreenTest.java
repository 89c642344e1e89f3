package cn.com.bralavan.hayo.public_chat_hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dratavan.xchat_android_core.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.com.bralavan.hayo.public_chat_hall.activity.PublicChatHallAitFriendsActivity;
import cn.com.bralavan.hayo.public_chat_hall.activity.PublicChatHallHomeActivity;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;

/** The public chat hall: "@" in its input opens the friend picker, and Back leaves the hall. */
@RunWith(RobolectricTestRunner.class)
public class PublicChatHallScreenTest extends AppTest {
    private AppDriver app;

    @After
    public void closeApp() {
        app.close();
    }

    @Test
    public void atOpensTheFriendPickerAndBackLeavesTheHall() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        PublicChatHallHomeActivity.startLetsTalk(app.front());
        app.run(Duration.ofSeconds(2));
        Activity hall = app.front();
        assertEquals(PublicChatHallHomeActivity.class, hall.getClass());

        EditText input = Find.first(hall.getWindow().getDecorView(), EditText.class);
        input.requestFocus();
        input.append("@");
        app.run(Duration.ofSeconds(1));
        assertEquals(PublicChatHallAitFriendsActivity.class, app.front().getClass());
        app.front().finish();
        app.run(Duration.ofSeconds(1));

        hall.onBackPressed();
        app.run(Duration.ofSeconds(1));
        assertTrue(hall.isFinishing());
    }
}
