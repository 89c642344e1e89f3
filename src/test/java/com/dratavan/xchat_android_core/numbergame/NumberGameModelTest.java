/*
 * Checks the number game against the test backend. A @Before stores the game's price of 15.
 * ownerInRoomWithGold opens and enters a room, funds its owner and waits until NumberGameModel has
 * loaded that price. Each test then rolls through sendNumberGameMsg and reads the room's events
 * and the wallet.
 */
package com.dratavan.xchat_android_core.numbergame;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.im.custom.bean.NumberGameAttachment;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.room.RoomSession;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The number game through NumberGameModel: a roll costs the game's price in gold and the room is
 * shown the number in the digit pictures the server gives.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberGameModelTest extends AppTest {
    private static final long PRICE = 15;
    private final RoomSession session = new RoomSession();

    @Before
    public void price() {
        JsonObject price = new JsonObject();
        price.addProperty("price", PRICE);
        backend().store().put("numberprice", price);
    }

    @After
    public void tearDown() {
        session.leave();
    }

    private RoomInfo ownerInRoomWithGold(double gold) {
        RoomInfo room = RoomSession.openRoom();
        session.enter(room);
        backend().store().addGold(room.getUid(), gold);
        // Refreshes the wallet after the gold is added, so the local copy starts from the funded
        // balance.
        await(PayModel.get().getMyRemoteWalletInfo());
        NumberGameModel.getInstance().initPrice();
        // initPrice does not set the price at once, so the test waits for it before any roll.
        idleUntil("price", () -> NumberGameModel.getInstance().getPrice() == PRICE);
        return room;
    }

    @Test
    public void rollCostsThePriceOnceAndShowsTheNumberInTheRoom() {
        ownerInRoomWithGold(100);

        assertTrue(await(NumberGameModel.getInstance().sendNumberGameMsg(42)).isSuccess());

        // Event 153 carries the number game attachment read below.
        idleUntil("number shown", () -> session.events.stream().anyMatch(e -> e.getEvent() == 153));
        NumberGameAttachment shown = session.events.stream().filter(e -> e.getEvent() == 153)
                .findFirst().get().getNumberGameAttachment();
        assertEquals(42, shown.getNumber());
        // 42 splits into its digits 4 and 2, one picture each, in order.
        List<String> digits = NumberGameModel.getInstance().getImageListForNumber(shown.getNumber(), shown.getImageList());
        assertEquals(2, digits.size());
        assertTrue(digits.get(0), digits.get(0).endsWith("/4.png"));
        assertTrue(digits.get(1), digits.get(1).endsWith("/2.png"));
        // 100 minus the price of 15 leaves 85, both in the local wallet and on the server, so the
        // roll was charged exactly once.
        assertEquals(100 - PRICE, PayModel.get().getCurrentWalletInfo().goldNum, 0);
        assertEquals(100 - PRICE, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
    }

    @Test
    public void rollBeyondBalanceTellsTheRoomAndShowsNothing() {
        // 14 gold, one short of the price.
        ownerInRoomWithGold(PRICE - 1);

        assertFalse(await(NumberGameModel.getInstance().sendNumberGameMsg(7)).isSuccess());

        // Event 16 is checked right away, with no wait.
        assertTrue(session.events.stream().anyMatch(e -> e.getEvent() == 16));
        // The true condition only lets queued work run, so a late number event would show in the
        // next check.
        idleUntil("queue ticks", () -> true);
        assertFalse(session.events.stream().anyMatch(e -> e.getEvent() == 153));
        // The refused roll charged nothing.
        assertEquals(PRICE - 1, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
    }
}
