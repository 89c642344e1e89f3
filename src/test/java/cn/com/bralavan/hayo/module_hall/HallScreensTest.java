package cn.com.bralavan.hayo.module_hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.module_hall.secretcode.SecretCodeModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.module_hall.hall.activity.HallNameSettingActivity;
import cn.com.bralavan.hayo.module_hall.hall.activity.ModuleHallActivity;
import cn.com.bralavan.hayo.module_hall.team.activity.CreateHallTeamActivity;
import cn.com.bralavan.hayo.module_hall.team.activity.HallTeamMessageActivity;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;

/**
 * The hall's screens as its users reach them: a copied secret code offers to join the hall, and the
 * owner renames the hall and opens a private group chat of it from the hall's home, whose open
 * chat follows a rename and a disband of the group.
 */
@RunWith(RobolectricTestRunner.class)
public class HallScreensTest extends AppTest {
    private AppDriver app;

    @After
    public void closeApp() {
        if (app != null) {
            app.close();
        }
    }

    /** A hall the operator opens for a new account with that phone (password secret123); its id. */
    private static long hallOf(String phone) {
        long owner = backend().store().createAccount(phone, "secret123");
        JsonObject hall = new JsonObject();
        hall.addProperty("hallId", owner);
        hall.addProperty("hallName", "Crew");
        hall.addProperty("hallAvatar", "http://icons/hall.png");
        hall.addProperty("ownerUid", owner);
        backend().store().put("hall", hall);
        return owner;
    }

    /** The app from its start, logged in by the user of phone, on its main screen. */
    private AppDriver logIn(String phone) {
        return new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
    }

    @Test
    public void copiedHallCodeOffersToJoinTheHall() {
        String ownerPhone = newPhone();
        long hallId = hallOf(ownerPhone);
        await(AuthModel.get().login(ownerPhone, null, "secret123"));
        String code = await(SecretCodeModel.get().getSecretCodeInfo()).getEmojiCode();
        await(AuthModel.get().logout());
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        app = logIn(phone);

        // The user leaves the app, copies the code where a friend posted it, and comes back.
        Activity main = app.front();
        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        device.callActivityOnPause(main);
        device.callActivityOnStop(main);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", code));
        device.callActivityOnRestart(main);
        device.callActivityOnStart(main);
        device.callActivityOnResume(main);
        app.run(Duration.ofSeconds(2));

        Dialog offer = Find.dialog();
        assertNotNull("no offer to join", offer);
        assertNotNull(Find.text(offer.getWindow().getDecorView(), "Crew"));
        offer.findViewById(R.id.btn_ok).performClick();
        app.run(Duration.ofSeconds(3));
        assertEquals(ModuleHallActivity.class, app.front().getClass());
        assertEquals(hallId, HallModel.get().getHallId());
    }

    @Test
    public void ownerRenamesTheHallAndCreatesAGroupChat() {
        String phone = newPhone();
        hallOf(phone);
        app = logIn(phone).click("main_me_tab").click("ll_module_hall");
        assertEquals(ModuleHallActivity.class, app.front().getClass());

        Find.tagged(app.front().getWindow().getDecorView(), "HallSettingAction").performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        app.run(Duration.ofSeconds(1));
        assertEquals(HallNameSettingActivity.class, app.front().getClass());
        app.type("et_hall_name", "Night Owls");
        Find.tagged(app.front().getWindow().getDecorView(), "HallNameSaveAction").performClick();
        app.run(Duration.ofSeconds(2));

        assertEquals(ModuleHallActivity.class, app.front().getClass());
        assertNotNull(Find.text(app.front().getWindow().getDecorView(), "Night Owls"));

        app.click("tv_create_group");
        CreateHallTeamActivity create = (CreateHallTeamActivity) app.front();
        // The picture as the photo picker hands it on once uploaded.
        create.onUploadSuccess("http://icons/owl.png");
        app.type("et_team_name", "Owls").click("rb_private_group").click("stv_create_team");

        JsonObject chat = backend().store().list("hchat").get(0);
        assertEquals("Owls", chat.get("name").getAsString());
        assertEquals("http://icons/owl.png", chat.get("icon").getAsString());
        // The owner's first group, made private as picked.
        assertEquals(2, chat.get("type").getAsInt());
        assertEquals(HallTeamMessageActivity.class, app.front().getClass());
        assertFalse(app.view("invalid_team_text").isShown());
    }

    @Test
    public void ownersOpenChatAndHallHomeFollowARenameAndTheChatADisband() {
        String phone = newPhone();
        hallOf(phone);
        app = logIn(phone).click("main_me_tab").click("ll_module_hall").click("tv_create_group");
        ((CreateHallTeamActivity) app.front()).onUploadSuccess("http://icons/owl.png");
        app.type("et_team_name", "Owls").click("stv_create_team");

        // The owner renames the group from its settings, the chat staying open beneath them.
        app.click("iv_setting").click("rl_team_name").type("et_content", "Larks");
        Find.tagged(app.front().getWindow().getDecorView(), "SaveTeamAction").performClick();
        app.run(Duration.ofSeconds(2));
        app.front().onBackPressed();
        app.run(Duration.ofSeconds(1));
        assertEquals(HallTeamMessageActivity.class, app.front().getClass());
        assertNotNull(Find.text(app.front().getWindow().getDecorView(), "Larks"));
        // Back on the hall's home, the list shows the new name.
        app.front().onBackPressed();
        app.run(Duration.ofSeconds(1));
        assertEquals(ModuleHallActivity.class, app.front().getClass());
        Find.rowWith((RecyclerView) app.view("recycler_view"), "Larks").performClick();
        app.run(Duration.ofSeconds(2));

        // The owner disbands the group from its settings: back in the chat, it says they are out.
        app.click("iv_setting").click("btn_operation");
        Find.dialog().findViewById(R.id.btn_ok).performClick();
        app.run(Duration.ofSeconds(2));
        assertEquals(HallTeamMessageActivity.class, app.front().getClass());
        assertTrue(app.view("invalid_team_text").isShown());
        assertEquals("You are no longer in this group.", ((TextView) app.view("invalid_team_text")).getText().toString());
    }
}
