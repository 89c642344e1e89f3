/*
 * Checks that share-page links open the matching screen. A room and a family are made under one
 * account, that account logs out, and a new account is registered on the test backend. The app is
 * started from a room link, logged in, and run until the room screen is in front. A family link
 * sent to the same running app must then bring up the family home.
 */
package cn.com.bralavan.hayo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.RoomSession;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.family.view.activity.FamilyHomeActivity;
import cn.com.bralavan.hayo.start.AppDriver;

/**
 * Links of the app's own share pages (ShareModel) open the app: after login, a room's link lands
 * in that room and a family's in its home.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedLinkTest extends AppTest {

    private AppDriver app;

    /**
     * Runs after each test, leaving the room and closing the driver so the next test starts with
     * no room open.
     */
    @After
    public void leaveRoom() {
        AvRoomModel.get().exitRoom(null);
        AvRoomDataManager.get().release();
        app.close();
    }

    @Test
    public void roomLinkAfterLoginAndFamilyLink() {
        long owner = RoomSession.openRoom().getUid();
        String family = await(FamilyModel.Instance().createFamily(owner, "http://icons/lion.png", "Lions"))
                .getData().getFamilyId();
        await(AuthModel.get().logout());
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");

        app = new AppDriver().start(link("share_room.html?shareUid=" + owner + "&uid=" + owner));
        app.logIn(phone, "secret123");
        // Each check runs the app for 300 ms before it looks at the front screen, because the room
        // opens only once the login has finished.
        idleUntil("the shared room", () -> app.run(Duration.ofMillis(300)).front() instanceof AVRoomActivity);
        // 0 is the default, so a missing ROOM_UID extra fails here.
        assertEquals(owner, app.front().getIntent().getLongExtra("ROOM_UID", 0));

        app.start(link("share_family.html?shareUid=" + owner + "&familyId=" + family));
        idleUntil("the shared family", () -> app.run(Duration.ofMillis(300)).front() instanceof FamilyHomeActivity);
        assertEquals(family, app.front().getIntent().getStringExtra("KEY_EXTRA_1"));
    }

    /** A share page's link as the system hands it to the app that the manifest names for it. */
    private static Intent link(String page) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(UriProvider.H5_BASE_URL + "modules/share/" + page));
        // The target is the activity whose manifest filter matches the URL, so the app receives
        // the intent as an explicit one.
        ActivityInfo target = view.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0);
        return view.setClassName(target.packageName, target.name);
    }
}
