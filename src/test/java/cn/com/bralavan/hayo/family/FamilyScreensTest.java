/*
 * Robolectric tests that drive the family screens. All but the last two start with
 * leaderOnFamilyHome. That method uses the core models to create a family, gets a second account,
 * Mia, to apply to it, and makes the leader and a third account, Finn, follow each other. Only
 * then does it log the leader into the app on the family's home. It records familyId, leaderUid
 * and friendUid for the tests to use, and reads familyName, which a test may change before calling
 * it. The two paging tests stop the backend, wait for a "Load failed" row, restart the backend on
 * the same port and tap that row to retry.
 */
package cn.com.bralavan.hayo.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Rect;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.family.bean.VMBillItemInfo;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.im.custom.bean.InAppSharingFamilyAttachment;
import com.dratavan.xchat_android_core.praise.PraiseModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.jzxiang.pickerview.wheel.WheelView;
import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.family.view.adapter.FamilyAttentionListAdapter;
import cn.com.bralavan.hayo.family.view.adapter.FamilyCurrencyBillAdapter;
import cn.com.bralavan.hayo.family.view.activity.FamilyCurrencyActivity;
import cn.com.bralavan.hayo.family.view.activity.FamilyHomeActivity;
import cn.com.bralavan.hayo.family.view.activity.FamilyMemberListActivity;
import cn.com.bralavan.hayo.family.view.activity.FamilyPlazaActivity;
import cn.com.bralavan.hayo.family.view.activity.FamilySelectFriendActivity;
import cn.com.bralavan.hayo.family.view.activity.FamilyTextInputActivity;
import cn.com.bralavan.hayo.friend.view.SelectFriendActivity;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;
import cn.com.bralavan.hayo.team.view.CreateTeamMessageActivity;
import cn.com.bralavan.hayo.team.view.NimTeamMessageActivity;

