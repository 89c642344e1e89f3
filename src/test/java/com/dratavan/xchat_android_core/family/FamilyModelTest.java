/*
 * Tests FamilyModel and TeamModel against the backend, switching the logged-in account with
 * loginNewAccount and relogin so that each call runs as the leader or the member it needs.
 * foundFamily leaves its new leader logged in, and familyGroupWith builds on that. In it, the
 * member applies, the leader syncs the family into the model's cache and creates a group, and the
 * group's IM team is then read from the NIM team service. Some checks read the cached family after
 * syncMyFamilyFromServer, while others listen on RxBus for the server's notice. The currency tests
 * fund the leader with gold before contributing.
 */
package com.dratavan.xchat_android_core.family;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.MonthlyRecord;
import com.dratavan.xchat_android_core.family.event.FamilyMineEvent;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.model.TeamModel;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Founding, joining and leaving a family through FamilyModel, its cache of the user's family (kept
 * in step by the server's notices), its games and its currency, and its groups' IM teams.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyModelTest extends AppTest {
    private final IFamilyModel families = FamilyModel.Instance();

    /** A family founded by a new account; its id. */
    private String foundFamily() {
        // The new account stays logged in, so callers needing the leader's uid read AuthModel's
        // current uid right afterwards.
        long leader = loginNewAccount();
        return await(families.createFamily(leader, "http://icons/lion.png", "Lions")).getData().getFamilyId();
    }

    /** A group "Fam" of a new family, made by its leader (logged in) with member, who joined the family. */
    private TeamInfo familyGroupWith(long member) {
        String id = foundFamily();
        long leader = AuthModel.get().getCurrentUid();
        // The member applies under its own login, then the leader logs back in and syncs the
        // family before creating the group.
        relogin(member);
        await(families.applyJoinFamily(id, "let me in"));
        relogin(leader);
        await(families.syncMyFamilyFromServer());
        await(TeamModel.get().createTeam(id, String.valueOf(leader), "", "Fam", false, new String[]{String.valueOf(member)}));
        // The group is taken as the first of the leader's joined teams, this fresh leader having
        // no other.
        return await(TeamModel.get().queryJoin()).get(0);
    }

    /** The group's IM team, as its chat screen reads it. */
    private static Team imTeam(TeamInfo group) {
        // queryTeamBlock looks the team up synchronously by the group's tid.
        return NIMClient.getService(TeamService.class).queryTeamBlock(group.getTid());
    }

    @Test
    public void foundedFamilyBecomesMyFamilyOnSync() {
        String id = foundFamily();

        // Founding alone does not fill the cache; the sync reads the family back from the server.
        await(families.syncMyFamilyFromServer());

        assertEquals(id, families.getMyFamily().getFamilyId());
        assertEquals("Lions", families.getMyFamily().getFamilyName());
    }

    @Test
    public void memberJoinsThenExits() {
        String id = foundFamily();
        loginNewAccount();

        await(families.applyJoinFamily(id, "let me in"));
        await(families.syncMyFamilyFromServer());
        assertEquals(id, families.getMyFamily().getFamilyId());

        await(families.exitFamily());
        // Exiting clears the cached family at once, and the later sync shows the server agrees.
        assertNull(families.getMyFamily());
        await(families.syncMyFamilyFromServer());
        assertNull(families.getMyFamily());
    }

    @Test
    public void joinedMemberIsToldOfItsFamilyByTheServersNotice() {
        String id = foundFamily();
        loginNewAccount();
        List<FamilyMineEvent> told = new ArrayList<>();
        // Subscribing before applying means the notice cannot arrive unheard; the finally disposes
        // the subscription so later tests do not collect events.
        Disposable listening = RxBus.get().toObservable(FamilyMineEvent.class).subscribe(told::add);
        try {
            await(families.applyJoinFamily(id, "let me in"));

            // the notice the app's IM manager turns into the event on which FamilyModel syncs the family
            idleUntil("the family notice", () -> !told.isEmpty());
            assertEquals(id, told.get(0).getFamilyId());
        } finally {
            listening.dispose();
        }
    }

    @Test
    public void createdNoticeIsForTheNewLeaderOnce() {
        String id = foundFamily();
        long leader = AuthModel.get().getCurrentUid();
        long other = loginNewAccount();

        // Another account asking about this family gets false.
        assertFalse(await(families.familyCreateSuccessNotice(id, other)).getData());
        relogin(leader);
        assertTrue(await(families.familyCreateSuccessNotice(id, leader)).getData());
        // The leader gets true only the first time; asking again returns false.
        assertFalse(await(families.familyCreateSuccessNotice(id, leader)).getData());
    }

    @Test
    public void familyOffersTheServersGamesAndCountsInItsCurrency() {
        JsonObject darts = new JsonObject();
        darts.addProperty("gameId", "darts");
        darts.addProperty("gameName", "Darts");
        darts.addProperty("gameUrl", "http://games.test/darts");
        backend().store().put("game", darts);
        String id = foundFamily();
        backend().store().addGold(AuthModel.get().getCurrentUid(), 40);

        FamilyInfo home = await(families.loadFamilyHomeInfo(id));
        assertTrue(home.isOpenGame());
        assertEquals("Darts", home.getGames().get(0).getName());
        assertEquals("http://games.test/darts", await(families.loadFamilyGameList(id, 1, 20)).get(0).getLink());
        // contributeCurrency is given no family id; the sync before it loads the leader's family
        // into the model.
        await(families.syncMyFamilyFromServer());
        await(families.contributeCurrency(40));
        MonthlyRecord month = await(families.loadFamilyBillSummary()).getIncomeAndCost();
        // The month's record must use the same currency name as the family home page.
        assertEquals(home.getMoneyName(), month.getMoneyName());
        // The 40 contributed count as the month's cost.
        assertEquals(40, month.getCost(), 0);
    }

    @Test
    public void leadersTransferIsSpentAndShowsTheReceiver() {
        String id = foundFamily();
        long leader = AuthModel.get().getCurrentUid();
        backend().store().addGold(leader, 40);
        await(families.contributeCurrency(40));
        long member = loginNewAccount();
        await(families.applyJoinFamily(id, "let me in"));
        relogin(leader);

        await(families.transferCurrency(String.valueOf(member), 30));

        MonthlyRecord month = await(families.loadFamilyMemberBillRecordList(String.valueOf(leader), "1", "20", String.valueOf(System.currentTimeMillis())))
                .getRecordMonVos().get(0);
        // The leader's month counts the 40 contributed plus the 30 transferred, 70 in all.
        assertEquals(70, month.getCost(), 0);
        // The transfer is read as the list's second item; it names the receiving member and is
        // negative, -30.
        MonthlyRecord.RecordItem transfer = month.getList().get(1);
        assertEquals(member, transfer.getUid());
        assertEquals(-30, transfer.getAmount(), 0);
    }

    @Test
    public void applyingWhileInAFamilyFailsWithServersReason() {
        String id = foundFamily();

        Throwable e = awaitError(families.applyJoinFamily(id, "again"));

        // The server's reason is passed through unchanged as the error message.
        assertEquals("already in a family", e.getMessage());
    }

    @Test
    public void renamedGroupsChatTakesTheNameAndARemovedOnesHasNoMembers() {
        long member = loginNewAccount();
        TeamInfo group = familyGroupWith(member);

        await(TeamModel.get().updateTeamName(group.getId(), "Kin"));
        // The rename must reach the IM team's name as well as the group.
        assertEquals("Kin", imTeam(group).getName());

        await(TeamModel.get().deleteTeam(group.getId(), group.getUid()));
        relogin(member);
        // After deletion the member, logged back in, is no longer in the group's IM team.
        assertFalse(imTeam(group).isMyTeam());
    }

    @Test
    public void memberWhoLeavesTheFamilyIsOutOfItsGroupsChat() {
        long member = loginNewAccount();
        TeamInfo group = familyGroupWith(member);
        relogin(member);
        // The member syncs first so the exit applies to the family it joined.
        await(families.syncMyFamilyFromServer());

        await(families.exitFamily());

        // Leaving the family must also take the member out of the group's IM team.
        assertFalse(imTeam(group).isMyTeam());
    }
}
