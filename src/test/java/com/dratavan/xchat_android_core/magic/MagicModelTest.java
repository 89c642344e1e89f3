/*
 * Tests sending magic effects in a room through MagicModel against the test backend. @Before seeds
 * one catalogue entry, SPARK priced at 10. Each test logs in its receivers first, then calls
 * ownerInRoomWithGold, which opens a room, enters it through the shared RoomSession, funds the
 * account and loads the wallet and magic list before anything is sent. The session collects the
 * room's events, which magicShown and the idleUntil waits scan, and @After leaves the room.
 */
package com.dratavan.xchat_android_core.magic;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.room.RoomSession;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Magic effects sent in a room through MagicModel: paid in gold, shown to the room (event 39). */
@RunWith(RobolectricTestRunner.class)
public class MagicModelTest extends AppTest {
    private static final int SPARK = 7;
    /**
     * One session per test instance; its events list records what the room receives.
     */
    private final RoomSession session = new RoomSession();

    @Before
    public void catalogue() {
        JsonObject spark = new JsonObject();
        spark.addProperty("giftMagicId", SPARK);
        spark.addProperty("name", "Spark");
        spark.addProperty("price", 10);
        backend().store().put("magic", spark);
    }

    @After
    public void tearDown() {
        // Runs even after a failed assertion, so the room a test entered is left.
        session.leave();
    }

    /** A room owner in their room with gold, the magic list loaded as the magic panel loads it. */
    private RoomInfo ownerInRoomWithGold(double gold) {
        RoomInfo room = RoomSession.openRoom();
        session.enter(room);
        // Gold is credited to the room's uid, and the wallet checks later read it as the current
        // user's, so the opener is the logged-in sender.
        backend().store().addGold(room.getUid(), gold);
        // The wallet is fetched before sending, so the locally held balance the tests read after a
        // send starts from this value.
        await(PayModel.get().getMyRemoteWalletInfo());
        await(MagicModel.get().getRemoteMagicList());
        return room;
    }

    private boolean magicShown(long target) {
        // Matches single-magic events (39) of SPARK aimed at the given user; batch sends arrive
        // under a different event code.
        return session.events.stream().anyMatch(e -> e.getEvent() == 39
                && e.getMagicReceivedInfo().getMagicId() == SPARK && e.getMagicReceivedInfo().getTargetUid() == target);
    }

    @Test
    public void magicMovesGoldToReceiverAndPlaysInRoom() {
        long receiver = loginNewAccount();
        RoomInfo room = ownerInRoomWithGold(100);

        // One SPARK at 10 gold taken from 100 leaves 90, checked on the locally held wallet
        // without refetching.
        MagicReceivedInfo sent = await(MagicModel.get().sendMagic(SPARK, receiver));

        assertEquals(receiver, sent.getTargetUid());
        assertEquals(90, PayModel.get().getCurrentWalletInfo().goldNum, 0);
        idleUntil("magic shown in the room", () -> magicShown(receiver));
        // The event's uid is the sender's, which here is the room owner's uid.
        assertEquals(room.getUid(), session.events.stream().filter(e -> e.getEvent() == 39)
                .findFirst().get().getMagicReceivedInfo().getUid());
        session.leave();
        relogin(receiver);
        // The receiver's balance is read after logging in as them: 10 diamonds for one SPARK
        // priced at 10 gold.
        assertEquals(10, await(PayModel.get().getMyRemoteWalletInfo()).diamondNum, 0);
    }

    @Test
    public void batchOfMagicsToSeveralReceiversCostsEachCopyAndPlaysForAll() {
        long first = loginNewAccount();
        long second = loginNewAccount();
        ownerInRoomWithGold(100);

        // Two copies to each of two receivers at 10 gold each cost 40, so 100 becomes 60.
        await(MagicModel.get().sendBatchMagic(SPARK, 2, Arrays.asList(first, second), false));

        // two receivers, two copies each, 10 gold a copy; the wallet shown agrees with the server
        assertEquals(60, PayModel.get().getCurrentWalletInfo().goldNum, 0);
        assertEquals(60, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
        // The batch event (40) lists the targets in the order they were sent, together with the
        // copy count.
        idleUntil("batch shown in the room", () -> session.events.stream().anyMatch(e -> e.getEvent() == 40
                && e.getMultiMagicReceivedInfo().getTargetUids().equals(Arrays.asList(first, second))
                && e.getMultiMagicReceivedInfo().getNumber() == 2));
    }

    @Test
    public void magicExplodesOnlyAsTheOperatorSetItUp() {
        // A second catalogue entry with playEffect set; SPARK from @Before is still sendable after
        // this put.
        JsonObject boom = new JsonObject();
        boom.addProperty("giftMagicId", 8);
        boom.addProperty("name", "Boom");
        boom.addProperty("price", 10);
        boom.addProperty("playEffect", true);
        backend().store().put("magic", boom);
        long receiver = loginNewAccount();
        ownerInRoomWithGold(100);

        // The explode flag follows the entry's playEffect: SPARK has none, while entry 8 has it
        // set.
        assertFalse(await(MagicModel.get().sendMagic(SPARK, receiver)).isNeedShowExplodeEffect());
        assertTrue(await(MagicModel.get().sendMagic(8, receiver)).isNeedShowExplodeEffect());
        // both played, so none stays in the app's effect queue
        idleUntil("both shown in the room", () -> session.events.stream().filter(e -> e.getEvent() == 39).count() == 2);
    }

    @Test
    public void magicBeyondBalanceFailsAndPlaysNothing() {
        long receiver = loginNewAccount();
        // 5 gold is below SPARK's price of 10.
        ownerInRoomWithGold(5);

        Throwable e = awaitError(MagicModel.get().sendMagic(SPARK, receiver));

        // The exception's text is the failure message, so an unexpected error type shows up in the
        // report.
        assertTrue(String.valueOf(e), e instanceof BalanceNotEnoughExeption);
        // The server balance is still 5, so nothing was charged.
        assertEquals(5, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
        // The always-true condition only lets pending work run once before the check that follows.
        idleUntil("queue ticks", () -> true);
        assertFalse(magicShown(receiver));
    }
}
