package com.dratavan.xchat_android_core.room.magicbang;

import android.support.v4.graphics.ColorUtils;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.room.RoomSession;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.im.custom.bean.MagicBangResultAttachment;
import com.dratavan.xchat_android_core.room.magicbang.bean.EnergyInfo;
import com.dratavan.xchat_android_core.room.magicbang.bean.MagicBangRewardResult;
import com.dratavan.xchat_android_core.room.magicbang.bean.PrizeRecordInfo;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.com.bralavan.hayo.avroom.magicbang.MagicBangActivity;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The energy egg through MagicBangModel: gifts sent in a room fill its energy; when the egg
 * reaches a level, the room is told which prize of the pool each sender drew, and each receives
 * it once.
 */
@RunWith(RobolectricTestRunner.class)
public class MagicBangModelTest extends AppTest {
    private static final int CROWN = 21;
    private static final int PRIZE = 5;
    private final RoomSession session = new RoomSession();

    @Before
    public void catalogue() {
        putGift("gift", CROWN, "Crown", 1000);
        JsonObject prize = new JsonObject();
        prize.addProperty("prizeId", PRIZE);
        prize.addProperty("prizeName", "Thirty gold");
        prize.addProperty("platformValue", 30);
        prize.addProperty("level", 1);
        backend().store().put("eggprize", prize);
    }

    @After
    public void tearDown() {
        session.leave();
    }

    private RoomInfo ownerInRoom() {
        RoomInfo room = RoomSession.openRoom();
        session.enter(room);
        return room;
    }

    @Test
    public void giftsFillTheEggWhoseLevelPrizeTheRoomIsToldAndIsReceivedOnce() {
        long receiver = loginNewAccount();
        RoomInfo room = ownerInRoom();
        backend().store().addGold(room.getUid(), 1000);
        await(PayModel.get().getMyRemoteWalletInfo());
        await(GiftModel.get().sendRoomGift(CROWN, receiver, room.getUid(), 1, 1000, null, false, 1));

        EnergyInfo energy = await(MagicBangModel.get().getEnergyInfo(room.getUid()));
        assertEquals(1000, energy.getCurrentEnergyValue());
        assertEquals(1, energy.getCurrentEggLevel());
        // the room's result names the sender's prize, which waits to be received
        idleUntil("egg result in the room", () -> session.events.stream().anyMatch(e -> e.getEvent() == 58));
        MagicBangRewardResult result = ((MagicBangResultAttachment) session.events.stream()
                .filter(e -> e.getEvent() == 58).findFirst().get().getCustomAttachment()).getMagicBangRewardResult();
        assertEquals(1, result.getEggLevel());
        assertEquals(PRIZE, (int) result.getResult().get(String.valueOf(room.getUid())));
        PrizeRecordInfo pending = await(MagicBangModel.get().getPrizeRecord());
        assertEquals(0, pending.getReceiveStatus());
        assertEquals(PRIZE, pending.getPrizeVo().getPrizeId());

        assertTrue(await(MagicBangModel.get().receivePrize()).isSuccess());
        assertEquals(30, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
        assertFalse(await(MagicBangModel.get().receivePrize()).isSuccess());
        assertEquals(30, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
    }

    @Test
    public void eggIsNotSmashedBeforeItsFirstLevel() {
        RoomInfo room = ownerInRoom();

        assertFalse(await(MagicBangModel.get().receivePrize()).isSuccess());

        assertEquals(0, await(MagicBangModel.get().getEnergyInfo(room.getUid())).getCurrentEggLevel());
        assertEquals(0, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
    }

    /** A new user in their own room taps its magic wand: the egg's three tabs read on what is behind them. */
    @Test
    public void eggTabsReadOnTheirBar() {
        AppDriver app = newUserInOwnRoom();
        try {
            app.click("iv_magic_bang");
            assertEquals(MagicBangActivity.class, app.front().getClass());
            for (String tab : new String[]{"rb_1", "rb_2", "rb_3"}) {
                TextView shown = (TextView) app.view(tab);
                assertTrue(tab + " reads", shown.isShown() && ColorUtils.calculateContrast(shown.getCurrentTextColor(), Find.colourBehind(shown)) >= 3);
            }
        } finally {
            app.close();
        }
    }
}
