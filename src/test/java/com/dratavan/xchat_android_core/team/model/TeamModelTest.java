/*
 * Drives the team model end to end against the test backend, with each test logging in fresh
 * accounts and then building a family with familyOf and a group with groupOf before exercising
 * messaging, membership, permissions, red packets and weekly bills. Login state is shared and is
 * switched by relogin, so every model call acts as whichever account logged in last, and the
 * helpers depend on that order. Team messages reach the received list through the IM receive
 * observer, which two tests register and tearDown unregisters. The week bill search test also
 * launches the app through AppDriver and polls the search screen's list.
 */
package com.dratavan.xchat_android_core.team.model;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyInfo;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyRecordsInfo;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyUserInfo;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;
import com.dratavan.xchat_android_core.team.bean.TeamTransactionRecordInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.team.view.TeamWeeklyBillSearchActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A family's groups through TeamModel: making one, its members and managers, and its IM team. */
@RunWith(RobolectricTestRunner.class)
public class TeamModelTest extends AppTest {
    private final ITeamModel teams = TeamModel.get();
    private final IFamilyModel families = FamilyModel.Instance();
    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in every
     * test and is never cleared by hand.
     */
    private final List<IMMessage> received = new ArrayList<>();
    /** The group messages a member gets (the family's notices to the member left out). */
    private final Observer<List<IMMessage>> receiver = messages -> {
        for (IMMessage m : messages) {
            // The filter is on session type alone, so messages from any team land here; the first
            // test therefore also checks the session id of what it reads.
            if (m.getSessionType() == SessionTypeEnum.Team) {
                received.add(m);
            }
        }
    };

    @After
    public void tearDown() {
        // Runs after every test, including those that never registered the observer, so a
        // registration cannot outlive its test.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, false);
    }

    /** A family founded by a new account that the given accounts join; the leader is logged in after. */
    private String familyOf(long leader, long... members) {
        // Logging in first makes createFamily act for the leader's account.
        relogin(leader);
        String id = await(families.createFamily(leader, "http://icons/lion.png", "Lions")).getData().getFamilyId();
        // applyJoinFamily takes no uid, so each member must be the logged-in account when it
        // applies.
        for (long m : members) {
            relogin(m);
            // No approval step follows, so later steps rely on the application alone to make the
            // account a member.
            await(families.applyJoinFamily(id, "let me in"));
        }
        relogin(leader);
        // Switching back and syncing refreshes the leader's cached family, and later steps such as
        // the money-name check read that cache through getMyFamily.
        await(families.syncMyFamilyFromServer());
        return id;
    }

    /** The one group the logged-in user is in, made by leader with the given members. */
    private TeamInfo groupOf(long leader, String familyId, String... members) {
        // The leader's uid goes in as a string. With no members the group starts with the leader
        // alone, which addedMemberGetsMessagesUntilKicked relies on.
        await(teams.createTeam(familyId, String.valueOf(leader), "http://icons/g.png", "Cubs", false, members));
        // queryJoin lists the groups of the logged-in account, so this must run while the creator
        // is still logged in. The size check fails fast if the fresh leader is in more than one
        // group.
        List<TeamInfo> mine = await(teams.queryJoin());
        assertEquals(1, mine.size());
        return mine.get(0);
    }

    private List<Long> memberUids(TeamInfo group) {
        List<Long> uids = new ArrayList<>();
        // Only page "1" of the member list is read, which is taken to cover the two-to-four-person
        // groups made here.
        for (TeamMemberInfo m : await(teams.getTeamMemberList(group.getId(), "1")).getMemberList()) {
            uids.add(m.getUid());
        }
        return uids;
    }

    private static void sendToTeam(String tid, String text) {
        // Sends as the logged-in account and asserts only that the send succeeded; callers wait
        // for delivery with idleUntil.
        assertTrue(await(IMNetEaseManager.get().sendMessage(MessageBuilder.createTextMessage(tid, SessionTypeEnum.Team, text))));
    }

