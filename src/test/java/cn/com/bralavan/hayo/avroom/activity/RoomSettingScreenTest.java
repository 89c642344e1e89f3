package cn.com.bralavan.hayo.avroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.room.model.ManagerModel;
import com.dratavan.xchat_android_library.utils.digest.DigestUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.RoomBlackListAdapter;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;

/**
 * Room settings, opened by the owner from the room: the lock takes a password, which the password
 * row changes (a guest enters with it), the gift-effect switch asks first, pure mode stays on once
 * confirmed, an admin removed leaves the admin list.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSettingScreenTest extends AppTest {

    private AppDriver app;

    @After
    public void leaveRoom() {
        AvRoomModel.get().exitRoom(null);
        AvRoomDataManager.get().release();
        app.close();
    }

    @Test
    public void ownerLocksTheRoomChangesThePasswordAndAGuestEntersWithIt() {
        long uid = openSettingsOfOwnRoom();

        app.click("iv_room_lock");
        Dialog password = ShadowDialog.getLatestDialog();
        ((TextView) password.findViewById(R.id.et_content)).setText("1234");
        password.findViewById(R.id.btn_ok).performClick();
        idleUntil("the room locked", () -> app.view("iv_room_lock").isSelected());

        assertEquals(DigestUtil.digest("1234"), AvRoomDataManager.get().mCurrentRoomInfo.getRoomPwd());
        // The owner changes it from the password row, which takes the row's width.
        int width = app.run(Duration.ofSeconds(1)).view("tv_password").getWidth();
        assertTrue(width > 0 && width == app.view("layout_password").getWidth());
        app.click("tv_password");
        Dialog change = ShadowDialog.getLatestDialog();
        ((TextView) change.findViewById(R.id.et_content)).setText("5678");
        change.findViewById(R.id.btn_ok).performClick();
        // The room's new info may come before the save's answer, which closes the screen's dialog.
        idleUntil("the password changed", () -> DigestUtil.digest("5678").equals(AvRoomDataManager.get().mCurrentRoomInfo.getRoomPwd())
                && !((RoomSettingActivity) app.front()).getDialogManager().isDialogShowing());
        app.click("switch_gift");
        assertTrue(ShadowDialog.getLatestDialog() != password && ShadowDialog.getLatestDialog().isShowing());

        // A guest opens the locked room with the new password.
        leaveRoom();
        await(AuthModel.get().logout());
        String guest = newPhone();
        backend().store().createAccount(guest, "secret123");
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(guest, "secret123").run(Duration.ofSeconds(3));
        AVRoomActivity.startRoom(app.front(), uid);
        app.run(Duration.ofSeconds(2));
        View asked = ((DialogFragment) ((FragmentActivity) app.front()).getSupportFragmentManager()
                .findFragmentByTag("pwdDialog")).getView();
        ((TextView) asked.findViewById(R.id.et_input)).setText("5678");
        asked.findViewById(R.id.btn_ok).performClick();
        idleUntil("in the room", () -> app.run(Duration.ofMillis(300)).front() instanceof AVRoomActivity
                && AvRoomDataManager.get().mCurrentRoomInfo != null);
    }

    /** Pure mode, once confirmed, stays on: the server keeps it and the switch shows it. */
    @Test
    public void ownerTurnsPureModeOn() {
        long uid = openSettingsOfOwnRoom();

        app.click("switch_room_pure_mode").clickText(app.front().getString(R.string.ok));

        idleUntil("the switch on", () -> app.view("switch_room_pure_mode").isSelected());
        assertTrue(await(AvRoomModel.get().requestRoomInfo(String.valueOf(uid))).isPureMode());
    }

    /** The owner removes an admin from the settings' admin list: the row leaves, with the toast. */
    @Test
    public void ownerRemovesAnAdmin() {
        long admin = backend().store().createAccount(newPhone(), "secret123");
        openSettingsOfOwnRoom();
        await(ManagerModel.get().addManagerMember(admin));
        app.click("manager_layout");
        RecyclerView admins = (RecyclerView) app.view("recycler_view");

        Find.row(admins, 0).findViewById(R.id.remove_opration).performClick();
        app.clickText(app.front().getString(R.string.text_ok));

        assertEquals(0, admins.getChildCount());
        assertEquals(app.front().getString(R.string.tip_remove_admin_success), ShadowToast.getTextOfLatestToast());
    }

    /** On the black list screen opened from the settings, RoomBlackListAdapter makes a member's row. */
    @Test
    public void blackListAdapterShowsAMember() {
        openSettingsOfOwnRoom();
        app.click("black_layout").run(Duration.ofSeconds(1));
        assertEquals(RoomBlackListActivity.class, app.front().getClass());
        ChatRoomMember member = new ChatRoomMember();
        member.setNick("Pest");
        RecyclerView list = new RecyclerView(app.front());
        list.setLayoutManager(new LinearLayoutManager(app.front()));
        RoomBlackListAdapter adapter = new RoomBlackListAdapter() {
        };
        adapter.setNewData(new ArrayList<>(Collections.singletonList(member)));
        list.setAdapter(adapter);

        assertEquals("Pest", ((TextView) Find.row(list, 0).findViewById(R.id.nick)).getText().toString());
    }

    /** A new user logs in, enters their room and opens its settings; their uid. */
    private long openSettingsOfOwnRoom() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        app = new AppDriver().launch().run(Duration.ofSeconds(3));
        app.logIn(phone, "secret123").run(Duration.ofSeconds(3));
        long uid = AuthModel.get().getCurrentUid();
        await(AvRoomModel.get().openRoom(uid, 3, "http://img.test/den.png", "Den", null, null, null, null, null, null));
        app.click("main_home_tab").click("iv_open_room").run(Duration.ofSeconds(3));
        // The room's settings menu item opens the screen this way.
        RoomSettingActivity.start(app.front());
        app.run(Duration.ofSeconds(2));
        return uid;
    }
}
