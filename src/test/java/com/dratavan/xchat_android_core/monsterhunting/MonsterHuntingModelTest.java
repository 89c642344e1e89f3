/*
 * Exercises room monsters against the test backend. roomWithMonster stores a Fireball magic and a
 * monster for a freshly opened room, gives the room's owner gold and enters the room. attack then
 * hits that monster with Fireball as the owner. The checks follow each attack into the monster's
 * remaining blood, the owner's wallet and the events the RoomSession records. Fireball costs 5
 * gold and has an impact of 2, so a monster of 3 blood survives one hit with 1, and a monster of 2
 * dies from one hit.
 */
package com.dratavan.xchat_android_core.monsterhunting;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterAttackInfo;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterHuntingResult;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterHuntingReward;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterInfo;
import com.dratavan.xchat_android_core.monsterhunting.model.MonsterHuntingModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.room.RoomSession;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The monster of a room through MonsterHuntingModel: found in the room, attacked with a skill (a
 * magic paid in gold, hitting by its impact), defeated.
 */
@RunWith(RobolectricTestRunner.class)
public class MonsterHuntingModelTest extends AppTest {
    /**
     * The monster's id and Fireball's magic id, shared by the stored records and by each attack.
     */
    private static final int MONSTER = 5;
    private static final int FIREBALL = 8;
    /**
     * Entered by roomWithMonster and left in tearDown; its events list is where room messages are
     * checked.
     */
    private final RoomSession session = new RoomSession();
    /** The awards the monster is set up with. */
    private final JsonArray awards = new JsonArray();

    @After
    public void tearDown() {
        // Leaves the room entered by roomWithMonster so the next test starts outside it.
        session.leave();
    }

    /** A room with a monster of blood in it, its owner inside with gold. */
    private RoomInfo roomWithMonster(int blood, double gold) {
        JsonObject fireball = new JsonObject();
        fireball.addProperty("giftMagicId", FIREBALL);
        fireball.addProperty("name", "Fireball");
        fireball.addProperty("price", 5);
        fireball.addProperty("impactValue", 2);
        backend().store().put("magic", fireball);
        RoomInfo room = RoomSession.openRoom();
        // The room's uid is its owner's uid here, so the gold lands in the wallet of the account
        // that attacks and is later the lucky dog.
        backend().store().addGold(room.getUid(), gold);
        JsonObject monster = new JsonObject();
        monster.addProperty("monsterId", MONSTER);
        monster.addProperty("monsterName", "Ogre");
        monster.addProperty("appearRoomUid", room.getUid());
        monster.addProperty("totalBlood", blood);
        monster.addProperty("remainBlood", blood);
        // The shared awards array goes in as it stands at this moment, so a test must fill it
        // before calling this method.
        monster.add("awards", awards);
        backend().store().put("monster", monster);
        session.enter(room);
        return room;
    }

    /**
     * Each attack is made by the logged-in owner, with ids sent as strings; the result comes back
     * whether or not it succeeded.
     */
    private ServiceResult<MonsterAttackInfo> attack(RoomInfo room) {
        // in the order the monster screen passes them: monster, room, skill
        return await(MonsterHuntingModel.get().attackMonster(String.valueOf(MONSTER),
                String.valueOf(room.getUid()), String.valueOf(FIREBALL)));
    }

