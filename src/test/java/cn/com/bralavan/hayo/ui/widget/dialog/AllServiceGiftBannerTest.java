/*
 * Runs three broadcast rounds against a logged-in app, one per level. Each round wraps a gift JSON
 * in a "body" property, pushes it through LocalIM's broadcast to the current account, and idles
 * the looper. It then checks the newest dialog's class and message and closes that dialog before
 * the next round. The AppDriver field is shared with the @After hook, which closes the app.
 */
package cn.com.bralavan.hayo.ui.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.google.gson.JsonObject;
import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.start.AppDriver;

/**
 * The whole-server gift banners: the server's broadcast of a big gift shows, at each of its three
 * levels, the gift's message over the screen the user is on, until closed.
 */
@RunWith(RobolectricTestRunner.class)
public class AllServiceGiftBannerTest extends AppTest {

    private AppDriver app;

    @After
    public void close() {
        app.close();
    }

    @Test
    public void eachLevelOfBroadcastGiftShowsItsMessageUntilClosed() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        // Each run idles the app for the given time, letting launch and then login settle before
        // any broadcast is sent.
        app = new AppDriver().launch().run(Duration.ofSeconds(3));
        app.logIn(phone, "secret123").run(Duration.ofSeconds(3));

        // Levels 1, 2 and 3 each map to their own dialog class, checked below.
        for (int level = 1; level <= 3; level++) {
            // levelNum is built from the loop counter as a string; msg is the text the banner must
            // show.
            String gift = "{\"first\":3,\"second\":32,\"data\":{\"giftUrl\":\"http://gifts/rocket.png\",\"levelNum\":\"" + level
                    + "\",\"msg\":\"Ann sent a rocket\",\"roomUid\":77,\"sendMsg\":true,\"notifyStaySecond\":60}}";
            // The gift JSON goes in as a string under body, so the broadcast content is JSON
            // holding escaped JSON.
            JsonObject content = new JsonObject();
            content.addProperty("body", gift);
            // The IM server broadcasts it to every online account.
            LocalIM.get().broadcast.notify(LocalIM.get().account(),
                    new BroadcastMessage(level, "system", System.currentTimeMillis(), content.toString()));
            // One second of idling lets the broadcast be handled on the main looper and the dialog
            // shown.
            app.run(Duration.ofSeconds(1));

            // Each round closes its banner before the next, so the latest dialog is always this
            // round's banner.
            Dialog banner = ShadowDialog.getLatestDialog();
            assertEquals(level == 1 ? AllServiceGiftLevelOneDialog.class : level == 2 ? AllServiceGiftLevelTwoDialog.class
                    : AllServiceGiftLevelThreeDialog.class, banner.getClass());
            assertEquals("Ann sent a rocket", ((TextView) banner.findViewById(R.id.message_view)).getText().toString());
            banner.findViewById(R.id.close_view).performClick();
            // Idling after the click lets the dismissal run before isShowing is checked.
            app.run(Duration.ofSeconds(1));
            assertFalse(banner.isShowing());
        }
    }
}
