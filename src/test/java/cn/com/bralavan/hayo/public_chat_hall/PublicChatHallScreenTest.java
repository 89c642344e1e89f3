package cn.com.bralavan.hayo.public_chat_hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.game.ImGameMode;
import com.dratavan.xchat_android_core.public_chat_hall.attachment.AitMeAttachment;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_core.public_chat_hall.model.PublicChatHallModel;
import com.dratavan.xchat_android_core.praise.PraiseModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.google.gson.JsonObject;
import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.game.PlayGameActivity;
import cn.com.bralavan.hayo.public_chat_hall.activity.PublicChatHallAitFriendsActivity;
import cn.com.bralavan.hayo.public_chat_hall.activity.PublicChatHallHomeActivity;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;

/**
 * The public chat hall: "@" in its input opens the friend picker, a message reaches the friends
 * picked there, Back leaves the hall, a game invitation there is accepted and reads its state,
 * and a message that failed is sent again from its mark.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicChatHallScreenTest extends AppTest {
    private AppDriver app;

    @After
    public void closeApp() {
        // The hall's wait before a next message is held process-wide (PublicChatHallDataManager):
        // it runs out here, or a next test's hall could not send.
        app.run(Duration.ofSeconds(PublicChatHallDataManager.get().millisUntilFinished == -1 ? 0 : 13));
        app.close();
    }

    /** The user logs in from the app's start and opens the public hall. */
    private void openHallAs(String phone) {
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        PublicChatHallHomeActivity.startLetsTalk(app.front());
        app.run(Duration.ofSeconds(2));
    }

    @Test
    public void atOpensTheFriendPickerAndBackLeavesTheHall() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        openHallAs(phone);
        Activity hall = app.front();
        assertEquals(PublicChatHallHomeActivity.class, hall.getClass());

        EditText input = Find.first(hall.getWindow().getDecorView(), EditText.class);
        input.requestFocus();
        input.append("@");
        app.run(Duration.ofSeconds(1));
        assertEquals(PublicChatHallAitFriendsActivity.class, app.front().getClass());
        app.front().finish();
        app.run(Duration.ofSeconds(1));

        hall.onBackPressed();
        app.run(Duration.ofSeconds(1));
        assertTrue(hall.isFinishing());
    }

    /** The picker's tab names, drawn white, lie on a solid colour. */
    @Test
    public void pickerTabNamesLieOnAColour() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        PublicChatHallAitFriendsActivity.start(app.front());
        View tabs = app.run(Duration.ofSeconds(2)).view("stl_public_chat_hall");

        assertEquals(Color.WHITE, Find.text(tabs, app.front().getString(R.string.friends)).getCurrentTextColor());
        assertEquals(app.front().getResources().getColor(R.color.appColor), ((ColorDrawable) tabs.getBackground()).getColor());
    }

    /** A message that "@"s two friends picked after "@" reaches both of them. */
    @Test
    public void messageThatAtsTwoPickedFriendsReachesBoth() {
        String phone = newPhone();
        long me = backend().store().createAccount(phone, "secret123");
        long bob = friend(phone, me, "Bob");
        long carl = friend(phone, me, "Carl");
        await(AuthModel.get().logout());
        openHallAs(phone);
        EditText input = Find.first(app.front().getWindow().getDecorView(), EditText.class);
        input.requestFocus();
        input.append("@");
        RecyclerView friends = (RecyclerView) app.run(Duration.ofSeconds(2)).view("recycler_view");
        Find.rowWith(friends, "Bob").findViewById(R.id.container).performClick();
        Find.rowWith(friends, "Carl").findViewById(R.id.container).performClick();
        app.click("btn_confirm");
        input.append("hi");
        ViewGroup row = (ViewGroup) input.getParent();
        row.getChildAt(row.getChildCount() - 1).performClick();
        app.run(Duration.ofSeconds(2));

        for (long friend : new long[]{bob, carl}) {
            List<IMMessage> got = LocalIM.get().data(String.valueOf(friend)).history(String.valueOf(me), SessionTypeEnum.P2P);
            assertEquals(1, got.stream().filter(m -> m.getAttachment() instanceof AitMeAttachment).count());
        }
    }

    /** A sponsors a game from the hall's game button and B taps A's invitation there: both land in the game. */
    @Test
    public void anotherUserTapsAHallGameInvitationAndBothLandInTheGame() {
        String phone = newPhone();
        RecyclerView hall = bSeesAHallGameOfA(phone);
        Find.rowWith(hall, app.front().getString(R.string.send_a_game_invite)).findViewById(R.id.tv_content).performClick();
        idleUntil("B in the game", () -> app.run(Duration.ofMillis(300)).front() instanceof PlayGameActivity);
        Activity bsGame = app.front();

        // B's answer reaches A's phone in the hall, where the invitation reads accepted.
        await(AuthModel.get().login(phone, null, "secret123"));
        String hallId = String.valueOf(PublicChatHallDataManager.get().getPublicChatHallId());
        List<ChatRoomMessage> said = LocalIM.get().room(hallId, false).history;
        LocalIM.get().roomReceive.notify(String.valueOf(AuthModel.get().getCurrentUid()), Collections.singletonList(LocalIM.get().seenByMe(said.get(said.size() - 1))));
        idleUntil("A in the game", () -> app.run(Duration.ofMillis(300)).front() instanceof PlayGameActivity && app.front() != bsGame);
        assertTrue(app.front().getIntent().getStringExtra("url").endsWith("&uid=" + AuthModel.get().getCurrentUid()));
        assertNotNull(Find.rowWith(hall, bsGame.getString(R.string.send_a_game_invite) + " " + bsGame.getString(R.string.accepted)));
    }

    /** B sees A's hall invitation open, and over once its time is up; a tap on it then says so. */
    @Test
    public void aHallGameInvitationReadsOverWhenItsTimeIsUpAndATapSaysSo() {
        RecyclerView hall = bSeesAHallGameOfA(newPhone());
        String invitation = app.front().getString(R.string.send_a_game_invite) + " ";
        assertNotNull(Find.rowWith(hall, invitation + app.front().getString(R.string.accept)));

        long up = System.currentTimeMillis() + ImGameMode.TIME * 1000L;
        while (System.currentTimeMillis() < up) {
            app.run(Duration.ofSeconds(1));
        }
        String over = invitation + app.front().getString(R.string.disabled);
        idleUntil("the invitation over", () -> Find.rowWith(hall, over) != null);
        Find.rowWith(hall, over).findViewById(R.id.tv_content).performClick();
        assertEquals(app.front().getString(R.string.invite_out_of_date), ShadowToast.getTextOfLatestToast());
    }

    /** A hall message that failed shows a mark a finger can hit; a tap at its middle sends it again. */
    @Test
    public void theMarkOfAFailedHallMessageIsTappedAndResendsIt() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        openHallAs(phone);
        // The hall's room is left (its connection lost): the message fails.
        long hallId = PublicChatHallDataManager.get().getPublicChatHallId();
        NIMClient.getService(ChatRoomService.class).exitChatRoom(String.valueOf(hallId));
        EditText input = Find.first(app.front().getWindow().getDecorView(), EditText.class);
        input.append("hi");
        ViewGroup row = (ViewGroup) input.getParent();
        row.getChildAt(row.getChildCount() - 1).performClick();
        View mark = app.run(Duration.ofSeconds(1)).views(TextView.class).stream()
                .filter(v -> v.getId() == R.id.tv_msg_failed).findFirst().get();
        assertTrue(mark.getWidth() + "x" + mark.getHeight(), mark.getWidth() >= 40 && mark.getHeight() >= 40);

        await(PublicChatHallModel.get().enterRoom(hallId, 3).firstOrError());
        int[] at = new int[2];
        mark.getLocationInWindow(at);
        float x = at[0] + mark.getWidth() / 2f;
        float y = at[1] + mark.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        app.front().getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        app.front().getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.run(Duration.ofSeconds(1));
        assertEquals(View.GONE, mark.getVisibility());
        assertTrue(LocalIM.get().room(String.valueOf(hallId), false).history.stream().anyMatch(m -> m.getContent().endsWith("hi")));
    }

    /**
     * A (whose phone is phone) sponsors a game from the hall's game button, in a picker whose names
     * and dots (the unselected one grey) read on its panel at the bottom; then B, on their phone in
     * the hall, sees A's invitation; the hall's list.
     */
    private RecyclerView bSeesAHallGameOfA(String phone) {
        JsonObject darts = new JsonObject();
        darts.addProperty("gameId", "darts");
        darts.addProperty("gameName", "Darts");
        darts.addProperty("gameUrl", "http://games.test/darts");
        backend().store().put("game", darts);
        for (int i = 1; i < 9; i++) { // the picker's second page
            backend().store().put("game", darts.deepCopy());
        }
        JsonObject games = new JsonObject();
        games.addProperty("name", "gameSwitch");
        games.addProperty("on", true);
        backend().store().put("switch", games);
        long b = loginNewAccount();
        UserInfo bea = new UserInfo();
        bea.setUid(b);
        bea.setNick("Bea");
        await(UserModel.get().requestUpdateUserInfo(bea));
        await(AuthModel.get().logout());
        backend().store().createAccount(phone, "secret123");
        openHallAs(phone);
        app.click("iv_game").run(Duration.ofSeconds(1));
        View panel = Find.dialog().findViewById(R.id.root);
        TextView name = Find.text(Find.row(Find.first(panel, RecyclerView.class), 0), "Darts");
        ViewGroup dots = Find.dialog().findViewById(R.id.indicator);
        int behind = Find.colourBehind(name), grey = ((GradientDrawable) dots.getChildAt(1).getBackground()).getColor().getDefaultColor();
        assertEquals(255, Color.alpha(behind));
        assertEquals(behind, Find.colourBehind(dots));
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        for (int colour : new int[]{name.getCurrentTextColor(), grey, ((GradientDrawable) dots.getChildAt(0).getBackground()).getColor().getDefaultColor()}) {
            assertTrue(ColorUtils.calculateContrast(colour, behind) >= 3);
        }
        int[] at = new int[2];
        panel.getLocationInWindow(at);
        assertTrue(at[1] > 0 && at[1] + panel.getHeight() == panel.getRootView().getHeight());
        Find.row(Find.first(Find.dialog().getWindow().getDecorView(), RecyclerView.class), 0).performClick();
        app.run(Duration.ofSeconds(2));

        relogin(b);
        String hallId = String.valueOf(PublicChatHallDataManager.get().getPublicChatHallId());
        idleUntil("B in the hall", () -> LocalIM.get().room(hallId, false).onlineAccounts().contains(String.valueOf(b)));
        return (RecyclerView) app.run(Duration.ofSeconds(1)).view("messageListView");
    }

    /** A new account named nick that follows me (whose phone is phone) and is followed back; its uid. */
    private static long friend(String phone, long me, String nick) {
        long friend = loginNewAccount();
        UserInfo info = new UserInfo();
        info.setUid(friend);
        info.setNick(nick);
        await(UserModel.get().requestUpdateUserInfo(info));
        await(PraiseModel.get().praise(me, true));
        await(AuthModel.get().login(phone, null, "secret123"));
        await(PraiseModel.get().praise(friend, true));
        return friend;
    }
}