    @Test
    public void createdGroupCarriesMessagesToItsMembers() {
        long member = loginNewAccount();
        // The observer is registered here, while the member is the logged-in account.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, true);
        long leader = loginNewAccount();
        String familyId = familyOf(leader, member);

        TeamInfo group = groupOf(leader, familyId, String.valueOf(member));
        sendToTeam(group.getTid(), "hello cubs");

        // Delivery is asynchronous, so the test polls the shared list instead of reading it at
        // once.
        idleUntil("group message at the member", () -> !received.isEmpty());
        assertEquals("hello cubs", received.get(0).getContent());
        assertEquals(group.getTid(), received.get(0).getSessionId());
        // The count of 2 is the leader plus the one member passed to groupOf.
        assertEquals(2, (int) await(teams.getTeamMemberCount(group.getId())));
    }

    @Test
    public void addedMemberGetsMessagesUntilKicked() {
        long member = loginNewAccount();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, true);
        long leader = loginNewAccount();
        String familyId = familyOf(leader, member);
        // No members are passed, so this test covers addMemberToTeam rather than createTeam's
        // member list.
        TeamInfo group = groupOf(leader, familyId);

        await(teams.addMemberToTeam(group.getId(), new String[]{String.valueOf(member)}));
        assertTrue(memberUids(group).contains(member));
        sendToTeam(group.getTid(), "first");
        // Waiting for exactly one message means a duplicate delivery would also fail here.
        idleUntil("group message at the member", () -> received.size() == 1);

