/*
 * Drives PkModel in a room through a shared RoomSession, acting as the owner unless a test logs in
 * as fans. Each PK follows the same order: openPKMode, then createPK with the two teams, then
 * beginPK. The first team list becomes team 2 and the second team 1, as the asserts show. The
 * model learns of the begun PK and its result asynchronously, so tests idle until its state
 * changes. Scores come from gifts of a 10-gold rose. Tests cover a gift-value PK, the room notices
 * from creation to result, the history screen, a people-count PK, a PK with one team and the PK
 * mic queue.
 */
package com.dratavan.xchat_android_core.room.pk;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.room.RoomSession;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.pk.attachment.RoomPkAttachment;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPkData;
import com.dratavan.xchat_android_core.room.pk.model.PkModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.RecordForPKActivity;
import cn.com.bralavan.hayo.start.Find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * PK in a room through PkModel: the owner turns PK mode on, makes two teams and begins; gifts to a
 * member score for the team while it runs, and when the time is up the higher score wins.
 */
@RunWith(RobolectricTestRunner.class)
public class PkModelTest extends AppTest {
    /**
     * The rose is priced 10 in the catalogue set before each test, so in a gift-value PK each rose
     * sent scores 10.
     */
    private static final int ROSE = 11;
    private final RoomSession session = new RoomSession();

    @Before
    public void catalogue() {
        putGift("gift", ROSE, "Rose", 10);
    }

    /**
     * Runs after each test: onClosePk on the shared model, then leaving the room, so the next test
     * does not start inside this one's room.
     */
    @After
    public void tearDown() {
        PkModel.get().onClosePk();
        session.leave();
    }

    /**
     * Builds a one-member team for uid, with a nick made from the uid.
     */
    private static List<UserInfo> team(long uid) {
        UserInfo u = new UserInfo();
        u.setUid(uid);
        u.setNick("Player" + uid);
        return new ArrayList<>(Collections.singletonList(u));
    }

    @Test
    public void giftsScoreForTheTeamAndTheHigherScoreWins() {
        long guest = RoomSession.loginWithProfile("Guest");
        RoomInfo room = RoomSession.openRoom();
        long owner = room.getUid();
        session.enter(room);
        backend().store().addGold(owner, 100);
        await(PayModel.get().getMyRemoteWalletInfo());
        // PK mode is turned on first; createPK then takes the guest's team first and the owner's
        // second.
        await(PkModel.get().openPKMode());
        await(PkModel.get().createPK(PkModel.PK_MODE_TEAM, PkModel.PK_VOTE_MODE_GIFT_VALUE, 2, team(guest), team(owner)));

        await(PkModel.get().beginPK());

        // The room learns of the begun PK through its IM room.
        idleUntil("PK begun in the room", () -> PkModel.get().isFighting());
        // Once the model reports fighting, the begin event is already among the session's events.
        assertTrue(session.events.stream().anyMatch(e -> e.getEvent() == 52));
        assertEquals(2, PkModel.get().getTeamIdInPKMemberList(String.valueOf(guest)));
        assertEquals(1, PkModel.get().getTeamIdInPKMemberList(String.valueOf(owner)));
        // The owner sends 2 roses at 10 each to the guest: 2 × 10 = 20, so the guest's team 2
        // scores 20 and the owner's team 1 stays at 0.
        await(GiftModel.get().sendRoomGift(ROSE, guest, owner, 2, 10, null, false, 1));
        idleUntil("red team scores", () -> PkModel.get().findTeamByTeamId(2).getScore() == 20);
        assertEquals(0, PkModel.get().findTeamByTeamId(1).getScore());

        // When its time is up the app fetches the result itself.
        idleUntil("PK result", () -> PkModel.get().getCurPkInfo().getPkStatus() == 3);
        // The test treats status 3 as the ended PK; result 2 names the guest's team as winner, and
        // index 1 of the teams list holds its 20.
        RoomPkData result = PkModel.get().getCurPkInfo();
        assertEquals(2, result.getResult());
        assertEquals(20, result.getTeams().get(1).getScore());
        // The ended PK is the only record in the owner's PK history.
        assertEquals(1, await(PkModel.get().loadPKRecordList(owner, 1, 10)).getRecords().size());
    }

