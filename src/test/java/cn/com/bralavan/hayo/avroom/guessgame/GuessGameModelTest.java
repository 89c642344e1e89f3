/*
 * Tests the guess game's money flow and its room messages through GuessGameModel, against a fake
 * backend that holds prizes, gold and game records. The promoter's game is set up by promotedGame
 * in a fixed order: open a room, fund its owner, enter, promote on the one stored prize, leave,
 * and log back in as the participant. Gold is read per user by gold(), which switches the login to
 * that user before reading the remote wallet. The shared RoomSession gets each room message the
 * tests wait on, and it is left after every test.
 */
package cn.com.bralavan.hayo.avroom.guessgame;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.guessgame.bean.GuessGamePkMsg;
import com.dratavan.xchat_android_core.im.custom.bean.GuessGameAttachment;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.room.RoomSession;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The guess game through GuessGameModel: a promoter stakes a prize's price (num times the gift's)
 * on a hidden pick and the room is told, a participant stakes the same and guesses it; the one who
 * is right takes both stakes; the sponsor's dialog in the room starts with start off.
 */
@RunWith(RobolectricTestRunner.class)
public class GuessGameModelTest extends AppTest {
    /**
     * Id of the prize stored before each test at a price of 10 with no num. With it, each stake in
     * these tests is 10 gold.
     */
    private static final long PRIZE = 3;
    private static final long PAIR = 4;
    /**
     * The promoter's hidden pick; PICK + 1 is used as a guess that misses it.
     */
    private static final int PICK = 2;
    /**
     * One session per test, entered and left around promotion and left again in tearDown.
     */
    private final RoomSession session = new RoomSession();
    private RoomInfo room;

    @Before
    public void prizes() {
        JsonObject prize = new JsonObject();
        prize.addProperty("id", PRIZE);
        prize.addProperty("giftPrice", 10);
        backend().store().put("guessprize", prize);
    }

    @After
    public void tearDown() {
        session.leave();
    }

    private double gold(long uid) {
        // The wallet read belongs to whoever is logged in, so the test logs in as uid first and
        // stays logged in as uid afterwards.
        relogin(uid);
        return await(PayModel.get().getMyRemoteWalletInfo()).goldNum;
    }

    /** The participant's account, then the promoter's game in the promoter's room; its id. */
    private long promotedGame(long participant) {
        room = RoomSession.openRoom();
        backend().store().addGold(room.getUid(), 100);
        session.enter(room);
        // prizes() stored exactly one prize before the test, so the first entry of the list is
        // that prize.
        GuessGameGift prize = await(GuessGameModel.get().getPrizeList(room.getUid())).getData().get(0);
        ServiceResult<Object> promoted = await(GuessGameModel.get().promote(PICK, prize.getId(), room.getUid(), room.getRoomId()));
        assertTrue(promoted.isSuccess());
        session.leave();
        relogin(participant);
        // The new game's id comes back as a Number in the result's data.
        return ((Number) promoted.getData()).longValue();
    }

    @Test
    public void rightGuessTakesBothStakesAndEndsTheGame() {
        long participant = RoomSession.loginWithProfile("Guesser");
        backend().store().addGold(participant, 100);
        long game = promotedGame(participant);
        // Each of these tests promotes exactly one game, so the first stored "guess" record holds
        // the promoter's uid.
        long promoter = backend().store().list("guess").get(0).get("uid").getAsLong();

        assertTrue(await(GuessGameModel.get().participate(PICK, participant, game)).isSuccess());

        // A second guess on the same game is refused, since the right guess already ended it.
        assertFalse(await(GuessGameModel.get().participate(PICK, participant, game)).isSuccess());
        // The participant starts with 100, stakes 10 and takes both stakes of 10: 100 - 10 + 20 =
        // 110.
        assertEquals(110, gold(participant), 0);
        // The promoter starts with 100 and loses the stake of 10, which leaves 90.
        assertEquals(90, gold(promoter), 0);
    }