    @Test
    public void attackOnRoomsMonsterLowersItsBloodAndReachesTheRoom() {
        RoomInfo room = roomWithMonster(3, 20);
        // The room's current monster, read before any attack.
        MonsterInfo monster = await(MonsterHuntingModel.get().getRoomMonsterList()).getData();
        assertEquals(MONSTER, monster.getMonsterId());
        assertEquals(3, monster.getRemainBlood());

        MonsterAttackInfo hit = attack(room).getData();
        // 3 blood minus Fireball's impact of 2 leaves 1, reported as a string.
        assertEquals("1", hit.getMonsterRemainBlood());
        // 20 gold minus Fireball's price of 5.
        assertEquals(15, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
        // The attack event reaches the session by sending the attack as a room message and
        // reporting that send's success to the model.
        MonsterHuntingModel.get().onSendMonsterAttackMessageSuccess(
                await(MonsterHuntingModel.get().sendMonsterHuntingMagicMessage(hit)));

        // Checked without idleUntil: event 41 carrying this monster must already be among the
        // session's events.
        assertTrue(session.events.stream().anyMatch(e -> e.getEvent() == 41
                && e.getMonsterAttackReceiveInfo().getMonsterId() == MONSTER));
        // The server's blood matches the attack's report.
        assertEquals(1, await(MonsterHuntingModel.get().getRoomMonsterList()).getData().getRemainBlood());
    }

    /** The killing blow: the room is told the hunt's result, the monster defeated and its lucky dog. */
    @Test
    public void killingBlowTellsTheRoomTheHuntsResult() {
        RoomInfo room = roomWithMonster(2, 20);

        // 2 blood minus an impact of 2 leaves none.
        assertEquals("0", attack(room).getData().getMonsterRemainBlood());

        // Unlike the attack event, event 44 arrives with no message sent by the test, so the test
        // waits for it.
        idleUntil("the hunt's result", () -> session.events.stream().anyMatch(e -> e.getEvent() == 44));
        MonsterHuntingResult result = session.events.stream().filter(e -> e.getEvent() == 44).findFirst().get()
                .getMonsterHuntingResultAttachment().getResult();
        // The status and the monster's room are read from the result the room is told.
        assertEquals(3, result.getMonster().getMonsterStatus());
        assertEquals(room.getUid(), result.getMonster().getAppearRoomUid());
        // The owner dealt the only blow, so it is the lucky dog, with hurt 2, the impact of one
        // Fireball.
        assertEquals(room.getUid(), result.getLuckyDog().getUid());
        assertEquals("2", result.getLuckyDog().getHurt());
    }

    /** The hunt's result, which the reward dialog lists, holds the awards the monster was set up with. */
    @Test
    public void huntsResultHoldsTheMonstersAwards() {
        JsonObject car = new JsonObject();
        car.addProperty("prodType", "3");
        car.addProperty("prodName", "Dragon car");
        car.addProperty("expireDays", 7);
        // Added before roomWithMonster so the stored monster carries this award.
        awards.add(car);
        RoomInfo room = roomWithMonster(2, 20);

        // The killing blow ends the hunt, so its result exists.
        assertTrue(attack(room).isSuccess());

        MonsterHuntingReward award = await(MonsterHuntingModel.get().getRoomMonsterHuntingResult(String.valueOf(MONSTER)))
                .getData().getAwards().get(0);
        assertEquals("Dragon car", award.getProdName());
        assertEquals(7, award.getExpireDays());
    }

    @Test
    public void attackBeyondBalanceIsRefusedAndLeavesTheMonster() {
        // 4 gold is one short of Fireball's price of 5.
        RoomInfo room = roomWithMonster(3, 4);

        assertFalse(attack(room).isSuccess());

        // Neither blood nor gold changed.
        assertEquals(3, await(MonsterHuntingModel.get().getRoomMonsterList()).getData().getRemainBlood());
        assertEquals(4, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
    }

    @Test
    public void defeatedMonsterTakesNoMoreAttacksAndLeavesTheRoom() {
        RoomInfo room = roomWithMonster(2, 20);
        assertTrue(attack(room).isSuccess());

        // A second attack on the dead monster.
        ServiceResult<MonsterAttackInfo> again = attack(room);

        assertFalse(again.isSuccess());
        // No monster is left in the room, yet the hunt's result still names the owner as lucky
        // dog; the uids are compared as strings.
        assertNull(await(MonsterHuntingModel.get().getRoomMonsterList()).getData());
        assertEquals(String.valueOf(room.getUid()),
                String.valueOf(await(MonsterHuntingModel.get().getRoomMonsterHuntingResult(String.valueOf(MONSTER)))
                        .getData().getLuckyDog().getUid()));
    }
}