    /** The room's chat line of PK notice second, once it is there. */
    private RoomPkData pkNotice(int second) {
        // The notice arrives asynchronously, so this idles until the session holds message(31,
        // second), then returns the PK data it carries.
        idleUntil("PK notice " + second, () -> session.message(31, second) != null);
        return ((RoomPkAttachment) session.message(31, second)).getRoomPkData();
    }

    @Test
    public void theRoomIsToldOfPkModeAndOfEachPkFromCreationToResult() {
        long guest = RoomSession.loginWithProfile("Guest");
        RoomInfo room = RoomSession.openRoom();
        session.enter(room);

        await(PkModel.get().openPKMode());
        // The room's PK mode flag turns on once the room's data manager has been told of the open.
        idleUntil("PK mode in the room", () -> AvRoomDataManager.get().isOpenPKMode());
        await(PkModel.get().createPK(PkModel.PK_MODE_TEAM, PkModel.PK_VOTE_MODE_GIFT_VALUE, 1, team(guest), team(room.getUid())));
        // The notice for 313 is the first one awaited after createPK and carries the new PK's id,
        // which the result notice must repeat.
        String pkId = pkNotice(313).getPkId();
        await(PkModel.get().beginPK());

        // No gifts are sent; the notice for 316 carries the same PK at status 3.
        RoomPkData result = pkNotice(316);
        assertEquals(pkId, result.getPkId());
        assertEquals(3, result.getPkStatus());
        // Closing PK mode is followed by notice 314, and then the room's flag goes back off.
        await(PkModel.get().closePKMode());
        pkNotice(314);
        idleUntil("PK mode off in the room", () -> !AvRoomDataManager.get().isOpenPKMode());
    }

