/*
 * Drives BoxModel against the test backend, whose prize pool holds a single stored prize worth 50.
 * Gold is credited on the backend, keys are bought through buyKey and spent by openBox. Results
 * are checked through the key count, the wallet fetched from PayModel and the prize record. For a
 * box opened in a room, the test also checks the attachment the room's session receives. Two tests
 * check refusals: a purchase the balance cannot cover, and opening with no keys.
 */
package com.dratavan.xchat_android_core.room.box;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.im.custom.bean.RoomBoxPrizeAttachment;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.room.RoomSession;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.KeyInfo;
import com.dratavan.xchat_android_core.room.bean.OpenBoxResult;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The treasure box through BoxModel: keys bought with gold, opened for a prize from the pool, which
 * the room the box is opened in is told of.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxModelTest extends AppTest {

    /**
     * Runs before each test and stores the pool's only prize, "Fifty gold", with a platformValue
     * of 50; the gold checks below count that value.
     */
    @Before
    public void prizePool() {
        JsonObject gold = new JsonObject();
        gold.addProperty("prizeName", "Fifty gold");
        gold.addProperty("platformValue", 50);
        backend().store().put("boxprize", gold);
    }

    @Test
    public void keysBoughtWithGoldOpenTheBoxAndThePrizeLands() {
        long uid = loginNewAccount();
        backend().store().addGold(uid, 100);
        await(PayModel.get().getMyRemoteWalletInfo());

        KeyInfo keys = await(BoxModel.get().buyKey(2));

        assertEquals(2, keys.getKeyNum());
        // Two keys took the balance from 100 to 60, so each key costs 20 gold here.
        assertEquals(60, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
        OpenBoxResult opened = await(BoxModel.get().openBox(1, false));
        assertEquals(1, opened.getPrizeItemList().size());
        assertEquals("Fifty gold", opened.getPrizeItemList().get(0).getPrizeName());
        assertEquals(1, await(BoxModel.get().getKeyInfo()).getKeyNum());
        // The prize's value reaches the wallet: 60 left after the keys plus 50 gives 110, and one
        // of the two keys has been used.
        assertEquals(110, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
        assertNotNull(await(BoxModel.get().getPrizeRecord(1, 10, "", "")).getData().get(0));
    }

    @Test
    public void prizeOfABoxOpenedInARoomIsToldToTheRoom() {
        RoomInfo room = RoomSession.openRoom();
        RoomSession session = new RoomSession();
        session.enter(room);
        backend().store().addGold(room.getUid(), 100);
        try {
            await(BoxModel.get().buyKey(1));

            // Opened with true here, unlike the other tests, and the room is then sent the prize
            // notice.
            await(BoxModel.get().openBox(1, true));

            // The notice arrives asynchronously, so the test idles until session.message(26, 262)
            // returns one, then reads it as the prize attachment naming the opener and the prize.
            idleUntil("the prize in the room", () -> session.message(26, 262) != null);
            RoomBoxPrizeAttachment told = (RoomBoxPrizeAttachment) session.message(26, 262);
            assertEquals(room.getUid(), told.getUid());
            assertEquals("Fifty gold", told.getPrizeName());
        } finally {
            // Leaving in finally keeps the session from staying in the room when an assertion
            // fails.
            session.leave();
        }
    }

    @Test
    public void keysBeyondBalanceAreNotSold() {
        long uid = loginNewAccount();
        backend().store().addGold(uid, 30);

        // Two keys cost 40 gold against a balance of 30, so the purchase fails and both the key
        // count and the balance stay as they were.
        awaitError(BoxModel.get().buyKey(2));

        assertEquals(0, await(BoxModel.get().getKeyInfo()).getKeyNum());
        assertEquals(30, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
    }

    @Test
    public void boxDoesNotOpenWithoutKeys() {
        loginNewAccount();

        // With no keys bought, opening fails and no prize record is written.
        awaitError(BoxModel.get().openBox(1, false));

        assertEquals(0, await(BoxModel.get().getPrizeRecord(1, 10, "", "")).getData().size());
    }
}
