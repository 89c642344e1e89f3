/*
 * Checks the in-room notification end to end: a new account logs in through the app driver, its
 * room "Den" is created on the backend and entered from the home tab, and the test expects one
 * notification titled with the room's name. After a back press takes the room out of front, firing
 * that notification's content intent brings the room back. Leaving the room removes the
 * notification.
 */
package cn.com.bralavan.hayo.avroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.start.AppDriver;

/** While the user is in a room an ongoing notification brings them back to it; it goes when they leave. */
@RunWith(RobolectricTestRunner.class)
public class InRoomNotificationTest extends AppTest {
    /**
     * Launched by the test; the teardown closes it.
     */
    private AppDriver app;

    @After
    public void closeApp() {
        // Clears the room data held by the shared manager so the next test starts outside any
        // room.
        AvRoomDataManager.get().release();
        app.close();
    }

    @Test
    public void notificationOfTheRoomBringsTheUserBackUntilTheyLeave() throws PendingIntent.CanceledException {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        long uid = AuthModel.get().getCurrentUid();
        // await blocks until the backend holds the room, so the open-room tap below enters an
        // existing room named "Den".
        await(AvRoomModel.get().openRoom(uid, 3, "http://img.test/den.png", "Den", null, null, null, null, null, null));
        app.click("main_home_tab").click("iv_open_room").run(Duration.ofSeconds(3));
        NotificationManager notifications = (NotificationManager) app.front().getSystemService(Context.NOTIFICATION_SERVICE);

        // Robolectric's shadow records every posted notification; exactly one is expected, the
        // in-room one.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification inRoom = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Den", shadowOf(inRoom).getContentTitle().toString());

        // The user minimises the room, then taps the notification.
        app.front().onBackPressed();
        app.run(Duration.ofSeconds(1));
        assertTrue(app.front().getClass() != AVRoomActivity.class);
        // Sends the PendingIntent as a tap on the notification would.
        inRoom.contentIntent.send();
        app.run(Duration.ofSeconds(2));
        assertEquals(AVRoomActivity.class, app.front().getClass());

        AvRoomModel.get().exitRoom(null);
        app.run(Duration.ofSeconds(1));
        // After exitRoom the list must be empty, not merely lose the room's title.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
