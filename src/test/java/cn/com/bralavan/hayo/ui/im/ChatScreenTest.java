/*
 * Tests the chat screens with two fresh accounts per test: the app's user ("me") and a friend,
 * with the app launched and logged in as the user before each test and closed after it.
 * friendSends switches the IM client's login to the friend, sends, and switches back, so the app
 * receives the message as incoming. Most tests send or seed messages, open NimP2PMessageActivity
 * or NimTeamMessageActivity, and poll with idleUntil until the first list's row count is as
 * expected. They then read the rows through rows(), rowTexts() and textsUnder(). Card tests build
 * custom attachments from JSON strings and check the marks left on a message's local extension,
 * text contrast, or the intents and notifications that result.
 */
package cn.com.bralavan.hayo.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachParser;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.ImGameAttachment;
import com.dratavan.xchat_android_core.im.game.ImGameInfo;
import com.dratavan.xchat_android_core.im.game.ImGameMode;
import com.dratavan.xchat_android_core.im.custom.bean.LuckyMoneyTipsAttachment;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyInfo;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.share.bean.SessionType;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.com.bralavan.hayo.NimMiddleActivity;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.game.PlayGameActivity;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;
import cn.com.bralavan.hayo.team.view.NimTeamMessageActivity;
import cn.com.bralavan.hayo.ui.im.avtivity.NimP2PMessageActivity;

