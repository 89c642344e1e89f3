/*
 * Drives LuckyWheelModel with a stake of 20 gold through one room session that several accounts
 * enter in turn. The owner opens a wheel and gets back a version string, which join, start and
 * close then name. The model acts for whichever account is logged in, so tests switch accounts
 * with enterAs and check balances with gold, which logs in as the given uid. Room events are read
 * from the session's event list. The InitialModel test checks the start-up flag for the wheel.
 */
package com.dratavan.xchat_android_core.room.luckywheel;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.im.custom.bean.LuckyWheelMembersAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.LuckyWheelResultAttachment;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.room.RoomSession;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.luckywheel.bean.LuckyWheelGameResult;
import com.dratavan.xchat_android_core.room.luckywheel.bean.LuckyWheelSummary;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The lucky wheel of a room through LuckyWheelModel: the starter opens it with a stake, others in
 * the room join with the same stake, and on start one player wins the pot.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyWheelModelTest extends AppTest {
    /**
     * Every player's stake; the balances below are worked from it, e.g. 100 - 20 = 80 while a
     * stake is held.
     */
    private static final long STAKE = 20;
    /**
     * One session serves each test and each account that enters, and it is left after every test.
     */
    private final RoomSession session = new RoomSession();

    @After
    public void tearDown() {
        session.leave();
    }

    /** Leaves the room and comes back into it as uid. */
    private void enterAs(long uid, RoomInfo room) {
        session.leave();
        relogin(uid);
        session.enter(room);
    }

    /**
     * Logs in as uid as a side effect, so the model then acts for that account; in these tests it
     * is called only where no wheel action by another account follows.
     */
    private double gold(long uid) {
        relogin(uid);
        return await(PayModel.get().getMyRemoteWalletInfo()).goldNum;
    }

    @Test
    public void wheelBannerIsOnWhenTheServerSwitchesItOn() {
        JsonObject on = new JsonObject();
        on.addProperty("name", "luckyWheelSwitch");
        on.addProperty("on", true);
        // A switch record named luckyWheelSwitch set on; init reads it into isLuckyWheelSwitch.
        backend().store().put("switch", on);

        await(InitialModel.get().init(true));

        assertTrue(InitialModel.get().isLuckyWheelSwitch());
    }

    @Test
    public void playersStakeAndOneWinsThePot() {
        long guest = RoomSession.loginWithProfile("Guest");
        backend().store().addGold(guest, 100);
        RoomInfo room = RoomSession.openRoom();
        long owner = room.getUid();
        backend().store().addGold(owner, 100);
        session.enter(room);
        // The owner opens the wheel and stakes 20; the version returned is what the guest joins
        // and the owner later starts.
        String version = await(LuckyWheelModel.get().openLuckyWheel(STAKE, true)).getWheelVersion();

        enterAs(guest, room);
        LuckyWheelSummary joined = await(LuckyWheelModel.get().joinLuckyWheel(version));
        assertEquals(2, joined.getMembers().size());
        // Both stakes are in the pot: 2 × 20 = 40.
        assertEquals(2 * STAKE, joined.getTotalGoldNum());
        // the room is told of the members through its IM room
        idleUntil("members told to the room", () -> session.events.stream().anyMatch(e -> e.getEvent() == 55
                && ((LuckyWheelMembersAttachment) e.getCustomAttachment()).getLuckyWheelSummary().getMembers().size() == 2));
        // The owner comes back to start the wheel; the result event is awaited by matching its
        // winner with the winner returned to the owner.
        enterAs(owner, room);
        LuckyWheelGameResult result = await(LuckyWheelModel.get().startLuckyWheel(version));
        idleUntil("result told to the room", () -> session.events.stream().anyMatch(e -> e.getEvent() == 56
                && ((LuckyWheelResultAttachment) e.getCustomAttachment()).getLuckyWheelGameResult().getWinner().getUid()
                == result.getWinner().getUid()));

        assertEquals(2 * STAKE, result.getWinGoldNum());
        long winner = result.getWinner().getUid();
        assertTrue(winner == owner || winner == guest);
        assertEquals(1, result.getLosers().size());
        // Each player began with 100 and staked 20: the winner ends with 100 - 20 + 40 = 120, the
        // loser with 80.
        assertEquals(100 - STAKE + 2 * STAKE, gold(winner), 0);
        assertEquals(100 - STAKE, gold(winner == owner ? guest : owner), 0);
    }

    @Test
    public void playerWithoutTheStakeCannotJoin() {
        long guest = RoomSession.loginWithProfile("Guest");
        // One gold short of the stake: 19 against 20.
        backend().store().addGold(guest, STAKE - 1);
        RoomInfo room = RoomSession.openRoom();
        backend().store().addGold(room.getUid(), 100);
        session.enter(room);
        String version = await(LuckyWheelModel.get().openLuckyWheel(STAKE, true)).getWheelVersion();
        enterAs(guest, room);

        // The join fails, so the guest is not counted, the pot holds only the owner's 20 and the
        // guest keeps 19.
        awaitError(LuckyWheelModel.get().joinLuckyWheel(version));

        assertFalse(await(LuckyWheelModel.get().getWheelInfo()).getData().isHaveJoined());
        assertEquals(STAKE, await(LuckyWheelModel.get().getWheelInfo()).getData().getLuckyWheelSummary().getTotalGoldNum());
        assertEquals(STAKE - 1, gold(guest), 0);
    }

    @Test
    public void wheelDoesNotStartWithItsStarterAlone() {
        RoomInfo room = RoomSession.openRoom();
        backend().store().addGold(room.getUid(), 100);
        session.enter(room);
        String version = await(LuckyWheelModel.get().openLuckyWheel(STAKE, true)).getWheelVersion();

        // With only its starter in it, the wheel does not start, and the owner's stake stays held:
        // 100 - 20 = 80.
        awaitError(LuckyWheelModel.get().startLuckyWheel(version));

        assertEquals(100 - STAKE, gold(room.getUid()), 0);
        // Closing succeeds; the test waits for the room's close event before checking that the
        // owner is back at 100.
        assertTrue(await(LuckyWheelModel.get().closeLuckyWheel(version)).isSuccess());
        idleUntil("close told to the room", () -> session.events.stream().anyMatch(e -> e.getEvent() == 57));
        assertEquals(100, gold(room.getUid()), 0);
    }
}
