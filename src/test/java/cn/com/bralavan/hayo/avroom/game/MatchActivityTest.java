/*
 * Tests the game-matching screens in two ways: some build the activity directly with a Robolectric
 * controller and read the intents it starts from the shadow application, and others drive the
 * whole app through an AppDriver after a real login. Matching with a person needs a second account
 * that joins the match first and then logs out, so the tested user finds someone already waiting.
 * Each test tears down in a finally block, either by destroying the controller or by closing the
 * driver. The in-room test also leaves the room and releases the room data first.
 */
package cn.com.bralavan.hayo.avroom.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.RoomSession;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.google.gson.JsonObject;
import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.home.activity.AllGameActivity;
import cn.com.bralavan.hayo.home.activity.UserMatchActivity;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;

/**
 * Matching screens: the game centre's (a match with the player who waits, played in that one's
 * room) and the speed user match.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchActivityTest extends AppTest {

    /**
     * Puts one game record with the id "darts" into the fake backend. Later waits for exactly one
     * item in "All games" and taps row 0, so they rely on this being the only game stored.
     */
    private static void darts() {
        JsonObject darts = new JsonObject();
        darts.addProperty("gameId", "darts");
        darts.addProperty("gameName", "Darts");
        darts.addProperty("gameUrl", "http://games.test/darts");
        backend().store().put("game", darts);
    }

    /** A user with no room of their own taps a game of "All games": matching starts. */
    @Test
    public void aGameOfAllGamesStartsMatchingForAUserWithNoRoom() {
        darts();
        // The user is logged in without opening a room, which is the no-room case this test
        // covers.
        RoomSession.loginWithProfile("Player");
        ActivityController<AllGameActivity> screen = Robolectric.buildActivity(AllGameActivity.class).setup();
        try {
            RecyclerView games = Find.first(screen.get().getWindow().getDecorView(), RecyclerView.class);
            // The game list fills asynchronously, so the test polls until the adapter holds the
            // one stored game.
            idleUntil("the games", () -> games.getAdapter().getItemCount() == 1);

            Find.row(games, 0).performClick();

            Intent[] match = new Intent[1];
            // getNextStartedActivity takes started intents off the queue one at a time, so each
            // poll drops any intent that is not for MatchActivity. The array lets the lambda keep
            // the matching intent for the assertion after the wait.
            idleUntil("matching", () -> (match[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                    && match[0].getComponent().getClassName().equals(MatchActivity.class.getName()));
            assertEquals("darts", ((GameInfo) match[0].getSerializableExtra("gameInfo")).getGameId());
        } finally {
            // Runs the controller's lifecycle to its end even when an assertion failed, so no
            // activity is left open for the next test.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void matchPairsWithTheWaitingPlayerAndOpensTheGameInTheirRoom() {
        darts();
        GameInfo game = new GameInfo();
        game.setGameId("darts");
        game.setGameName("Darts");
        long waiting = RoomSession.loginWithProfile("Waiting");
        // The waiting player must join the match before logging out, so the queue already holds
        // someone when the second user's screen opens.
        await(new GameMatchViewModel(game).joinMatch());
        await(AuthModel.get().logout());
        long me = RoomSession.loginWithProfile("Player");

        Intent start = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra("gameInfo", game);
        // Building with the start intent hands the game to MatchActivity as the "gameInfo" extra,
        // the same way the "All games" tap does.
        ActivityController<MatchActivity> screen = Robolectric.buildActivity(MatchActivity.class, start).setup();
        try {
            Intent[] room = new Intent[1];
            idleUntil("the game's room", () -> (room[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                    && room[0].getComponent().getClassName().equals(AVRoomActivity.class.getName()));
            // The room opened is the waiting player's room, not the current user's.
            assertEquals(waiting, room[0].getLongExtra("ROOM_UID", 0));
            // Because the default is -1, this check fails when the extra is missing, so it
            // requires the extra to be present and set to 0.
            assertEquals(0, room[0].getLongExtra("aiUid", -1));
            // The game's URL carries the uid of the user who was matched, not that of the waiting
            // player.
            assertTrue(room[0].getStringExtra("gameUrl").contains("uid=" + me));
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /** A notice that is no match (a friend asks for a rematch) leaves matching open to close. */
    @Test
    public void aNoticeThatIsNoMatchLeavesMatchingClosable() {
        darts();
        GameInfo game = new GameInfo();
        game.setGameId("darts");
        game.setGameName("Darts");
        // The friend exists only as a sender uid; logging out leaves the test user as the only one
        // logged in.
        long friend = RoomSession.loginWithProfile("Friend");
        await(AuthModel.get().logout());
        long me = RoomSession.loginWithProfile("Player");

        Intent start = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra("gameInfo", game);
        ActivityController<MatchActivity> screen = Robolectric.buildActivity(MatchActivity.class, start).setup();
        try {
            CustomNotification rematch = new CustomNotification();
            rematch.setSessionId(String.valueOf(me));
            rematch.setSessionType(SessionTypeEnum.P2P);
            rematch.setFromAccount(String.valueOf(friend));
            rematch.setContent("{\"gameType\":1}");
            // The notice is delivered locally to the test user's P2P session, and the delivery
            // call must report true. The gameType in the content is what makes the notice a
            // rematch rather than a match.
            assertTrue(LocalIM.get().customNotification.notify(String.valueOf(me), rematch));

            View close = screen.get().findViewById(R.id.iv_close);
            assertTrue("the close button", close.isShown());
            close.performClick();
            // isFinishing is true once the close tap has called finish, even before the controller
            // destroys the screen.
            assertTrue("matching left", screen.get().isFinishing());
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /**
     * A user in their open room picks a game of "All games" and accepts that the room closes: they
     * are put out of it, matched in it with the robot, and the game page opens.
     */
    @Test
    public void aUserWhoseRoomClosedForAMatchIsPairedAndTheGamePageOpens() {
        darts();
        AppDriver app = newUserInOwnRoom();
        try {
            app.start(new Intent(app.front(), AllGameActivity.class));
            RecyclerView games = Find.first(app.front().getWindow().getDecorView(), RecyclerView.class);
            idleUntil("the games", () -> games.getAdapter().getItemCount() == 1);
            Find.row(games, 0).performClick();
            // Tapping a game while in one's own room brings up a confirmation. The two-second run
            // lets it appear before "ok" is clicked to accept that the room closes.
            app.run(Duration.ofSeconds(2)).clickText(app.front().getString(R.string.ok));

            // Each poll advances the app by 300 ms and then checks which activity is in front.
            idleUntil("the game page", () -> app.run(Duration.ofMillis(300)).front() instanceof PlayGameActivity);
        } finally {
            // Leaves the room and releases its data before closing the driver, in the same order
            // as the room-settings test's teardown.
            AvRoomModel.get().exitRoom(null);
            AvRoomDataManager.get().release();
            app.close();
        }
    }

    /** The speed user match opens ready to start, with its filter. */
    @Test
    public void userMatchOpensReadyWithItsFilter() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        try {
            app.start(new Intent(app.front(), UserMatchActivity.class));
            assertNotNull(Find.text(app.front().getWindow().getDecorView(), app.front().getString(R.string.good_friend_band_fly)));
            View filter = app.view("tv_filtrate");
            // A width and height above zero show that the filter was laid out, which isShown alone
            // does not prove.
            assertTrue(filter.isShown() && filter.getWidth() > 0 && filter.getHeight() > 0);
        } finally {
            app.close();
        }
    }

    /** A second tap on match counts down anew: the first tap's five seconds do not end it early. */
    @Test
    public void userMatchTappedAgainCountsDownAnew() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        try {
            app.start(new Intent(app.front(), UserMatchActivity.class));
            String matched = app.front().getString(R.string.pls_start_your_show);
            // The user taps match, waits one second, taps again and waits one more second, so the
            // check below comes two seconds after the first tap.
            app.click("tv_match").run(Duration.ofSeconds(1)).click("tv_match").run(Duration.ofSeconds(1));
            assertNull(Find.text(app.front().getWindow().getDecorView(), matched));
            app.run(Duration.ofSeconds(3));
            // After three more seconds the matched text must be on screen, so the restarted
            // countdown still ends.
            assertNotNull(Find.text(app.front().getWindow().getDecorView(), matched));
        } finally {
            app.close();
        }
    }

    /** A user matched from the app plays in the waiting player's room on one page below the players. */
    @Test
    public void matchedGamePlaysOnOnePage() {
        darts();
        GameInfo game = new GameInfo();
        game.setGameId("darts");
        game.setGameName("Darts");
        RoomSession.loginWithProfile("Waiting");
        await(new GameMatchViewModel(game).joinMatch());
        await(AuthModel.get().logout());
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        try {
            app.start(new Intent(app.front(), MatchActivity.class).putExtra("gameInfo", game));
            // Matching with the waiting player leads straight to PlayGameActivity; each poll
            // advances the app by 300 ms.
            idleUntil("the game", () -> app.run(Duration.ofMillis(300)).front() instanceof PlayGameActivity);
            // An extra second lets the game screen finish layout before sizes are read.
            app.run(Duration.ofSeconds(1));

            View page = app.view("web_view");
            // The page's parent is the game screen's layout, whose children give the row above the
            // page.
            ViewGroup screen = (ViewGroup) page.getParent();
            // the game's page is the screen's one page and takes all below the players (the host
            // gives a web page its measure, not its frame)
            assertEquals(Collections.singletonList(page), app.views(WebView.class));
            // the players' pictures and names and the close picture are one row above it
            assertEquals(1, screen.indexOfChild(page));
            // The page's measured height must fill exactly what is left below the row above it.
            // For example, a screen 1920 high whose row ends at 200 needs a page measured at 1720.
            assertEquals(screen.getHeight(), screen.getChildAt(screen.indexOfChild(page) - 1).getBottom() + page.getMeasuredHeight());
        } finally {
            app.close();
        }
    }
}