    /** A red win and a later draw each keep their own colours in the PK history. */
    @Test
    public void pkHistoryListsTheEndedPkWithEachTeamsColours() {
        long guest = RoomSession.loginWithProfile("Guest");
        RoomInfo room = RoomSession.openRoom();
        long owner = room.getUid();
        session.enter(room);
        backend().store().addGold(owner, 100);
        await(PayModel.get().getMyRemoteWalletInfo());
        await(PkModel.get().openPKMode());
        await(PkModel.get().createPK(PkModel.PK_MODE_TEAM, PkModel.PK_VOTE_MODE_GIFT_VALUE, 2, team(guest), team(owner)));
        await(PkModel.get().beginPK());
        idleUntil("PK begun in the room", () -> PkModel.get().isFighting());
        // The first PK gets 20 for the guest's side, a red win; the second PK gets no gifts, so it
        // ends level.
        await(GiftModel.get().sendRoomGift(ROSE, guest, owner, 2, 10, null, false, 1));
        idleUntil("the red win", () -> PkModel.get().getCurPkInfo().getPkStatus() == 3);
        String win = PkModel.get().getCurPkInfo().getPkId();
        // A second createPK, made after the first PK has ended, resolves to the text "PK
        // created.".
        assertEquals("PK created.", await(PkModel.get().createPK(PkModel.PK_MODE_TEAM,
                PkModel.PK_VOTE_MODE_GIFT_VALUE, 1, team(guest), team(owner))));
        await(PkModel.get().beginPK());
        // The wait needs a new PK id as well as status 3, because the ended first PK also has
        // status 3.
        idleUntil("the draw", () -> !win.equals(PkModel.get().getCurPkInfo().getPkId())
                && PkModel.get().getCurPkInfo().getPkStatus() == 3);

        // setup takes the history screen through its start-up calls; the screen loads its own
        // records, so the test idles until both ended PKs are listed.
        ActivityController<RecordForPKActivity> screen = Robolectric.buildActivity(RecordForPKActivity.class).setup();
        try {
            RecyclerView list = screen.get().findViewById(R.id.rv_list);
            idleUntil("the records", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
            // Rows are found by the labels the screen uses for a victory and for a draw, read from
            // its resources.
            View won = Find.rowWith(list, screen.get().getString(R.string.victory));
            View drawn = Find.rowWith(list, screen.get().getString(R.string.draw));
            // The guest, on the team passed first, shows as the red team's first member.
            assertEquals("Guest", ((TextView) drawn.findViewById(R.id.tv_red_team_member_1)).getText().toString());
            assertEquals(0xFFFD4D72, ((GradientDrawable) won.findViewById(R.id.ll_red_team_members).getBackground()).getColor().getDefaultColor());
            // a draw: both teams grey
            assertEquals(0xFFCCCCCC, ((GradientDrawable) drawn.findViewById(R.id.ll_red_team_members).getBackground()).getColor().getDefaultColor());
        } finally {
            // The screen is taken down in finally, so an assertion failure does not leave it
            // running.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void peopleCountPkIsWonByMoreSendersNotMoreGold() {
        long guest = RoomSession.loginWithProfile("Guest");
        long[] fans = {RoomSession.loginWithProfile("Fan"), RoomSession.loginWithProfile("Fan")};
        RoomInfo room = RoomSession.openRoom();
        long owner = room.getUid();
        for (long u : new long[]{owner, fans[0], fans[1]}) {
            backend().store().addGold(u, 100);
        }
        session.enter(room);
        await(PayModel.get().getMyRemoteWalletInfo());
        await(PkModel.get().openPKMode());
        // A people-count PK; its begun end time is read below so the test can wait past it.
        await(PkModel.get().createPK(PkModel.PK_MODE_TEAM, PkModel.PK_VOTE_MODE_PEOPLE_COUNT, 8, team(guest), team(owner)));
        await(PkModel.get().beginPK());
        idleUntil("PK begun in the room", () -> PkModel.get().isFighting());
        String pkId = PkModel.get().getCurPkInfo().getPkId();
        long end = PkModel.get().getCurPkInfo().getEndTime();

        // much gold from one sender to the red member; a rose each from two fans to the blue one
        await(GiftModel.get().sendRoomGift(ROSE, guest, owner, 5, 10, null, false, 1));
        // Each fan enters as themselves and sends one rose to the owner; the wallet is fetched
        // after each login, before the gift.
        for (long fan : fans) {
            session.leave();
            relogin(fan);
            session.enter(room);
            await(PayModel.get().getMyRemoteWalletInfo());
            await(GiftModel.get().sendRoomGift(ROSE, owner, owner, 1, 10, null, false, 1));
        }
        // The test waits past the PK's end time and then fetches the PK by id instead of waiting
        // on the model.
        idleUntil("PK time up", () -> System.currentTimeMillis() > end);

        RoomPkData result = await(PkModel.get().loadPKDataById(pkId));
        assertEquals(3, result.getPkStatus());
        // Index 0 is the owner's team, with two senders and 20 gold; index 1 is the guest's, with
        // one sender and 50 gold. So result 1, the owner's team, wins on senders.
        assertEquals(2, result.getTeams().get(0).getScore());
        assertEquals(1, result.getTeams().get(1).getScore());
        assertEquals(1, result.getResult());
    }

    @Test
    public void pkWithOneTeamDoesNotBegin() {
        RoomInfo room = RoomSession.openRoom();
        session.enter(room);
        await(PkModel.get().openPKMode());
        // The first team is empty, so the PK has only the owner's team.
        await(PkModel.get().createPK(PkModel.PK_MODE_TEAM, PkModel.PK_VOTE_MODE_GIFT_VALUE, 60,
                new ArrayList<>(), team(room.getUid())));

        // Begin is refused, and the PK stays at status 1, the state it had after creation.
        awaitError(PkModel.get().beginPK());

        assertEquals(1, await(PkModel.get().loadPKDataByRoomId(room.getUid())).getPkStatus());
    }

    @Test
    public void joiningThePkQueueNeedsPkMode() {
        RoomInfo room = RoomSession.openRoom();
        session.enter(room);

        // Joining the queue fails while PK mode is off.
        awaitError(PkModel.get().joinPKMicQueue(1));

        await(PkModel.get().openPKMode());
        // With PK mode on, the join succeeds and the queue count is 1; after PK mode is closed,
        // the size reads "0" as a string.
        assertEquals(1, await(PkModel.get().joinPKMicQueue(1)).getCount());
        await(PkModel.get().closePKMode());
        assertEquals("0", await(PkModel.get().loadPKMicQueueSize(room.getUid())));
    }
}