/**
 * A person-to-person chat between the app's user and a friend on another phone (the friend's
 * messages go through the IM as that phone would send them): a message that arrives while the app
 * is in the background, the rows of a chat, a message's menu, which forwards it to a friend, and a game
 * invitation accepted on its card; and the red-packet rows of a group chat of the two.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest extends AppTest {

    /**
     * Driver of the app under test, created in logIn and closed in closeApp.
     */
    private AppDriver app;
    /**
     * The uids of the logged-in user and of the friend, as createAccount returns them; messages
     * are addressed to them as strings.
     */
    private long me;
    private long friend;

    @Before
    public void logIn() {
        // A fresh phone per test keeps the user's and the friend's accounts apart.
        String phone = newPhone();
        me = backend().store().createAccount(phone, "secret123");
        // The friend only has an account in the store; the app never logs in as the friend.
        friend = backend().store().createAccount(newPhone(), "secret123");
        // Each test starts with the app already past login, run for three seconds before and two
        // seconds after logging in.
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(2));
    }

    @After
    public void closeApp() {
        // Closed after every test, since each @Before launches a new driver.
        app.close();
    }

    /** The friend's phone sends a message to the app's user. */
    private void friendSends(IMMessage message) {
        // The IM client is logged in as the friend so the send below goes out as the friend's
        // message.
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(friend), "friend's token"));
        // The sender is also set on the message itself, so it carries the friend's account
        // whatever the builder filled in.
        message.setFromAccount(String.valueOf(friend));
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        // Switching back to the user's login means the app's own sends later in the test go out as
        // the user's.
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(me), "my token"));
    }

    @Test
    public void messageInTheBackgroundNotifiesAndItsNotificationOpensTheChat() throws Exception {
        // The app goes to the background first, so the friend's message arrives while it is not in
        // front.
        app.home();
        friendSends(MessageBuilder.createTextMessage(String.valueOf(me), SessionTypeEnum.P2P, "are you there?"));

        NotificationManager notifications = (NotificationManager) app.front().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // Exactly one notification is expected for the single message.
        assertEquals(1, shown.size());
        PendingIntent tap = shown.get(0).contentIntent;
        // The notification's tap is routed to NimMiddleActivity, which must then open the chat.
        assertEquals(NimMiddleActivity.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());

        // Firing the saved intent stands for the user's tap; three seconds let it reach the chat.
        tap.send();
        app.run(Duration.ofSeconds(3));

        assertEquals(NimP2PMessageActivity.class, app.front().getClass());
        assertTrue(rowTexts().contains("are you there?"));
    }

    @Test
    public void missionCardVoiceNoteAndPictureShowAndAMessageIsForwardedFromItsMenu() throws IOException {
        // A mentoring mission as the server sends it in the master's name: the apprentice's card.
        String mission = "{\"first\":34,\"second\":349,\"data\":{\"title\":\"Be my apprentice\",\"tips\":\"Mission 4\","
                + "\"content\":[\"Accept to start\"],\"masterUid\":" + friend + ",\"apprenticeUid\":" + me + "}}";
        // The attachment is a lambda that returns the mission JSON whatever flag it is given, so
        // the message carries that exact text.
        MsgAttachment card = send -> mission;
        friendSends(MessageBuilder.createCustomMessage(String.valueOf(me), SessionTypeEnum.P2P, card));
        // Carl gets a message from the user so he shows up among the chats to pick when
        // forwarding.
        long carl = backend().store().createAccount(newPhone(), "secret123");
        // This send goes out as the user, since friendSends has already switched the login back.
        await(IMNetEaseManager.get().sendMessage(MessageBuilder.createTextMessage(String.valueOf(carl), SessionTypeEnum.P2P, "hi Carl")));
        NimP2PMessageActivity.start(app.front(), String.valueOf(friend));
        // The chat opened is the friend's, holding the mission card sent above.
        app.run(Duration.ofSeconds(2));
        assertTrue(rowTexts().contains("Be my apprentice"));

        // A voice note: the record button held for three seconds.
        Button record = withText(Button.class, app.front().getString(R.string.voice_press_to_record));
        // The same down time is used for both events, and the up event's time is read after three
        // seconds of app time, so the hold lasts three seconds.
        long down = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        app.run(Duration.ofSeconds(3));
        record.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        app.run(Duration.ofSeconds(1));
        // The voice row shows its length as 3".
        assertTrue(rowTexts().contains("3\""));

        // A picture from the album, through the input's first action.
        File picture = new File(app.front().getCacheDir(), "album.jpg");
        // A 64×48 bitmap is written as a JPEG (quality 90) into the cache directory to serve as
        // the album's picture.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The first ImageButton under the message container is taken as the input's album action.
        Find.first(app.view("message_fragment_container"), ImageButton.class).performClick();
        // The picture's file uri is handed back as a successful result of the ACTION_GET_CONTENT
        // request the action made.
        app.reply(Intent.ACTION_GET_CONTENT, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The newest row is the last one; the check expects an ImageView as the first child of its
        // first child, with an image set.
        View pictureRow = rows().get(rows().size() - 1);
        assertNotNull(((ImageView) ((ViewGroup) ((ViewGroup) pictureRow).getChildAt(0)).getChildAt(0)).getDrawable());

        // A long press on a text opens its menu.
        app.views(EditText.class).get(0).setText("hello");
        // The send button is found by the platform's "OK" text.
        withText(Button.class, app.front().getString(android.R.string.ok)).performClick();
        app.run(Duration.ofSeconds(1));
        // The last row is now the text "hello" just sent; its first child is long-pressed.
        View textRow = rows().get(rows().size() - 1);
        ((ViewGroup) textRow).getChildAt(0).performLongClick();
        app.run(Duration.ofSeconds(1));
        // The menu is taken as the most recently created dialog.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        // The menu's texts are joined with newlines so a failing assertion prints every item.
        String items = "";
        for (TextView item : textsUnder(menu.getWindow().getDecorView())) {
            items += item.getText() + "\n";
        }
        assertTrue(items, items.contains(app.front().getString(R.string.select_person_to_forward)));

        // Forwarded to a friend picked among the chats, the message reaches that friend.
        pick(((AlertDialog) menu).getListView(), app.front().getString(R.string.select_person_to_forward));
        // Carl is picked by the title name the UI kit gives his account, in the first ListView of
        // the screen.
        pick(app.views(ListView.class).get(0), UserInfoHelper.getUserTitleName(String.valueOf(carl), SessionTypeEnum.P2P));
        // The forward is checked in Carl's own local IM history with the user: its last message
        // must read "hello".
        List<IMMessage> carls = LocalIM.get().data(String.valueOf(carl)).history(String.valueOf(me), SessionTypeEnum.P2P);
        assertEquals("hello", carls.get(carls.size() - 1).getContent());
    }

    /** The master taps invite on a mission card whose row is shown again for the next card before the answer comes. */
    @Test
    public void invitationTappedBeforeTheRowIsReusedMarksTheTappedCard() {
        // Two invitation cards, with the user as master and the friend as apprentice, titled
        // "Invite 0" and "Invite 1".
        IMMessage[] cards = new IMMessage[2];
        for (int i = 0; i < 2; i++) {
            String mission = "{\"first\":34,\"second\":348,\"data\":{\"title\":\"Invite " + i + "\",\"tips\":\"Mission 4\","
                    + "\"masterUid\":" + me + ",\"apprenticeUid\":" + friend + "}}";
            MsgAttachment card = send -> mission;
            cards[i] = MessageBuilder.createCustomMessage(String.valueOf(me), SessionTypeEnum.P2P, card);
            friendSends(cards[i]);
        }
        NimP2PMessageActivity.start(app.front(), String.valueOf(friend));
        // Rows are read only once a RecyclerView exists, because rows() takes the first one by
        // index.
        idleUntil("the two cards", () -> !app.run(Duration.ofMillis(300)).views(RecyclerView.class).isEmpty() && rows().size() == 2);
        RecyclerView list = app.views(RecyclerView.class).get(0);
        // The first row is the view that will be rebound below.
        View first = rows().get(0);
        assertTrue(rowTexts().startsWith("Invite 0"));

        String invite = app.front().getString(R.string.confirm_invitation);
        for (TextView text : textsUnder(first)) {
            // Only texts equal to the invite label are clicked; contentEquals compares the
            // characters whatever CharSequence the view holds.
            if (invite.contentEquals(text.getText())) {
                text.performClick();
            }
        }
        // Rebinding the first row's holder to position 1 makes the tapped view show the second
        // card before the app runs, so the answer arrives after the row was reused.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(first), 1);
        app.run(Duration.ofSeconds(2));

        // The mark must land on card 0, the tapped one, not on card 1 that now fills its row.
        java.util.Map<String, Object> mark = IMNetEaseManager.get().queryMessageByUuid(cards[0].getUuid()).getLocalExtension();
        assertTrue("the tapped card is marked invited", mark != null && Boolean.TRUE.equals(mark.get("key_has_invited")));
    }

    /**
     * The apprentice taps the button of each mission card (the two gift missions and the master's invitation) whose row is
     * shown again for the next card of its kind before the answer comes.
     */
    @Test
    public void apprenticeMissionTappedBeforeTheRowIsReusedMarksTheTappedCard() {
        // The gift the cards name (id 11, "Rose") is put in the store, and the user is given 100
        // gold for sending it.
        putGift("gift", 11, "Rose", 10);
        backend().store().addGold(me, 100);
        // Card i uses seconds[i / 2]: cards 0 and 1 use 345, cards 2 and 3 use 347, cards 4 and 5
        // use 349, so each kind has a pair.
        int[] seconds = {345, 347, 349};
        IMMessage[] cards = new IMMessage[6];
        for (int i = 0; i < 6; i++) {
            String mission = "{\"first\":34,\"second\":" + seconds[i / 2] + ",\"data\":{\"title\":\"Mission " + i + "\",\"tips\":\"Tips\","
                    + "\"masterUid\":" + friend + ",\"apprenticeUid\":" + me + ",\"message\":\"For you\",\"data\":{\"giftId\":11,\"giftName\":\"Rose\"}}}";
            MsgAttachment card = send -> mission;
            cards[i] = MessageBuilder.createCustomMessage(String.valueOf(me), SessionTypeEnum.P2P, card);
            friendSends(cards[i]);
        }
        NimP2PMessageActivity.start(app.front(), String.valueOf(friend));
        idleUntil("the six cards", () -> !app.run(Duration.ofMillis(300)).views(RecyclerView.class).isEmpty() && rows().size() == 6);
        RecyclerView list = app.views(RecyclerView.class).get(0);
        // The six rows are kept as they are now, before any rebind changes what they show.
        List<View> rows = rows();

        List<String> buttons = Arrays.asList(app.front().getString(R.string.text_go_to_send_gift_to_master), app.front().getString(R.string.accept));
        // The even card of each pair is tapped, then its row is rebound to the odd card of the
        // same kind, e.g. row 2 to position 3.
        for (int i = 0; i < 6; i += 2) {
            for (TextView text : textsUnder(rows.get(i))) {
                if (buttons.contains(text.getText().toString())) {
                    text.performClick();
                }
            }
            list.getAdapter().bindViewHolder(list.getChildViewHolder(rows.get(i)), i + 1);
        }
        // One run after all three taps lets the answers arrive once every row has been reused.
        app.run(Duration.ofSeconds(2));

        // Marks are matched on the entry set's text, e.g. card 4 (marks[2]) must show
        // "key_has_approve=1".
        String[] marks = {"key_has_send_gift=true", "key_has_send_gift=true", "key_has_approve=1"};
        for (int i = 0; i < 6; i += 2) {
            java.util.Map<String, Object> mark = IMNetEaseManager.get().queryMessageByUuid(cards[i].getUuid()).getLocalExtension();
            assertTrue("card " + i + " is marked: " + mark, mark != null && mark.entrySet().toString().contains(marks[i / 2]));
        }
    }

    @Test
    public void sentGiftAndTextReadOnTheirBubbles() {
        // A gift message of one "Rose" and a text follow it, both sent by the user to the friend.
        GiftInfo rose = new GiftInfo();
        rose.setGiftName("Rose");
        GiftReceiveInfo sent = new GiftReceiveInfo();
        sent.setGift(rose);
        sent.setGiftNum(1);
        GiftAttachment gift = new GiftAttachment(3, 31);
        gift.setGiftReceiveInfo(sent);
        await(IMNetEaseManager.get().sendMessage(MessageBuilder.createCustomMessage(String.valueOf(friend), SessionTypeEnum.P2P, gift)));
        await(IMNetEaseManager.get().sendMessage(MessageBuilder.createTextMessage(String.valueOf(friend), SessionTypeEnum.P2P, "a rose for you")));
        NimP2PMessageActivity.start(app.front(), String.valueOf(friend));
        // Both rows must be in the list before the bubbles are checked.
        idleUntil("the two rows", () -> !app.run(Duration.ofMillis(300)).views(RecyclerView.class).isEmpty() && rows().size() == 2);

        for (View row : rows()) {
            // The bubble is each row's first child; it must have a plain colour background so its
            // colour can be compared.
            View content = ((ViewGroup) row).getChildAt(0);
            assertTrue(content.getBackground() instanceof ColorDrawable);
            for (TextView text : textsUnder(content)) {
                // calculateContrast rejects a background that is not fully opaque, so a
                // translucent bubble fails here rather than passing.
                double contrast = ColorUtils.calculateContrast(text.getCurrentTextColor(), ((ColorDrawable) content.getBackground()).getColor());
                // Empty texts are skipped; every other text needs a contrast of at least 4.5
                // against its bubble.
                assertTrue(text.getText() + " on its bubble", text.length() == 0 || contrast >= 4.5);
            }
        }
    }

    @Test
    public void voiceBottleSayHiAndShakenHeartsShowTheirWords() {
        // Three voice-bottle notices, all first 45, with seconds 451, 454 and 455 and different
        // words.
        friendSends(voiceBottle(451, "Hi from the bottle"));
        friendSends(voiceBottle(454, "You shook my heart"));
        friendSends(voiceBottle(455, "Our hearts match"));
        NimP2PMessageActivity.start(app.front(), String.valueOf(friend));
        idleUntil("the three rows", () -> !app.run(Duration.ofMillis(300)).views(RecyclerView.class).isEmpty() && rows().size() == 3);

        String texts = rowTexts();
        assertTrue(texts, texts.contains("Hi from the bottle") && texts.contains("You shook my heart") && texts.contains("Our hearts match"));
    }

    /**
     * The friend invites the user to a game in their chat and the user accepts on the card: the user plays the
     * invitation's session, and the page the answer hands the friend carries the same session as the friend's.
     */
    @Test
    public void acceptedGameInvitationHandsTheSponsorTheGamesSession() {
        // The game the invitation names is stored under "game" with the URL the session is
        // appended to.
        JsonObject darts = new JsonObject();
        darts.addProperty("gameId", "darts");
        darts.addProperty("gameName", "Darts");
        darts.addProperty("gameUrl", "http://games.test/darts");
        backend().store().put("game", darts);
        // Custom notifications are observed while logged in as the friend, so those addressed to
        // the friend land in toFriend.
        List<CustomNotification> toFriend = new java.util.ArrayList<>();
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(friend), "friend's token"));
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(toFriend::add, true);
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(me), "my token"));
        GameInfo game = new GameInfo();
        game.setGameId("darts");
        game.setGameName("Darts");
        // The invitation is started by the friend, with status 1 and the start time taken now.
        ImGameInfo info = new ImGameInfo().setStartTime(System.currentTimeMillis()).setGameInfo(game)
                .setTime(ImGameMode.TIME).setStatus(1).setStartUid(friend).setNick("Friend");
        ImGameAttachment invitation = new ImGameAttachment(35, 351);
        invitation.setImGameInfo(info);
        IMMessage message = MessageBuilder.createCustomMessage(String.valueOf(me), SessionTypeEnum.P2P, invitation);
        // The message's uuid goes into the game info before sending; both expected URLs below are
        // built from it.
        info.setUuId(message.getUuid());
        friendSends(message);
        NimP2PMessageActivity.start(app.front(), String.valueOf(friend));
        idleUntil("the invitation", () -> !app.run(Duration.ofMillis(300)).views(RecyclerView.class).isEmpty() && rows().size() == 1);

        // The status text on the card is the accept button.
        rows().get(0).findViewById(R.id.tv_status).performClick();
        idleUntil("the game", () -> app.run(Duration.ofMillis(300)).front() instanceof PlayGameActivity);

        // The session part is the message's uuid followed by each side's uid, e.g. the user's URL
        // ends "&uid=" plus the user's uid.
        String session = "?uuid=" + message.getUuid() + "&uid=";
        assertEquals("http://games.test/darts" + session + me, app.front().getIntent().getStringExtra("url"));
        // The first notification to the friend carries the friend's own game URL in its "gameUrl"
        // field.
        assertEquals("http://games.test/darts" + session + friend, JSONObject.parseObject(toFriend.get(0).getContent()).getString("gameUrl"));
    }

    /** A voice-bottle notice (first 45) from the friend with its words, as the server sends it. */
    private IMMessage voiceBottle(int second, String words) {
        // The notice's data holds the friend's uid and the words, packed with first 45 and the
        // given second.
        JSONObject data = new JSONObject();
        data.put("uid", friend);
        data.put("msg", words);
        String text = CustomAttachParser.packData(45, second, data);
        // The lambda returns the packed text as the attachment's content.
        return MessageBuilder.createCustomMessage(String.valueOf(me), SessionTypeEnum.P2P, send -> text);
    }

    @Test
    public void redPacketAndItsClaimNoticesReadInTheGroupChat() {
        // The group's id is the user's uid plus 500000, as a string.
        String group = String.valueOf(me + 500000);
        // The group is registered in the local IM with both accounts as members before its chat
        // opens.
        LocalIM.get().putTeam(group, "Cubs", Arrays.asList(String.valueOf(me), String.valueOf(friend)));
        NimTeamMessageActivity.start(app.front(), group);
        // The user's red packet, which the friend opens; then the user opens the friend's (the dialog's notice).
        IMNetEaseManager.get().sendLuckyMoneyMessage(SessionType.TEAM, group, String.valueOf(me), packet(me, friend));
        // The friend's notice that they opened the user's packet, sent into the group as the
        // friend.
        LuckyMoneyTipsAttachment friendOpened = new LuckyMoneyTipsAttachment();
        friendOpened.setLuckyMoneyInfo(packet(me, friend));
        friendSends(MessageBuilder.createCustomMessage(group, SessionTypeEnum.Team, friendOpened));
        // The user opening the friend's packet, which shows as the dialog's notice.
        IMNetEaseManager.get().receiveLuckyMoneyMessage(SessionType.TEAM, group, String.valueOf(me), packet(friend, me));
        // Expected rows: the packet and the two notices.
        idleUntil("the packet and two notices", () -> !app.run(Duration.ofMillis(300)).views(RecyclerView.class).isEmpty() && rows().size() == 3);

        for (View row : rows()) {
            for (TextView text : textsUnder(row)) {
                // Each text is measured against the first solid colour found on it or a parent; a
                // fully transparent result fails the contrast call.
                double contrast = ColorUtils.calculateContrast(text.getCurrentTextColor(), Find.colourBehind(text));
                assertTrue(text.getText() + " reads", contrast >= 4.5);
            }
        }
    }

    /** A red packet of sender's that receiver opened. */
    private static LuckyMoneyInfo packet(long sender, long receiver) {
        // Sender and receiver are both kept as strings, with nicknames "User " followed by the
        // uid.
        LuckyMoneyInfo info = new LuckyMoneyInfo();
        info.setSenderUid(String.valueOf(sender));
        info.setNick("User " + sender);
        info.setReceiveUid(String.valueOf(receiver));
        info.setReceiveNick("User " + receiver);
        return info;
    }

    /** Picks the item of list that reads text, as a tap on its row does. */
    private void pick(ListView list, String text) {
        // An item matches when its string form equals text exactly.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // The click passes a freshly built row view and uses the position as the id, then
                // gives the app two seconds.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                app.run(Duration.ofSeconds(2));
                return;
            }
        }
        // Thrown when no item reads the text, so the test names what it failed to find.
        throw new AssertionError("no item " + text);
    }

    private List<View> rows() {
        // The chat's rows, from the first RecyclerView on screen; the list must already exist.
        return app.rows(app.views(RecyclerView.class).get(0));
    }

    /** Every text the chat's rows show. */
    private String rowTexts() {
        // Texts are joined with newlines so a contains check can match a whole text or part of
        // one.
        StringBuilder texts = new StringBuilder();
        for (View row : rows()) {
            for (TextView text : textsUnder(row)) {
                texts.append(text.getText()).append('\n');
            }
        }
        return texts.toString();
    }

    /**
     * Collects text views depth-first; a TextView is taken as it is and its subclasses such as
     * Button count too.
     */
    private static List<TextView> textsUnder(View view) {
        List<TextView> found = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(textsUnder(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * Returns the first view of the type on screen whose text equals text exactly, or fails naming
     * the type and text.
     */
    private <T extends TextView> T withText(Class<T> type, String text) {
        for (T view : app.views(type)) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " \"" + text + "\"");
    }
}