/**
 * A family's leader on the family's home: shares it with a friend picked from the friend picker,
 * removes a member from the member list, creates a family group with its name and opens its chat,
 * opens the family money's bill, and edits the family's name in a field across the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyScreensTest extends AppTest {
    private AppDriver app;
    /**
     * Id of the family created by leaderOnFamilyHome, used later to read the family back from the
     * server.
     */
    private String familyId;
    /**
     * Read when the family is created, so a test has to set it before calling leaderOnFamilyHome.
     */
    private String familyName = "Lions";
    private long leaderUid;
    /**
     * Finn's uid; finnsChat uses it with leaderUid to read the chat between them.
     */
    private long friendUid;

    @After
    public void closeApp() {
        app.close();
    }

    /**
     * The leader's family with one member, and a friend of the leader's (they follow each other);
     * then the leader logs in on the app and opens the family's home.
     */
    private void leaderOnFamilyHome() {
        String phone = newPhone();
        long leader = backend().store().createAccount(phone, "secret123");
        leaderUid = leader;
        // The leader logs in through AuthModel, not the app, so the model calls that follow run as
        // the leader.
        await(AuthModel.get().login(phone, null, "secret123"));
        // createFamily returns the new family, and its id is kept in familyId.
        familyId = await(FamilyModel.Instance().createFamily(leader, "http://icons/lion.png", familyName)).getData().getFamilyId();
        // loginNewAccount's account takes the name Mia and then applies to the family. The order
        // matters, because named updates the logged-in account and the application is sent as that
        // account.
        named(loginNewAccount(), "Mia");
        await(FamilyModel.Instance().applyJoinFamily(familyId, "let me in"));
        long friend = loginNewAccount();
        friendUid = friend;
        named(friend, "Finn");
        // Finn follows the leader while logged in. The leader then logs back in and follows Finn,
        // so each follows the other.
        await(PraiseModel.get().praise(leader, true));
        await(AuthModel.get().login(phone, null, "secret123"));
        await(PraiseModel.get().praise(friend, true));
        // Logs out of the model so that the app can log the leader in through its own login
        // screen.
        await(AuthModel.get().logout());

        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        FamilyHomeActivity.start(app.front(), familyId);
        app.run(Duration.ofSeconds(3));
        // Fails here, rather than in a later step, if the family home did not open.
        assertEquals(FamilyHomeActivity.class, app.front().getClass());
    }

    /** The logged-in account of uid takes nick as its name. */
    private static void named(long uid, String nick) {
        // Only uid and nick are set, so the update sent by requestUpdateUserInfo carries just the
        // new name.
        UserInfo info = new UserInfo();
        info.setUid(uid);
        info.setNick(nick);
        await(UserModel.get().requestUpdateUserInfo(info));
    }

    @Test
    public void friendPickerConfirmsWithThePickedFriend() {
        leaderOnFamilyHome();

        // The settings action is found by its tag. tv_erban in the dialog it opens leads to the
        // friend picker.
        Find.tagged(app.front().getWindow().getDecorView(), "FamilyHomeSettingsAction").performClick();
        Find.dialog().findViewById(R.id.tv_erban).performClick();
        app.run(Duration.ofSeconds(2));
        assertEquals(SelectFriendActivity.class, app.front().getClass());
        RecyclerView friends = app.front().findViewById(R.id.recycler_view);
        // Finn's row is found by its text, and a click on its container opens the confirmation
        // dialog.
        Find.rowWith(friends, "Finn").findViewById(R.id.container).performClick();

        Dialog confirm = Find.dialog();
        // The confirmation names the friend and uses the app's ok and cancel strings. Its ok must
        // take the app back to the family home.
        assertEquals("Finn", ((TextView) confirm.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals(app.front().getString(R.string.ok), ((TextView) confirm.findViewById(R.id.btn_ok)).getText().toString());
        assertEquals(app.front().getString(R.string.cancel), ((TextView) confirm.findViewById(R.id.btn_cancel)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();
        app.run(Duration.ofSeconds(2));
        assertEquals(FamilyHomeActivity.class, app.front().getClass());
    }

    /** A family whose name holds a percent sign is shared with the friend picked. */
    @Test
    public void familyWithPercentInItsNameReachesThePickedFriend() {
        // Set before the family is created so that its name contains "%".
        familyName = "100% Lions";
        leaderOnFamilyHome();

        Find.tagged(app.front().getWindow().getDecorView(), "FamilyHomeSettingsAction").performClick();
        Find.dialog().findViewById(R.id.tv_erban).performClick();
        idleUntil("the friend picker", () -> app.run(Duration.ofMillis(300)).front() instanceof SelectFriendActivity);
        RecyclerView friends = app.front().findViewById(R.id.recycler_view);
        idleUntil("Finn in the picker", () -> Find.rowWith(friends, "Finn") != null);
        Find.rowWith(friends, "Finn").findViewById(R.id.container).performClick();
        Find.dialog().findViewById(R.id.btn_ok).performClick();

        // app.run is called inside the condition only to let the app advance. The wait ends once
        // Finn's local chat history with the leader holds a message.
        idleUntil("the share in Finn's chat", () -> app.run(Duration.ofMillis(300)) != null && !finnsChat().isEmpty());
        List<IMMessage> finns = finnsChat();
        // The newest message in Finn's chat must carry the family share, and its title must equal
        // want_to_join_app with the name as its argument, for example "100% Lions".
        InAppSharingFamilyAttachment share = (InAppSharingFamilyAttachment) finns.get(finns.size() - 1).getAttachment();
        assertEquals(app.front().getString(R.string.want_to_join_app, "100% Lions"), share.getInfo().getTitle());
    }

    private List<IMMessage> finnsChat() {
        // Reads the local IM data of Finn's account, keyed by Finn's uid as a string, for the
        // one-to-one session with the leader.
        return LocalIM.get().data(String.valueOf(friendUid)).history(String.valueOf(leaderUid), SessionTypeEnum.P2P);
    }

    @Test
    public void removedMemberLeavesTheList() {
        leaderOnFamilyHome();
        app.click("ll_my_family_member");
        assertEquals(FamilyMemberListActivity.class, app.front().getClass());
        RecyclerView members = (RecyclerView) app.view("rv_member");
        // Mia has to be in the list before removal, so that the null check at the end shows the
        // removal and not a missing row.
        assertNotNull(Find.rowWith(members, "Mia"));
        // The list shown to its end asks for the next page; the leader taps once it has come.
        app.run(Duration.ofSeconds(1));

        // The remove button in Mia's row asks for confirmation, and ok confirms it.
        Find.rowWith(members, "Mia").findViewById(R.id.tv_member_remove).performClick();
        Find.dialog().findViewById(R.id.btn_ok).performClick();
        app.run(Duration.ofSeconds(2));

        assertNull(Find.rowWith(members, "Mia"));
    }

    @Test
    public void familyGroupIsCreatedWithItsName() {
        leaderOnFamilyHome();
        app.click("tv_create_group");
        assertEquals(CreateTeamMessageActivity.class, app.front().getClass());

        // "Lions Den" has 9 characters, so the counter must read "9/20".
        app.type("et_team_name", "Lions Den");
        assertEquals("Lions Den", ((TextView) app.view("et_team_name")).getText().toString());
        assertEquals("9/20", ((TextView) app.view("tv_team_name_count")).getText().toString());
        app.click("btn_create_team");

        // The server must have stored the team under the typed name.
        assertEquals("Lions Den", backend().store().list("team").get(0).get("name").getAsString());

        // Its leader opens the group's chat, where only those no longer in it read that they are not.
        Find.rowWith((RecyclerView) app.view("rv_family_group_list"), "Lions Den").performClick();
        app.run(Duration.ofSeconds(2));
        assertEquals(NimTeamMessageActivity.class, app.front().getClass());
        // The leader is still in the group, so the not-in-group text must not show.
        assertFalse(app.view("invalid_team_text").isShown());
    }

    /** The leader's family money screen shows the month's line and its first record on the first screen. */
    @Test
    public void currencyScreenShowsTheMonthAndItsRecords() {
        leaderOnFamilyHome();
        // 10 gold goes to the leader and 5 of it to the family, which gives the month at least one
        // record.
        backend().store().addGold(AuthModel.get().getCurrentUid(), 10);
        await(FamilyModel.Instance().contributeCurrency(5));
        app.click("tv_family_manage");
        // The management row is found by its label string and opens the family money screen.
        Find.rowWith((RecyclerView) app.view("rv_family_manage"), app.front().getString(R.string.family_currency_management)).performClick();
        app.run(Duration.ofSeconds(3));
        assertEquals(FamilyCurrencyActivity.class, app.front().getClass());

        RecyclerView list = (RecyclerView) app.view("rv_family_currency");
        // the list's rows: the balance header, the month's line, then the month's first record
        RecyclerView.ViewHolder record = list.findViewHolderForAdapterPosition(2);
        // A null holder means position 2 was never laid out, so the record lies outside the list's
        // laid-out area.
        assertTrue("the first record is laid out on the screen", record != null);
        int[] at = new int[2];
        record.itemView.getLocationInWindow(at);
        // The record's bottom edge has to fall within the decor height. For example, a top of 1500
        // and a height of 120 pass on a decor view 1920 high, since 1620 is no more than 1920.
        assertTrue(app.view("tv_date").isShown()
                && at[1] + record.itemView.getHeight() <= app.front().getWindow().getDecorView().getHeight());
    }

    /** Last year's month picked on the month line shows that month, with no records and nothing spent or received. */
    @Test
    public void currencyScreenShowsThePickedMonth() {
        leaderOnFamilyHome();
        backend().store().addGold(AuthModel.get().getCurrentUid(), 10);
        await(FamilyModel.Instance().contributeCurrency(5));
        app.click("tv_family_manage");
        Find.rowWith((RecyclerView) app.view("rv_family_manage"), app.front().getString(R.string.family_currency_management)).performClick();
        idleUntil("the donation row", () -> app.run(Duration.ofMillis(300)).front() instanceof FamilyCurrencyActivity
                && Find.rowWith((RecyclerView) app.view("rv_family_currency"), "[donate]") != null);
        RecyclerView list = (RecyclerView) app.view("rv_family_currency");

        app.click("tv_date");
        // The first WheelView in the date dialog is taken to be the year. Moving it back one item
        // picks last year, and "Sure" confirms.
        WheelView year = Find.first(Find.dialog().getWindow().getDecorView(), WheelView.class);
        year.setCurrentItem(year.getCurrentItem() - 1);
        app.clickText("Sure");
        // Waits until the summary reads "Spent 0 …, received 0 …", which shows the picked month
        // has loaded.
        idleUntil("the picked month's summary", () -> app.run(Duration.ofMillis(300)) != null
                && ((TextView) app.view("tv_summary")).getText().toString().matches("Spent 0 .*, received 0 .*"));

        // The expected label is the current month one year back, formatted as yyyy/MM.
        Calendar picked = Calendar.getInstance();
        picked.add(Calendar.YEAR, -1);
        assertEquals(new SimpleDateFormat("yyyy/MM").format(picked.getTime()), ((TextView) app.view("tv_date")).getText().toString());
        // list is the same view found before the change of month, and it must no longer hold the
        // donation row.
        assertNull(Find.rowWith(list, "[donate]"));
    }

    /** The family money's second page of records, whose load failed, comes when the failed row is tapped. */
    @Test
    public void currencyRecordsPageThatFailedComesOnRetry() throws Exception {
        leaderOnFamilyHome();
        // 30 gold and twenty-one donations of 1 leave 9 gold and give 21 records, enough to need
        // the second page this test loads.
        backend().store().addGold(AuthModel.get().getCurrentUid(), 30);
        for (int i = 0; i < 21; i++) {
            await(FamilyModel.Instance().contributeCurrency(1));
        }
        app.click("tv_family_manage");
        Find.rowWith((RecyclerView) app.view("rv_family_manage"), app.front().getString(R.string.family_currency_management)).performClick();
        idleUntil("the first page", () -> app.run(Duration.ofMillis(300)).front() instanceof FamilyCurrencyActivity
                && Find.rowWith((RecyclerView) app.view("rv_family_currency"), "[donate]") != null);
        RecyclerView list = (RecyclerView) app.view("rv_family_currency");

        // The port is saved so that the backend can be restarted where the app expects it. While
        // it is stopped, the next page's load must end in a "Load failed" row.
        int port = backend().getPort();
        backend().stop();
        app.rows(list);
        idleUntil("the failed page", () -> app.run(Duration.ofMillis(300)) != null && Find.rowWith(list, "Load failed") != null);
        backend().start(port);
        Find.rowWith(list, "Load failed").performClick();
        // The wait ends only when neither "Load failed" nor "Loading" rows remain, which means the
        // retried page has arrived.
        idleUntil("the second page", () -> app.run(Duration.ofMillis(300)) != null && app.rows(list) != null
                && Find.rowWith(list, "Load failed") == null && Find.rowWith(list, "Loading") == null);

        int records = 0;
        // Only items of type 2 are counted, and all 21 donations must be among them once both
        // pages are in.
        for (Object item : ((FamilyCurrencyBillAdapter) list.getAdapter()).getData()) {
            records += ((VMBillItemInfo) item).getItemType() == 2 ? 1 : 0;
        }
        assertEquals(21, records);
    }

    /** The leader's family name field, emptied, still shows across the screen. */
    @Test
    public void emptyFamilyNameFieldShowsAcrossTheScreen() {
        leaderOnFamilyHome();
        app.click("tv_family_manage");
        // The family management row opens the family settings, where ll_family_name opens the text
        // input.
        Find.rowWith((RecyclerView) app.view("rv_family_manage"), app.front().getString(R.string.family_family_management)).performClick();
        app.run(Duration.ofSeconds(2)).click("ll_family_name");
        assertEquals(FamilyTextInputActivity.class, app.front().getClass());

        // With the field emptied, its width must still equal the decor view's width.
        app.type("et_input", "");
        assertEquals(app.front().getWindow().getDecorView().getWidth(), app.view("et_input").getWidth());
    }

    /** The device turns while the leader types the family's new name; the name confirmed after it is saved. */
    @Test
    public void familyNameConfirmedAfterTheScreenTurnsIsSaved() {
        leaderOnFamilyHome();
        app.click("tv_family_manage");
        Find.rowWith((RecyclerView) app.view("rv_family_manage"), app.front().getString(R.string.family_family_management)).performClick();
        app.run(Duration.ofSeconds(2)).click("ll_family_name");

        // recreate rebuilds the activity as a device turn does. The name is typed and confirmed
        // after that, and then read back from the server through the model.
        app.recreate().type("et_input", "Tigers").clickText(app.front().getString(R.string.finish));

        assertEquals("Tigers", await(FamilyModel.Instance().loadFamilySimpleInfo(familyId)).getFamilyName());
    }

    /** A user with no family opens My family: the empty page covers the family's views and offers the plaza. */
    @Test
    public void userWithNoFamilySeesTheEmptyPage() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        app.click("main_me_tab").click("me_item_my_family");
        assertEquals(FamilyHomeActivity.class, app.front().getClass());
        // status_layout gets a child view once the empty page is shown, so the wait polls its
        // child count.
        idleUntil("the empty page", () -> ((ViewGroup) app.run(Duration.ofMillis(300)).view("status_layout")).getChildCount() > 0);

        Rect page = new Rect();
        Rect plaza = new Rect();
        Rect manage = new Rect();
        app.view("status_layout").getGlobalVisibleRect(page);
        app.view("tv_family_manage").getGlobalVisibleRect(manage);
        // The plaza button has to be visible and lie inside the status layout's rectangle.
        assertTrue("Browse families shows on the first screen", app.view("tv_family_plaza").getGlobalVisibleRect(plaza) && page.contains(plaza));
        View emptyPage = ((ViewGroup) app.view("status_layout")).getChildAt(0);
        // The empty page needs a background, and its rectangle must contain the family manage
        // view, so that it covers that view.
        assertTrue("the empty page hides the family's views", emptyPage.getBackground() != null && page.contains(manage));
        app.click("tv_family_plaza");
        assertEquals(FamilyPlazaActivity.class, app.front().getClass());
    }

    /** The picker's Following list whose second page failed to load shows that page once retried. */
    @Test
    public void followingPageThatFailedComesOnRetry() throws Exception {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        await(AuthModel.get().login(phone, null, "secret123"));
        for (int i = 0; i < 21; i++) {
            // Each of 21 new accounts is followed, giving the Following list more entries than the
            // first page of over 20 the test waits for.
            await(PraiseModel.get().praise(backend().store().createAccount(newPhone(), "secret123"), true));
        }
        await(AuthModel.get().logout());
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        // The picker is started with a callback that does nothing, since only its list is checked.
        FamilySelectFriendActivity.start(app.front(), (context, uid) -> { });
        ViewPager pages = (ViewPager) app.run(Duration.ofSeconds(1)).view("viewpager");
        // Page 1 of the pager is taken to be Following, and its fragment's first RecyclerView is
        // used as the list.
        RecyclerView following = Find.first(((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView(), RecyclerView.class);
        idleUntil("the first page", () -> app.run(Duration.ofMillis(300)) != null && following.getAdapter().getItemCount() > 20);

        int port = backend().getPort();
        backend().stop();
        // The backend is stopped on its saved port before app.rows is called on the list, so the
        // next page's load must end in a "Load failed" row.
        app.rows(following);
        idleUntil("the failed page", () -> app.run(Duration.ofMillis(300)) != null && Find.rowWith(following, "Load failed") != null);
        backend().start(port);
        Find.rowWith(following, "Load failed").performClick();
        idleUntil("the second page", () -> app.run(Duration.ofMillis(300)) != null && app.rows(following) != null
                && Find.rowWith(following, "Load failed") == null && Find.rowWith(following, "Loading") == null);

        // After the retry, the adapter must hold all 21 followed accounts.
        assertEquals(21, ((FamilyAttentionListAdapter) following.getAdapter()).getData().size());
    }
}
