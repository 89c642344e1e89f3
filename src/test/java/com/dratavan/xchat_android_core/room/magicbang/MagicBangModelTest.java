package com.dratavan.xchat_android_core.room.magicbang;

import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.room.RoomSession;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.im.custom.bean.MagicBangResultAttachment;
import com.dratavan.xchat_android_core.room.magicbang.bean.EnergyInfo;
import com.dratavan.xchat_android_core.room.magicbang.bean.MagicBangRewardResult;
import com.dratavan.xchat_android_core.room.magicbang.bean.PrizeRecordInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.avroom.magicbang.MagicBangActivity;
import cn.com.bralavan.hayo.avroom.magicbang.MagicBangLuckyStarPanel;
import cn.com.bralavan.hayo.avroom.magicbang.MagicBangProgressBar;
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
    private static final int ROSE = 22;
    private final RoomSession session = new RoomSession();

    @Before
    public void catalogue() throws ReflectiveOperationException {
        putGift("gift", CROWN, "Crown", 1000);
        JsonObject prize = new JsonObject();
        prize.addProperty("prizeId", PRIZE);
        prize.addProperty("prizeName", "Thirty gold");
        prize.addProperty("platformValue", 30);
        prize.addProperty("level", 1);
        backend().store().put("eggprize", prize);
        JsonObject star = new JsonObject();
        star.addProperty("prizeId", 6);
        star.addProperty("prizeName", "Lucky star");
        star.addProperty("level", 2);
        star.addProperty("luckyFlag", true);
        backend().store().put("eggprize", star);
        // As in a new process, the model is made after the set-up and loads its prize pool.
        Constructor<MagicBangModel> made = MagicBangModel.class.getDeclaredConstructor();
        made.setAccessible(true);
        Field instance = Class.forName(MagicBangModel.class.getName() + "$MagicBangModelHelper").getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, made.newInstance());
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
        assertEquals(2, energy.getCurrentEggLevel());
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

        assertEquals(1, await(MagicBangModel.get().getEnergyInfo(room.getUid())).getCurrentEggLevel());
        assertEquals(0, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
    }

    /** A receive the server refuses (no prize waits) tells the user it failed, not that it worked. */
    @Test
    public void refusedReceiveToastsFailure() {
        ownerInRoom();

        assertFalse(await(MagicBangModel.get().receivePrize()).isSuccess());

        assertEquals("receive prize fail", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A new user in their own room taps its magic wand: the egg's three tabs read on what is behind
     * them; 500 of the egg's 1000 sent, it shows, and opens again on, level 1 at half, and a 1000
     * gift moves it to level 2 at an eighth.
     */
    @Test
    public void eggTabsReadOnTheirBar() {
        putGift("gift", ROSE, "Rose", 500);
        AppDriver app = newUserInOwnRoom();
        try {
            app.click("iv_magic_bang");
            assertEquals(MagicBangActivity.class, app.front().getClass());
            for (String tab : new String[]{"rb_1", "rb_2", "rb_3"}) {
                TextView shown = (TextView) app.view(tab);
                assertTrue(tab + " reads", shown.isShown() && ColorUtils.calculateContrast(shown.getCurrentTextColor(), Find.colourBehind(shown)) >= 3);
            }
            send(ROSE, 1, 500);
            idleUntil("level 1 at half", () -> onLevel(app, "rb_1", 50));
            reopen(app);
            idleUntil("level 1 at half on opening", () -> onLevel(app, "rb_1", 50));
            send(CROWN, 1, 1000);
            idleUntil("level 2 at an eighth", () -> onLevel(app, "rb_2", 13));
        } finally {
            app.close();
        }
    }

    /** The logged-in owner sends num of a gift to themselves in their room. */
    private static void send(int giftId, int num, int price) {
        backend().store().addGold(AuthModel.get().getCurrentUid(), price * num);
        await(PayModel.get().getMyRemoteWalletInfo());
        long roomUid = AvRoomDataManager.get().getRoomUid();
        await(GiftModel.get().sendRoomGift(giftId, roomUid, roomUid, num, price, null, false, 1));
    }

    private static void reopen(AppDriver app) {
        app.click("ib_minimize");
        idleUntil("the room", () -> app.run(Duration.ofMillis(300)).front() instanceof AVRoomActivity);
        app.click("iv_magic_bang");
    }

    /** The wand's screen is on tab's level, its bar at progress. */
    private static boolean onLevel(AppDriver app, String tab, int progress) {
        return ((TextView) app.view(tab)).getCurrentTextColor() == Color.WHITE
                && ((MagicBangProgressBar) app.view("progress_bar")).getProgress() == progress;
    }

    /**
     * Gifts fill the egg's top level, level 2's only prize being lucky: the wand's level 2 shows
     * that prize and its winner, level 1 its prizes; the egg's round is over.
     */
    @Test
    public void filledEggShowsEachLevelsLuckyWinners() {
        AppDriver app = newUserInOwnRoom();
        try {
            UserInfo me = new UserInfo();
            me.setUid(AuthModel.get().getCurrentUid());
            me.setNick("Nora");
            await(UserModel.get().requestUpdateUserInfo(me));
            // the gifts come to the open screen; opened again, it reads the filled egg
            app.click("iv_magic_bang");
            send(CROWN, 20, 1000);
            idleUntil("the top level", () -> onLevel(app, "rb_3", 0));
            reopen(app);
            idleUntil("the top level on opening", () -> onLevel(app, "rb_3", 0));
            app.click("rb_2");
            MagicBangLuckyStarPanel lucky = (MagicBangLuckyStarPanel) app.view("lucky_star_panel");
            RecyclerView winners = lucky.findViewById(R.id.lucky_star_list);
            assertTrue(lucky.isShown() && Find.rowWith(winners, "Nora") != null);
            assertEquals("Lucky star", ((TextView) lucky.findViewById(R.id.prize_name)).getText().toString());
            app.click("rb_1");
            assertTrue(app.view("prize_panel").isShown());
            assertEquals("30", ((TextView) app.view("gold_num_0")).getText().toString());
            assertTrue(await(MagicBangModel.get().getEnergyInfo(AvRoomDataManager.get().getRoomUid())).isExpire());
        } finally {
            app.close();
        }
    }
}