        await(teams.kickOutTeamMember(group.getId(), String.valueOf(member)));
        assertFalse(memberUids(group).contains(member));
        sendToTeam(group.getTid(), "second");
        // The condition is true at once, so this only gives pending work one pass in which a stray
        // "second" could arrive; it cannot rule out a later delivery.
        idleUntil("a moment", () -> true);
        // The count is still 1, so the kicked member got "first" but not "second".
        assertEquals(1, received.size());
    }

    @Test
    public void memberLeavesButTheOwnerCannot() {
        long member = loginNewAccount();
        long leader = loginNewAccount();
        String familyId = familyOf(leader, member);
        TeamInfo group = groupOf(leader, familyId, String.valueOf(member));

        // The leader is still logged in from groupOf, so this is the owner's own attempt to quit,
        // and the exact server message is asserted.
        assertEquals("the owner cannot leave the group", awaitError(teams.quiteTeam(group.getId())).getMessage());

        relogin(member);
        await(teams.quiteTeam(group.getId()));
        // After the member quits, the count drops from 2 to 1, which is the owner alone.
        assertEquals(1, (int) await(teams.getTeamMemberCount(group.getId())));
    }

    @Test
    public void onlyManagersKickAndNeverTheOwner() {
        long manager = loginNewAccount();
        long member = loginNewAccount();
        long leader = loginNewAccount();
        String familyId = familyOf(leader, manager, member);
        TeamInfo group = groupOf(leader, familyId, String.valueOf(manager), String.valueOf(member));

        relogin(member);
        // A plain member is refused when kicking anyone, here the manager.
        assertEquals("no permission", awaitError(teams.kickOutTeamMember(group.getId(), String.valueOf(manager))).getMessage());

        relogin(leader);
        // The leader is the logged-in account when promoting, and true grants the manager role.
        await(teams.setTeamManager(group.getId(), String.valueOf(manager), true));
        relogin(manager);
        // Even a manager cannot kick the owner.
        assertEquals("no permission", awaitError(teams.kickOutTeamMember(group.getId(), String.valueOf(leader))).getMessage());
        await(teams.kickOutTeamMember(group.getId(), String.valueOf(member)));
        // Three accounts remain before this kick, so removing one leaves 2.
        assertEquals(2, (int) await(teams.getTeamMemberCount(group.getId())));
    }

    /** Claims the red packet as the logged-in user; the packet as the lucky-money dialog then shows it. */
    private LuckyMoneyInfo claim(String packetId) {
        // Each call is a new request, so claiming twice as the same account shows what a repeat
        // returns.
        return await(teams.receiveLuckyMoney(packetId)).getData();
    }

    @Test
    public void groupRedPacketIsSharedOnceEachUntilGone() {
        long first = loginNewAccount();
        long second = loginNewAccount();
        long late = loginNewAccount();
        long leader = loginNewAccount();
        String familyId = familyOf(leader, first, second, late);
        TeamInfo group = groupOf(leader, familyId, String.valueOf(first), String.valueOf(second), String.valueOf(late));
        // The 60 is split into 2 shares for 3 members, so the third claimer should find none left.
        String id = packet(leader, group, 60, 2);

        // the dialog's codes: 2 drawn (with the claimer's share), 4 none left
        relogin(first);
        assertEquals(2, claim(id).getClaimStatus());
        // A repeat claim by the same account still reports the 30 share (60 split 2 ways), and the
        // records below hold only 2 entries, so the repeat drew nothing more.
        assertEquals(30, claim(id).getAmount(), 0.001);
        relogin(second);
        assertEquals(2, claim(id).getClaimStatus());
        relogin(late);
        assertEquals(4, claim(id).getClaimStatus());

        LuckyMoneyRecordsInfo records = await(teams.receiveLuckyMoneyRecords(id));
        // Only the two successful claims are recorded, and their amounts must add back to the full
        // 60.
        assertEquals(2, records.getRecords().size());
        double shared = 0;
        for (LuckyMoneyUserInfo r : records.getRecords()) {
            shared += r.getAmount();
        }
        assertEquals(60, shared, 0.001);
    }

    /** A red packet of the leader's to the group, the leader's gold made family money first; its id. */
    private String packet(long leader, TeamInfo group, int amount, int count) {
        // Gold is credited directly in the backend store so that the contribution has funds;
        // without it the send is refused, as redPacketBeyondOnesFamilyMoneyIsRefused shows.
        backend().store().addGold(leader, amount);
        // gold goes into the family's pool, and the leader hands it out (here to itself)
        await(families.contributeCurrency(amount));
        await(families.transferCurrency(String.valueOf(leader), amount));
        // The packet is sent by the logged-in account, so the caller must have the leader logged
        // in. The numeric id is turned into the string that claim takes.
        return String.valueOf(await(teams.sendLuckyMoney(group.getTid(), amount, count, "good luck")).getId());
    }

    @Test
    public void weekBillsShowEachPacketAndShareInTheFamilysCurrency() {
        long member = loginNewAccount();
        long leader = loginNewAccount();
        // familyOf leaves the leader logged in, which both groupOf and packet need.
        TeamInfo group = groupOf(leader, familyOf(leader, member), String.valueOf(member));
        String id = packet(leader, group, 60, 2);
        relogin(member);
        // Only one of the two shares is claimed, so the week holds one claim row and one send row.
        claim(id);

        // Page 1 of the group's records is read while the member is logged in.
        List<TeamTransactionRecordInfo> week = await(teams.queryTeamTransactionRecords(group.getId(), 1)).getWeekRecords();

        assertEquals(2, week.size());
        // The later claim is row 0 and the send is row 1: the member's +30, then the leader's -60,
        // which carries the packet's greeting.
        assertEquals(member, week.get(0).getUid());
        assertEquals(30, week.get(0).getData(), 0.001);
        assertEquals(-60, week.get(1).getData(), 0.001);
        assertEquals("good luck", week.get(1).getDesc());
        // The money name is compared with the cached family's name rather than with a literal.
        assertEquals(families.getMyFamily().getMoneyName(), week.get(1).getMoneyName());
        // Only the shape of the date is checked: a four-digit year, then two-digit fields down to
        // the minutes.
        assertTrue(week.get(1).getDate().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    /** In the group's week bill search, a second member's number searched after a first one's shows the second's share alone. */
    @Test
    public void weekBillSearchShowsTheLastSearchedMember() {
        long first = loginNewAccount();
        long second = loginNewAccount();
        String phone = newPhone();
        // The leader is made with a phone and password rather than loginNewAccount, because the
        // app's login screen later needs those credentials.
        long leader = backend().store().createAccount(phone, "secret1");
        await(AuthModel.get().login(phone, null, "secret1"));
        String familyId = await(families.createFamily(leader, "http://icons/lion.png", "Lions")).getData().getFamilyId();
        for (long m : new long[]{first, second}) {
            relogin(m);
            await(families.applyJoinFamily(familyId, "let me in"));
        }
        // The test logs back in as the leader with the same credentials, and the sync then
        // refreshes the leader's family before the group is made.
        await(AuthModel.get().login(phone, null, "secret1"));
        await(families.syncMyFamilyFromServer());
        TeamInfo group = groupOf(leader, familyId, String.valueOf(first), String.valueOf(second));
        String id = packet(leader, group, 60, 2);
        relogin(first);
        claim(id);
        relogin(second);
        claim(id);
        // Both members claimed, so the week has a share row for each, and erbanNoOf reads each
        // member's number from these rows.
        List<TeamTransactionRecordInfo> week = await(teams.queryTeamTransactionRecords(group.getId(), 1)).getWeekRecords();
        // Logging out in the model lets the launched app log in through its own screen.
        await(AuthModel.get().logout());

        // The short driver runs give start-up and login time to settle before and after the
        // credentials are entered.
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret1").run(Duration.ofSeconds(3));
        try {
            // as the week bill's search button opens it
            TeamWeeklyBillSearchActivity.start(app.front(), group.getId());
            // The view is fetched once, and its adapter is read again on each poll, so the results
            // of both searches are seen through the same list.
            RecyclerView list = (RecyclerView) app.run(Duration.ofSeconds(1)).view("rv_family_currency");
            // The search text is the member's number from the bill rows, not the uid.
            app.type("search_edit", erbanNoOf(week, first)).click("text_empty");
            idleUntil("the first member's share", () -> onlyRowIs(list, first));
            app.type("search_edit", erbanNoOf(week, second)).click("text_empty");
            // This wait needs exactly one row, so any rows left over from the first search would
            // keep it failing.
            idleUntil("the second member's share alone", () -> onlyRowIs(list, second));
        } finally {
            // The app is closed even when a wait times out.
            app.close();
        }
    }

    /**
     * Maps a uid to the number shown in that member's bill row. It throws AssertionError, failing
     * the test, when the member has no row.
     */
    private static String erbanNoOf(List<TeamTransactionRecordInfo> week, long uid) {
        for (TeamTransactionRecordInfo row : week) {
            if (row.getUid() == uid) {
                return String.valueOf(row.getErbanNo());
            }
        }
        throw new AssertionError("no row of " + uid);
    }

    /**
     * Casts the adapter to BaseQuickAdapter to read its data list. The result is true only when
     * there is exactly one row and it belongs to uid, so an empty list or extra rows keep the wait
     * polling.
     */
    private static boolean onlyRowIs(RecyclerView list, long uid) {
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        return rows.size() == 1 && ((TeamTransactionRecordInfo) rows.get(0)).getUid() == uid;
    }

    @Test
    public void newGroupsMemberPickerOffersTheFamilysMembers() {
        long member = loginNewAccount();
        long leader = loginNewAccount();
        // The returned family id is not needed, because the query below passes null for its first
        // two arguments while the leader is logged in.
        familyOf(leader, member);

        List<Long> offered = new ArrayList<>();
        // Page 1 with a size of 10 covers this two-person family.
        for (FamilyMemberInfo m : await(families.getNotInTeamMember(null, null, 1, 10)).getMembers()) {
            offered.add(m.getUid());
        }

        // Only the member's presence is asserted; whether the leader is also offered is left open.
        assertTrue(offered.contains(member));
    }

    @Test
    public void redPacketBeyondOnesFamilyMoneyIsRefused() {
        long member = loginNewAccount();
        long leader = loginNewAccount();
        String familyId = familyOf(leader, member);
        TeamInfo group = groupOf(leader, familyId, String.valueOf(member));

        // No gold was credited and packet never ran, so the leader's family money cannot cover 10.
        assertEquals("not enough family money", awaitError(teams.sendLuckyMoney(group.getTid(), 10, 1, "luck")).getMessage());
    }
}