    /** Those in the room are told both picks and who won: here the promoter, whose pick was missed. */
    @Test
    public void theRoomIsToldThePicksAndTheWinner() {
        long participant = RoomSession.loginWithProfile("Guesser");
        backend().store().addGold(participant, 100);
        long game = promotedGame(participant);
        // Re-entering the room after the promotion lets the session receive the result message
        // that the guess sends to the room.
        session.enter(room);

        assertTrue(await(GuessGameModel.get().participate(PICK + 1, participant, game)).isSuccess());

        // The result message arrives asynchronously, so the test polls the session for it by the
        // same pair of numbers it reads next.
        idleUntil("the result in the room", () -> session.message(98, 982) != null);
        GuessGamePkMsg result = ((GuessGameAttachment) session.message(98, 982)).getGuessGamePkMsg();
        assertEquals(room.getUid(), result.getPkUid());
        assertEquals(PICK, result.getPkFistType());
        assertEquals("Guesser", result.getName());
        assertEquals(PICK + 1, result.getChallengeFistType());
        // The guess missed the promoter's pick, so the promoter won, and the test expects 1 for
        // that outcome.
        assertEquals(1, result.getResultType());
    }

    @Test
    public void promotionCostsNumTimesThePriceAndIsToldToTheRoom() {
        JsonObject pair = new JsonObject();
        pair.addProperty("id", PAIR);
        pair.addProperty("num", 2);
        pair.addProperty("giftPrice", 10);
        pair.addProperty("giftPicPath", "http://gifts.test/rose.png");
        backend().store().put("guessprize", pair);
        RoomInfo room = RoomSession.openRoom();
        backend().store().addGold(room.getUid(), 100);
        session.enter(room);

        long game = ((Number) await(GuessGameModel.get().promote(PICK, PAIR, room.getUid(), room.getRoomId())).getData()).longValue();

        // Promoting on the prize with num 2 and price 10 costs 2 × 10 = 20, so the owner's 100
        // gold falls to 80.
        assertEquals(80, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
        // the room's line others open the game from
        idleUntil("guess game in the room", () -> session.message(98, 981) != null);
        GuessGamePkMsg msg = ((GuessGameAttachment) session.message(98, 981)).getGuessGamePkMsg();
        assertEquals(game, msg.getFgpkId());
        assertEquals(room.getUid(), msg.getPkUid());
        assertEquals(2, msg.getPrizeNum());
    }

    @Test
    public void guessWithoutTheStakeIsRefusedThenAWrongGuessPaysThePromoter() {
        long participant = RoomSession.loginWithProfile("Guesser");
        long game = promotedGame(participant);
        long promoter = backend().store().list("guess").get(0).get("uid").getAsLong();

        // The participant was given no gold, so the stake of 10 cannot be paid and the guess is
        // refused.
        assertFalse(await(GuessGameModel.get().participate(PICK, participant, game)).isSuccess());

        backend().store().addGold(participant, 10);
        assertTrue(await(GuessGameModel.get().participate(PICK + 1, participant, game)).isSuccess());
        assertEquals(0, gold(participant), 0);
        // The participant's 10 goes to the promoter, who had 100 - 10 = 90 after promoting, and
        // gets both stakes back: 90 + 20 = 110.
        assertEquals(110, gold(promoter), 0);
    }

    /** The sponsor opens the guess game from the room's game button: start is off until a slot and a prize are picked. */
    @Test
    public void sponsorsStartIsOffUntilASlotAndAPrizeArePicked() {
        AppDriver app = newUserInOwnRoom();
        try {
            app.click("iv_game");
            Find.dialog().findViewById(R.id.ll_guess).performClick();
            // Each poll advances the app by 300 ms; the run call's non-null result only chains
            // into the real check that the prize list has filled.
            idleUntil("the sponsor's prizes", () -> app.run(Duration.ofMillis(300)) != null
                    && ((RecyclerView) Find.dialog().findViewById(R.id.recycle_view)).getAdapter().getItemCount() > 0);

            View start = Find.dialog().findViewById(R.id.tv_start_guess_game);
            assertFalse(start.isEnabled());
            // Picking a slot and then the first prize row are the two choices that enable start.
            Find.dialog().findViewById(R.id.iv_guess_item1).performClick();
            Find.row((RecyclerView) Find.dialog().findViewById(R.id.recycle_view), 0).performClick();
            assertTrue(start.isEnabled());
        } finally {
            // Leaves the room before the driver closes.
            AvRoomModel.get().exitRoom(null);
            app.close();
        }
    }
}
