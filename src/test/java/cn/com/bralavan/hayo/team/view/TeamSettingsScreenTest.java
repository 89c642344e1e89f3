package cn.com.bralavan.hayo.team.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.model.TeamModel;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;

/**
 * Group settings: the owner's role reads in words, the message-reminder switch toggles under the user's tap and the group takes the setting;
 * the group's name, emptied on its rename screen, shows in a field across the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamSettingsScreenTest extends AppTest {

    private AppDriver app;

    @After
    public void close() {
        app.close();
    }

    @Test
    public void tappedReminderSwitchTurnsTheGroupsRemindersOff() {
        TeamInfo group = openOwnGroupsSettings();

        assertNotNull(Find.text(app.front().getWindow().getDecorView(), "Owner"));
        IOSSwitchView reminder = ((NimTeamManagementActivity) app.front()).mBinding.tsbMessageRemind;
        assertTrue(reminder.isOn());
        tap(reminder);
        app.run(Duration.ofSeconds(2));

        assertFalse(reminder.isOn());
        idleUntil("the setting taken", () -> !TeamModel.get().getTeamInfoCache(group.getTid()).isPromt());
        // and the server keeps it: the group read again has its reminders off.
        assertFalse(await(TeamModel.get().queryJoin()).get(0).isPromt());
    }

    /** The group's name field, emptied on the rename screen its owner opens from the group's settings, still shows across the screen. */
    @Test
    public void emptyGroupNameFieldShowsAcrossTheScreen() {
        openOwnGroupsSettings();
        app.click("rl_team_name").run(Duration.ofSeconds(1));
        assertEquals(UpdateTeamNameActivity.class, app.front().getClass());

        app.type("team_name_edit_text", "");
        int screen = app.front().getWindow().getDecorView().getWidth();
        int field = app.view("team_name_edit_text").getWidth();
        assertTrue(field + " of " + screen, field > screen * 9 / 10);
    }

    /** Logs a new user in, who makes a family and its group "Cubs", and opens the group's settings. */
    private TeamInfo openOwnGroupsSettings() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        app = new AppDriver().launch().run(Duration.ofSeconds(3));
        app.logIn(phone, "secret123").run(Duration.ofSeconds(3));
        long leader = AuthModel.get().getCurrentUid();
        String familyId = await(FamilyModel.Instance().createFamily(leader, "http://icons/lion.png", "Lions")).getData().getFamilyId();
        await(FamilyModel.Instance().syncMyFamilyFromServer());
        await(TeamModel.get().createTeam(familyId, String.valueOf(leader), "http://icons/g.png", "Cubs", false, new String[0]));
        TeamInfo group = await(TeamModel.get().queryJoin()).get(0);
        // The group chat's settings button opens the screen this way.
        NimTeamManagementActivity.start(app.front(), group.getTid());
        app.run(Duration.ofSeconds(2));
        return group;
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
