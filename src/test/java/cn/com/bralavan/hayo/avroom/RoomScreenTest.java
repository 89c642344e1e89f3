package cn.com.bralavan.hayo.avroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.im.custom.bean.GameRespondAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.ImGameAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MonsterStatusAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NumberGameAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterProtocol;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.room.RoomSession;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.game.ChangeGameEvent;
import com.dratavan.xchat_android_core.room.member.MemberModel;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.room.model.HomePartyModel;
import com.dratavan.xchat_android_core.room.model.ManagerModel;
import com.dratavan.xchat_android_core.room.model.MicQueueModel;
import com.dratavan.xchat_android_core.room.model.RoomSettingModel;
import com.dratavan.xchat_android_core.room.pk.model.PkModel;
import com.dratavan.xchat_android_core.praise.PraiseModel;
import com.dratavan.xchat_android_core.room.dragonball.DragonBallModel;
import com.dratavan.xchat_android_core.room.face.DynamicFaceModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.digest.DigestUtil;
import com.google.gson.JsonObject;
import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.opensource.svgaplayer.SVGADrawable;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import cn.com.bralavan.hayo.MainActivity;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.avroom.activity.PhotoViewActivity;
import cn.com.bralavan.hayo.avroom.activity.RoomBlackListActivity;
import cn.com.bralavan.hayo.avroom.activity.RoomInviteActivity;
import cn.com.bralavan.hayo.avroom.activity.RoomOnlineUserActivity;
import cn.com.bralavan.hayo.avroom.activity.RoomSettingActivity;
import cn.com.bralavan.hayo.avroom.adapter.RemovableMemberAdapter;
import cn.com.bralavan.hayo.avroom.dialog.RoomOperationDialog;
import cn.com.bralavan.hayo.avroom.fragment.ChatRoomGameFragment;
import cn.com.bralavan.hayo.avroom.game.GameSelectDialog;
import cn.com.bralavan.hayo.avroom.game.PlayGameActivity;
import cn.com.bralavan.hayo.home.activity.HomeRelateRoomListActivity;
import cn.com.bralavan.hayo.common.widget.DrawableClickListener;
import cn.com.bralavan.hayo.monsterhunting.MonsterHuntingActivity;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;
import cn.com.bralavan.hayo.ui.widget.GiftDialog;
import cn.com.bralavan.hayo.ui.widget.ShareDialog;
import cn.com.bralavan.hayo.ui.widget.UserInfoCardDialog;
import cn.com.bralavan.hayo.ui.widget.dialog.MonsterDialog;
import cn.com.bralavan.hayo.ui.widget.magicindicator.GiftIndicator;
import com.dratavan.tutu.room_chat.fragment.FriendListFragment;
import photoview.PhotoView;

/**
 * The room screen: a user enters their room from the home's open-room button, takes a seat by
 * tapping it, chats from the room's input, uses the room's controls, and finds the room among
 * the home's recently visited; the owner accepts an applicant, a manager finds the room under
 * Related, a user joins the mic queue and the owner puts a queued guest up; a lucky number drawn from the games menu shows in the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomScreenTest extends AppTest {

    private AppDriver app;

    /** The user leaves the room and the app's screens close, so nothing of them outlives the test. */
    @After
    public void leaveRoom() {
        AvRoomModel.get().exitRoom(null);
        AvRoomDataManager.get().release();
        MarketVerifyModel.get().setMarketChecking(false);
        app.close();
    }

    /**
     * A guest scrolls the member list of a room with 20 members past its first page: a next page that
     * fails offers a retry, and the retried page, empty, ends the list; neither leaves the footer loading.
     */
    @Test
    public void memberListsFailedOrEmptyNextPageStopsLoading() throws IOException {
        RoomInfo room = RoomSession.openRoom();
        long[] guests = new long[20];
        for (int i = 0; i < guests.length; i++) {
            guests[i] = loginNewAccount();
            await(MemberModel.get().willJoinTheRoom(room.getUid()));
        }
        relogin(room.getUid());
        for (long guest : guests) {
            await(MemberModel.get().allowSomeoneJoinTheRoom(guest));
        }
        enterAsNewGuest(room);

        app.run(Duration.ofSeconds(2)).click("member_list").run(Duration.ofSeconds(1));
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> members = (BaseQuickAdapter<?, ?>) list.getAdapter();
        idleUntil("the first page", () -> app.run(Duration.ofMillis(300)) != null && members.getData().size() == 20);
        int port = backend().getPort();
        backend().stop();
        try {
            Find.row(list, members.getItemCount() - 1);
            app.run(Duration.ofSeconds(2));
        } finally {
            backend().start(port);
        }
        assertFalse("loading after the failed page", members.isLoading());

        Find.row(list, members.getItemCount() - 1).performClick();
        app.run(Duration.ofSeconds(2));
        assertFalse("loading after the empty page", members.isLoading());
    }

    @Test
    public void ownerEntersRoomTakesSeatAndChats() {
        long uid = enterOwnRoom();

        assertEquals(AVRoomActivity.class, app.front().getClass());
        Fragment room = ((FragmentActivity) app.front()).getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(room instanceof ChatRoomGameFragment && room.isVisible());
        assertEquals("Den", ((TextView) app.view("room_title")).getText().toString());

        takeMic1(uid);
        assertTrue(AvRoomDataManager.get().isOnMic(uid));

        app.view("tv_room_send_msg_input").performClick();
        app.type("input_edit", "Hello, room").click("input_send");

        RecyclerView messages = (RecyclerView) ((ViewGroup) app.view("message_view")).getChildAt(0);
        idleUntil("the text in the room's messages", () -> rows(messages, "Hello, room") > 0);
        app.run(Duration.ofSeconds(1));
        assertEquals("the sent text shows once", 1, rows(messages, "Hello, room"));
    }

    /**
     * The room's words read on its black: its name, ID, "Room rank", "Say something…" and the
     * labels of the seats below its background; the room chat's tab names read on their strip.
     */
    @Test
    public void roomWordsAndRoomChatTabsRead() {
        enterOwnRoom();
        View screen = app.front().getWindow().getDecorView();
        reads((TextView) app.view("room_title"));
        reads((TextView) app.view("room_id"));
        reads(Find.text(screen, app.front().getString(R.string.word_room_rank)));
        reads((TextView) app.view("tv_room_send_msg_input"));
        for (int position = 5; position <= 8; position++) {
            reads(seat(app, position).findViewById(R.id.nick));
        }

        app.click("iv_room_message").run(Duration.ofSeconds(2));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) app.view("view_indicator")).getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        for (int i = 0; i < tabs.getChildCount(); i++) {
            reads((TextView) tabs.getChildAt(i));
        }
    }

    /** A friend made while the room chat's Friends tab shows its list is added, and nobody shows twice. */
    @Test
    public void friendMadeWhileTheRoomChatsFriendsTabShowsListsEachFriendOnce() {
        String phone = newPhone();
        long me = backend().store().createAccount(phone, "secret123");
        long bea = loginNewAccount();
        await(PraiseModel.get().praise(me, true));
        long carl = loginNewAccount();
        await(PraiseModel.get().praise(me, true));
        await(AuthModel.get().login(phone, null, "secret123"));
        await(PraiseModel.get().praise(bea, true));
        await(AuthModel.get().logout());
        enterOwnRoom(phone);
        app.click("iv_room_message");
        Find.text(app.view("view_indicator"), app.front().getString(R.string.friend)).performClick();
        Fragment tab = ((FragmentActivity) app.front()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FriendListFragment).findFirst().get();
        BaseQuickAdapter<?, ?> friends = (BaseQuickAdapter<?, ?>) Find.first(tab.getView(), RecyclerView.class).getAdapter();
        idleUntil("Bea listed", () -> app.run(Duration.ofMillis(300)) != null && friends.getData().size() == 1);

        await(PraiseModel.get().praise(carl, true));
        idleUntil("Carl listed", () -> app.run(Duration.ofMillis(300)) != null
                && friends.getData().stream().anyMatch(u -> ((UserInfo) u).getUid() == carl));

        assertEquals(2, friends.getData().size());
    }

    /** The text's colour is far enough in lightness from the first solid colour drawn behind it. */
    private static void reads(TextView text) {
        int colour = Find.colourBehind(text);
        int ink = text.getCurrentTextColor();
        assertTrue(text.getText() + " #" + Integer.toHexString(ink) + " on #" + Integer.toHexString(colour),
                Color.alpha(colour) == 255 && Math.abs(Find.luminance(ink) - Find.luminance(colour)) > 55);
    }

    /** The owner takes mic 1 by tapping its seat. */
    private void takeMic1(long uid) {
        // Adapter position 2 is mic 1 (0 is the owner's seat, mic -1); the owner picks "take the mic".
        seat(app, 2).findViewById(R.id.up_image).performClick();
        app.run(Duration.ofSeconds(1));
        Dialog choices = ShadowDialog.getLatestDialog();
        Find.text(choices.getWindow().getDecorView(), app.front().getString(R.string.take_the_mic)).performClick();
        idleUntil("on mic 1", () -> AvRoomDataManager.get().getMicPosition(uid) == 1);
    }

    /** In a room the operator gave the dragon game, a user on a mic draws their dragon balls, then gives up. */
    @Test
    public void userOnAMicPlaysTheDragonGameOfTheRoom() {
        playingTheDragonGame();
        // the give-up X keeps its size at the row's end, however wide the bar's words
        View cancel = app.view("cancel_dragon");
        assertTrue(app.view("dragon_bar").isShown() && cancel.isShown() && cancel.getWidth() > 0
                && cancel.getRight() == app.view("layout_dragon").getWidth());

        app.click("cancel_dragon");
        assertFalse(AvRoomDataManager.get().haveStartDragon || app.view("dragon_bar").isShown());
    }

    /** A guest's text delivered after a message of a kind this app does not know still shows. */
    @Test
    public void guestsTextAfterAMessageOfAnUnknownKindShows() {
        long uid = enterOwnRoom();
        String guest = String.valueOf(backend().store().createAccount(newPhone(), "secret123"));
        String roomId = String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId());
        ChatRoomMessage unknown = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId,
                LocalIM.get().attachmentParser.parse("{\"first\":9999,\"second\":99991,\"data\":{}}"));
        ChatRoomMessage text = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, "Hi after the new kind");
        for (ChatRoomMessage message : Arrays.asList(unknown, text)) {
            message.setFromAccount(guest);
            message.setFromNick("Guest");
            message.setDirect(MsgDirectionEnum.In);
            message.setChatRoomMessageExtension(new ChatRoomMessageExtension("Guest", null, null));
        }
        LocalIM.get().roomReceive.notify(String.valueOf(uid), Arrays.asList(unknown, text));

        RecyclerView messages = (RecyclerView) ((ViewGroup) app.view("message_view")).getChildAt(0);
        idleUntil("the guest's text", () -> rows(messages, "Hi after the new kind") > 0);
    }

    /** A guest's gift that the app's gift list does not hold yet shows in the room's chat. */
    @Test
    public void guestsGiftMissingFromTheGiftListShows() {
        long uid = enterOwnRoom();
        long guest = backend().store().createAccount(newPhone(), "secret123");
        GiftReceiveInfo sent = new GiftReceiveInfo();
        sent.setUid(guest);
        sent.setNick("Gina");
        sent.setTargetUid(uid);
        sent.setTargetNick("Owen");
        sent.setGiftId(987654);
        sent.setGiftNum(2);
        GiftAttachment gift = new GiftAttachment(3, 31);
        gift.setGiftReceiveInfo(sent);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()), gift);
        message.setFromAccount(String.valueOf(guest));
        message.setFromNick("Gina");
        message.setDirect(MsgDirectionEnum.In);
        message.setChatRoomMessageExtension(new ChatRoomMessageExtension("Gina", null, null));
        LocalIM.get().roomReceive.notify(String.valueOf(uid), Collections.singletonList(message));

        RecyclerView messages = (RecyclerView) ((ViewGroup) app.view("message_view")).getChildAt(0);
        idleUntil("the guest's gift", () -> contentWith(messages, "Owen") != null);
        assertTrue(contentWith(messages, "Owen").getText().toString().contains("Gina"));
    }

    /** A guess game another user promoted, told to the room, opens from its message with start off until a slot is picked. */
    @Test
    public void guessGameOpensFromItsMessageWithStartOff() {
        enterOwnRoom();
        long promoter = backend().store().createAccount(newPhone(), "secret123");
        // the server's notice of the game to the room (98/981)
        LocalIM.get().sendRoomCustom(String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()),
                "{\"first\":98,\"second\":981,\"data\":{\"fgpkId\":1,\"pkUid\":" + promoter + ",\"prizeNum\":1}}");
        RecyclerView messages = (RecyclerView) ((ViewGroup) app.view("message_view")).getChildAt(0);
        String start = app.front().getString(R.string.start_new_game);
        idleUntil("the game's message", () -> contentWith(messages, start) != null);
        TextView content = contentWith(messages, start);
        // the message's last image is its start button
        DrawableClickListener[] images = ((Spanned) content.getText()).getSpans(0, content.length(), DrawableClickListener.class);
        images[images.length - 1].onClick(content);
        app.run(Duration.ofSeconds(2));

        assertFalse(Find.dialog().findViewById(R.id.tv_start_guess_game).isEnabled());
    }

    /** The room's monster hunted down from the hunting screen: the reward's title reads with its count of awards. */
    @Test
    public void huntedMonstersRewardTitleReadsWithItsCount() {
        JsonObject fireball = new JsonObject();
        fireball.addProperty("giftMagicId", 8);
        fireball.addProperty("name", "Fireball");
        fireball.addProperty("price", 5);
        fireball.addProperty("impactValue", 2);
        backend().store().put("magic", fireball);
        String phone = newPhone();
        long uid = backend().store().createAccount(phone, "secret123");
        backend().store().addGold(uid, 20);
        JsonObject monster = new JsonObject();
        monster.addProperty("monsterId", 5);
        monster.addProperty("appearRoomUid", uid);
        monster.addProperty("totalBlood", 2);
        monster.addProperty("remainBlood", 2);
        monster.addProperty("monsterStatus", 2);
        monster.addProperty("beforeDisappearSeconds", 60);
        backend().store().put("monster", monster);
        logIn(phone);
        await(AvRoomModel.get().openRoom(uid, 3, "http://img.test/den.png", "Den", null, null, null, null, null, null));
        app.click("main_home_tab").click("iv_open_room");
        idleUntil("the hunt", () -> app.run(Duration.ofMillis(300)).front() instanceof MonsterHuntingActivity);

        // the fireball takes the monster's last blood; the reward follows the hunt's result
        app.click("tv_send");
        idleUntil("the reward's awards", () -> Find.dialog() != null && Find.dialog().findViewById(R.id.rv_reward_things) != null
                && ((RecyclerView) Find.dialog().findViewById(R.id.rv_reward_things)).getAdapter() != null);
        int awards = ((RecyclerView) Find.dialog().findViewById(R.id.rv_reward_things)).getAdapter().getItemCount();
        assertEquals(app.front().getString(R.string.format_monster_hunting_awards, awards),
                ((TextView) Find.dialog().findViewById(R.id.tv_reward_title)).getText().toString());
    }

    /** The notice of a monster due in the room a minute from now counts down the time left. */
    @Test
    public void monsterNoticeCountsDownToItsAppearance() {
        long uid = enterOwnRoom();
        MonsterProtocol.DataBean monster = new MonsterProtocol.DataBean();
        monster.setMonsterId(5);
        monster.setMonsterStatus(1);
        monster.setAppearRoomUid(uid);
        monster.setBeforeAppearSeconds(60);
        MonsterStatusAttachment status = new MonsterStatusAttachment(171);
        status.setDataBean(monster);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()), status);
        message.setDirect(MsgDirectionEnum.In);
        LocalIM.get().roomReceive.notify(String.valueOf(uid), Collections.singletonList(message));

        idleUntil("the monster's notice", () -> ShadowDialog.getLatestDialog() instanceof MonsterDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        idleUntil("the time left", () -> ((TextView) notice.findViewById(R.id.tv4)).getText().length() > 0);
        String left = ((TextView) notice.findViewById(R.id.tv1)).getText() + "" + ((TextView) notice.findViewById(R.id.tv2)).getText()
                + ":" + ((TextView) notice.findViewById(R.id.tv3)).getText() + ((TextView) notice.findViewById(R.id.tv4)).getText();
        assertTrue(left, left.equals("01:00") || left.matches("00:[0-5][0-9]"));
    }

    /** A picture from the album goes to the room from the room's input; tapped, it opens full screen in the viewer. */
    @Test
    public void ownerSendsAPictureToTheRoom() throws IOException {
        enterOwnRoom();
        File picture = new File(app.front().getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        app.view("tv_room_send_msg_input").performClick();
        app.click("iv_send_image").clickText(app.front().getString(R.string.album));
        app.reply(Intent.ACTION_GET_CONTENT, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.clickText("Send");

        RecyclerView messages = (RecyclerView) ((ViewGroup) app.view("message_view")).getChildAt(0);
        View[] shown = new View[1];
        idleUntil("the picture in the room's messages", () -> {
            for (int i = 0; i < messages.getAdapter().getItemCount(); i++) {
                View row = Find.row(messages, i);
                if (row != null && row.findViewById(R.id.rl_image).isShown()) {
                    shown[0] = row.findViewById(R.id.iv_image);
                    return true;
                }
            }
            return false;
        });

        // A tap on it opens the viewer, where the picture fills the screen; a tap there closes it.
        shown[0].performClick();
        idleUntil("the picture in the viewer", () -> app.run(Duration.ofMillis(300)).front() instanceof PhotoViewActivity
                && ((PhotoView) app.view("photoView")).getDrawable() instanceof BitmapDrawable);
        PhotoView photo = (PhotoView) app.view("photoView");
        View content = app.front().findViewById(android.R.id.content);
        RectF drawn = photo.getDisplayRect();
        String seen = "drawn at " + drawn + " in a " + photo.getWidth() + "x" + photo.getHeight() + " view";
        assertTrue(seen, photo.getWidth() == content.getWidth() && photo.getHeight() == content.getHeight()
                && (Math.abs(drawn.width() - photo.getWidth()) <= 2 || Math.abs(drawn.height() - photo.getHeight()) <= 2));
        long now = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        idleUntil("the room again", () -> app.run(Duration.ofMillis(300)).front() instanceof AVRoomActivity);
    }

    /**
     * The room's controls each do their own: the online list, the "more" menu's settings, report,
     * background, share (a share the operator rewards brings its red packet) and public screen, and
     * the magic button, which opens the gift panel on its
     * magic tab.
     */
    @Test
    public void roomControlsEachDoTheirOwn() {
        long uid = enterOwnRoom();

        app.click("ll_room_online_number");
        assertEquals(RoomOnlineUserActivity.class, app.front().getClass());
        // its white title shows over the room's background
        View background = app.view("svga_image_view_bg");
        View title = app.view("title_bar");
        assertTrue(background.isShown() && background.getTop() <= title.getTop() && background.getBottom() >= title.getBottom());
        back();

        moreMenuItem(R.string.room_setting);
        assertEquals(RoomSettingActivity.class, app.front().getClass());
        back();
        moreMenuItem(R.string.report);
        assertEquals(UriProvider.getReporPageUri(uid), app.front().getIntent().getStringExtra("url"));
        back();
        moreMenuItem(R.string.background);
        assertEquals(UriProvider.getRoomBg(), app.front().getIntent().getStringExtra("url"));
        back();
        // A share that the operator rewards brings its red packet's popup.
        shareRewarded();
        Find.dialog().dismiss();
        moreMenuItem(R.string.close_public_screen);
        idleUntil("the public screen closed", () -> AvRoomDataManager.get().mCurrentRoomInfo.isCloseScreen());

        app.click("icon_room_send_magic");
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof GiftDialog && panel.isShowing());
        assertEquals("the magic tab", 1, ((GiftIndicator) panel.findViewById(R.id.gift_indicator)).getCurrrentType());
    }

    /** The packet of a rewarded share pops once: a web page opened after it shows it no more. */
    @Test
    public void sharePacketPopsOnce() {
        enterOwnRoom();
        shareRewarded();
        Dialog packet = Find.dialog();
        packet.dismiss();

        moreMenuItem(R.string.report);
        assertTrue(Find.dialog() == null || Find.dialog() == packet);
    }

    /** The owner shares the room to a platform, with a share the operator rewards; its packet's popup shows. */
    private void shareRewarded() {
        JsonObject reward = new JsonObject();
        reward.addProperty("sharePageId", 1);
        reward.addProperty("packetName", "Share bonus");
        reward.addProperty("packetNum", 2.5);
        backend().store().put("sharereward", reward);
        moreMenuItem(R.string.share);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertEquals(app.front().getString(R.string.share), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        app.clickText(app.front().getString(R.string.twitter));
        idleUntil("the red packet", () -> Find.dialog() != null && Find.text(Find.dialog().getWindow().getDecorView(),
                app.front().getString(R.string.tip_receive_red_packet)) != null);
    }

    /** The room's online list shows the owner and the two guests in the room, on each opening. */
    @Test
    public void onlineListShowsTheOwnerAndItsGuests() {
        String phone = newPhone();
        long uid = backend().store().createAccount(phone, "secret123");
        await(AuthModel.get().login(phone, null, "secret123"));
        RoomInfo room = await(AvRoomModel.get().openRoom(uid, 3, null, "Den", null, null, null, null, null, null)).getData();
        for (String guest : new String[]{"Gus", "Ivy"}) {
            RoomSession.loginWithProfile(guest);
            new RoomSession().enter(room);
            AvRoomDataManager.get().release();
        }
        await(AuthModel.get().logout());
        enterOwnRoom(phone);

        for (int opening = 1; opening <= 3; opening++) {
            app.click("ll_room_online_number");
            RecyclerView online = Find.first(app.view("fragment_container"), RecyclerView.class);
            for (String nick : new String[]{"User" + phone.substring(7), "Gus", "Ivy"}) {
                assertEquals(nick + " on opening " + opening, 1, rows(online, nick));
            }
            back();
        }
    }

    /** In review mode the room's bottom bar hides its game button and its treasure box. */
    @Test
    public void reviewModeHidesTheRoomsGameButtonAndTreasureBox() {
        // The operator puts the app's version under review; the app reads it once a run, at its start.
        JsonObject review = new JsonObject();
        review.addProperty("updateVersion", BasicConfig.getLocalVersionName(RuntimeEnvironment.getApplication()));
        review.addProperty("status", 2);
        backend().store().put("version", review);
        MarketVerifyModel.get().setMarketChecking(true);
        enterOwnRoom();
        assertFalse(app.view("icon_room_game").isShown());
        idleUntil("the box's check", () -> app.view("treasure_box").getVisibility() == View.GONE);
        assertFalse(app.view("iv_treasure_box").isShown());
    }

    /** Entering reports the user into the room, so the home's recently visited lists it. */
    @Test
    public void homeListsTheRoomVisited() {
        enterOwnRoom();
        app.run(Duration.ofSeconds(3));
        app.close();

        app = new AppDriver().launch();
        idleUntil("the main screen", () -> app.run(Duration.ofMillis(300)).front() instanceof MainActivity);
        RecyclerView related = openRelated();
        assertEquals(1, rows(related, app.front().getString(R.string.relate_recent)));
        assertEquals(1, rows(related, "Den"));
    }

    /** A user whom a room's owner made a manager finds the room under Related's "Rooms I manage". */
    @Test
    public void managerSeesTheRoomUnderRelated() {
        RecyclerView related = openRelatedAsManager();
        assertEquals(1, rows(related, app.front().getString(R.string.relate_manage)));
        assertEquals(1, rows(related, "Den"));
    }

    /** "Rooms I manage" -> More lists the managed room once. */
    @Test
    public void managedRoomsMoreListsTheRoomOnce() {
        row(openRelatedAsManager(), app.front().getString(R.string.relate_manage)).performClick();
        app.run(Duration.ofSeconds(2));

        assertEquals(HomeRelateRoomListActivity.class, app.front().getClass());
        assertEquals(1, rows((RecyclerView) app.view("recycler_view"), "Den"));
    }

    /** A user whom a room's owner made a manager logs in and opens Related: its list. */
    private RecyclerView openRelatedAsManager() {
        String phone = newPhone();
        long manager = backend().store().createAccount(phone, "secret123");
        RoomSession.openRoom();
        await(ManagerModel.get().addManagerMember(manager));
        await(AuthModel.get().logout());
        logIn(phone);
        return openRelated();
    }

    /** The owner accepts an application from the room's member list: the applicant is a member. */
    @Test
    public void ownerAcceptsAnApplicantFromTheMemberList() {
        String phone = newPhone();
        long uid = backend().store().createAccount(phone, "secret123");
        await(AuthModel.get().login(phone, null, "secret123"));
        await(AvRoomModel.get().openRoom(uid, 3, null, "Den", null, null, null, null, null, null));
        await(AuthModel.get().logout());
        long guest = RoomSession.loginWithProfile("Gus");
        await(MemberModel.get().willJoinTheRoom(uid));
        await(AuthModel.get().logout());
        enterOwnRoom(phone);

        app.click("member_list");
        Dialog members = ShadowDialog.getLatestDialog();
        members.findViewById(R.id.ll_pending).performClick();
        app.run(Duration.ofSeconds(2));
        // the pending list is the member pager's second page
        RecyclerView pending = ((ViewGroup) members.findViewById(R.id.viewpager)).getChildAt(1).findViewById(R.id.recyclerView);
        View accept = Find.rowWith(pending, "Gus").findViewById(R.id.tv_allow);
        assertTrue(accept.isShown() && accept.getWidth() > 0);
        accept.performClick();
        idleUntil("the row says approved", () -> Find.rowWith(pending, app.front().getString(R.string.allow)) != null);
        assertEquals(guest, await(MemberModel.get().getRoomMemberList(uid, 1, 20)).get(0).getMemberUid());
    }

    /** A user joins a room's mic queue from its dialog, whose white "Join the mic queue" reads on its button (3:1 or better), and is told their place. */
    @Test
    public void guestJoinsTheMicQueue() {
        RoomInfo room = RoomSession.openRoom();
        await(MicQueueModel.get().openQueuingMicMode(room.getUid()));
        enterAsNewGuest(room);

        app.run(Duration.ofSeconds(2)).click("icon_mic_queue");
        Dialog queue = ShadowDialog.getLatestDialog();
        TextView join = queue.findViewById(R.id.tv_apply_mic_queue);
        idleUntil("Join the mic queue", () -> app.front().getString(R.string.apply_mic_queue).equals(join.getText().toString()));
        int colour = ((GradientDrawable) join.getBackground()).getColor().getDefaultColor();
        double contrast = ColorUtils.calculateContrast(join.getCurrentTextColor(), colour);
        assertTrue("on #" + Integer.toHexString(colour) + ": " + contrast, contrast >= 3);
        join.performClick();
        TextView tip = queue.findViewById(R.id.tv_mic_queue_tip);
        idleUntil("told the place", () -> tip.getText().toString().equals(app.front().getString(R.string.my_pos_in_queue) + "1"));
        // the queue's list shows the user's row
        RecyclerView rows = queue.findViewById(R.id.rv_mic_queue);
        idleUntil("the user's row", () -> !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        assertEquals(1, await(MicQueueModel.get().loadMicQueueList(room.getUid(), 1, 20)).getMyPos());
        // the dialog's words read on its panel, with no empty-state tip under the row; its cancel button is grey
        View row = Find.row(rows, 0);
        onPanel(tip, row.findViewById(R.id.tv_userName), row.findViewById(R.id.tv_no));
        assertFalse(queue.findViewById(R.id.tv_no_data_tip).isShown());
        int grey = ((GradientDrawable) join.getBackground()).getColor().getDefaultColor();
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
    }

    /** The owner puts a queued guest up from the mic queue: no button under the list, then no stale count over the empty state. */
    @Test
    public void ownerPutsTheQueuedGuestUp() {
        String phone = newPhone();
        long uid = backend().store().createAccount(phone, "secret123");
        await(AuthModel.get().login(phone, null, "secret123"));
        RoomInfo room = await(AvRoomModel.get().openRoom(uid, 3, null, "Den", null, null, null, null, null, null)).getData();
        await(MicQueueModel.get().openQueuingMicMode(uid));
        await(AuthModel.get().logout());
        long guest = RoomSession.loginWithProfile("Gus");
        new RoomSession().enter(room);
        await(MicQueueModel.get().applyForQueuing(uid, guest));
        await(AuthModel.get().logout());
        enterOwnRoom(phone);
        new HomePartyModel().lockMicroPhone(1, String.valueOf(uid), AuthModel.get().getTicket(), null);
        idleUntil("mic 1 locked", () -> AvRoomDataManager.get().mMicQueueMemberMap.get(1).mRoomMicInfo.isMicLock());

        app.click("icon_mic_queue");
        Dialog queue = ShadowDialog.getLatestDialog();
        RecyclerView rows = queue.findViewById(R.id.rv_mic_queue);
        idleUntil("the guest's row", () -> Find.rowWith(rows, "Gus") != null);
        TextView tip = queue.findViewById(R.id.tv_mic_queue_tip);
        onPanel(tip, Find.text(Find.rowWith(rows, "Gus"), "Gus"));
        assertFalse(queue.findViewById(R.id.tv_apply_mic_queue).isShown());
        Find.rowWith(rows, "Gus").findViewById(R.id.tv_opt).performClick();
        TextView empty = queue.findViewById(R.id.tv_no_data_tip);
        idleUntil("the empty state", () -> empty.isShown());
        onPanel(empty);
        assertFalse(tip.isShown());
    }

    /** Each text reads (3:1 or better) on the first solid colour drawn behind it. */
    private static void onPanel(TextView... texts) {
        for (TextView text : texts) {
            int colour = Find.colourBehind(text);
            assertTrue(text.getText() + " on #" + Integer.toHexString(colour), Color.alpha(colour) == 255
                    && ColorUtils.calculateContrast(text.getCurrentTextColor(), colour) >= 3);
        }
    }

    /** In a room in PK mode a guest is offered the PK queue, signs up for a team and is told their place. */
    @Test
    public void guestSignsUpForThePkQueue() {
        RoomInfo room = RoomSession.openRoom();
        RoomSession owner = new RoomSession();
        owner.enter(room);
        await(PkModel.get().openPKMode());
        owner.leave();
        enterAsNewGuest(room);

        app.run(Duration.ofSeconds(2)).click("icon_mic_queue");
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.tv_mic_queue_tip);
        idleUntil("not queued", () -> tip.getText().toString().equals(app.front().getString(R.string.curr_queue_member_count) + "0"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_apply_mic_queue).performClick();
        app.clickText(app.front().getString(R.string.select_red_team)).click("icon_mic_queue");
        TextView queued = ShadowDialog.getLatestDialog().findViewById(R.id.tv_mic_queue_tip);
        idleUntil("told the place", () -> queued.getText().toString().equals(app.front().getString(R.string.my_pos_in_queue) + "1"));
        // the row's white "Red team" reads on its red mark, the tip and the name on the panel
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_mic_queue);
        idleUntil("the user's row", () -> !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        View row = Find.row(rows, 0);
        TextView team = row.findViewById(R.id.tv_opt);
        int red = ((GradientDrawable) team.getBackground()).getColor().getDefaultColor();
        assertTrue(Color.red(red) > Color.blue(red) && ColorUtils.calculateContrast(team.getCurrentTextColor(), red) >= 3);
        onPanel(queued, row.findViewById(R.id.tv_userName));
    }

    /** The user logs out; a new user logs in from the app's start and enters room. */
    private void enterAsNewGuest(RoomInfo room) {
        await(AuthModel.get().logout());
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        logIn(phone);
        AVRoomActivity.startRoom(app.front(), room.getUid());
        idleUntil("in the room", () -> app.run(Duration.ofMillis(300)).front() instanceof AVRoomActivity);
    }

    /** A user with an account logs in from the app's start and lands on the main screen. */
    private void logIn(String phone) {
        app = new AppDriver().launch().run(Duration.ofSeconds(3));
        app.logIn(phone, "secret123");
        idleUntil("the main screen", () -> app.run(Duration.ofMillis(300)).front() instanceof MainActivity);
    }

    /**
     * A new user logs in and enters their room (as the open-room form makes it) from the home's
     * open-room button; their uid.
     */
    private long enterOwnRoom() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        return enterOwnRoom(phone);
    }

    private long enterOwnRoom(String phone) {
        logIn(phone);
        long uid = AuthModel.get().getCurrentUid();
        await(AvRoomModel.get().openRoom(uid, 3, "http://img.test/den.png", "Den", null, null, null, null, null, null));
        app.click("main_home_tab").click("iv_open_room");
        idleUntil("in the room", () -> app.run(Duration.ofMillis(300)).front() instanceof AVRoomActivity);
        return uid;
    }

    /** Taps the room's "more" button, then the menu's item with the given text. */
    private void moreMenuItem(int text) {
        app.click("iv_room_more");
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof RoomOperationDialog && menu.isShowing());
        RecyclerView items = menu.findViewById(R.id.rv_opt_list);
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            items.scrollToPosition(i);
            View item = laidOut(items).findViewHolderForAdapterPosition(i).itemView;
            if (Find.text(item, app.front().getString(text)) != null) {
                item.performClick();
                app.run(Duration.ofSeconds(2));
                return;
            }
        }
        throw new AssertionError("no item " + app.front().getString(text));
    }

    /** The user goes back from the screen in front. */
    private void back() {
        app.front().finish();
        app.run(Duration.ofSeconds(1));
    }

    /**
     * Another user's card opens from their message in the room with its buttons (it has
     * the grid items' text and image), and its follow button follows them.
     */
    @Test
    public void ownerOpensAGuestsCardFromTheirMessageAndFollowsThem() {
        long uid = enterOwnRoom();
        long guest = backend().store().createAccount(newPhone(), "secret123");
        ViewGroup grid = guestsCard(uid, guest).findViewById(R.id.flexbox);
        // The card builds its buttons again as the guest's details come in, and the follow button
        // takes taps once the follow state has come: then it is shown with a size.
        idleUntil("the follow button shown with a size", () -> {
            View text = Find.text(grid, app.front().getString(R.string.follow));
            View button = text == null ? null : (View) text.getParent();
            return button != null && button.hasOnClickListeners() && button.isShown()
                    && button.getWidth() > 0 && button.getHeight() > 0;
        });
        View follow = (View) Find.text(grid, app.front().getString(R.string.follow)).getParent();

        follow.performClick();
        idleUntil("the card says followed", () -> Find.text(grid, app.front().getString(R.string.followed)) != null);
        assertTrue(await(PraiseModel.get().isPraised(uid, guest)));
    }

    /** A guest blocked from their card in the room is listed under the room's blocked users. */
    @Test
    public void guestBlockedFromTheirCardIsListedUnderBlockedUsers() {
        long uid = enterOwnRoom();
        long guest = backend().store().createAccount(newPhone(), "secret123");
        ViewGroup grid = guestsCard(uid, guest).findViewById(R.id.flexbox);
        ((View) Find.text(grid, app.front().getString(R.string.block)).getParent()).performClick();
        Find.dialog().findViewById(R.id.btn_ok).performClick();
        app.run(Duration.ofSeconds(2));

        moreMenuItem(R.string.room_setting);
        app.click("black_layout");
        assertEquals(RoomBlackListActivity.class, app.front().getClass());
        RecyclerView blocked = (RecyclerView) app.view("recycler_view");
        assertEquals(1, blocked.getAdapter().getItemCount());
        assertEquals(String.valueOf(guest), ((RemovableMemberAdapter) blocked.getAdapter()).getMembers().get(0).getAccount());
    }

    /**
     * The guest's message reaches the room as the IM delivers a member's message, and the owner
     * opens the guest's card from it; the card, once the guest's details (their ID) have come.
     */
    private Dialog guestsCard(long uid, long guest) {
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(
                String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()), "Hi from the guest");
        message.setFromAccount(String.valueOf(guest));
        message.setFromNick("Guest");
        message.setDirect(MsgDirectionEnum.In);
        message.setChatRoomMessageExtension(new ChatRoomMessageExtension("Guest", null, null));
        LocalIM.get().roomReceive.notify(String.valueOf(uid), Collections.singletonList(message));
        RecyclerView messages = (RecyclerView) ((ViewGroup) app.view("message_view")).getChildAt(0);
        idleUntil("the guest's message", () -> rows(messages, "Hi from the guest") > 0);

        tapped(row(messages, "Hi from the guest")).performClick();
        idleUntil("the guest's card", () -> ShadowDialog.getLatestDialog() instanceof UserInfoCardDialog);
        Dialog card = ShadowDialog.getLatestDialog();
        TextView id = card.findViewById(R.id.tv_erban_id);
        idleUntil("the guest's details", () -> id.getText().length() > 0);
        return card;
    }

    /** The row of list that shows text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            laidOut(list);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && Find.text(row.itemView, text) != null) {
                return row.itemView;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The first view under root that takes taps. */
    private static View tapped(View root) {
        if (root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = tapped(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The seat at an adapter position, the list laid out tall enough to hold it. */
    private static View seat(AppDriver app, int position) {
        RecyclerView seats = app.view("micro_view").findViewById(R.id.recycler_view);
        // The stand-in layouts stack every view, leaving the seat list no height on the screen.
        seats.scrollToPosition(position);
        laidOut(seats);
        return seats.findViewHolderForAdapterPosition(position).itemView;
    }

    /** How many rows of list show text, each row brought into view in turn. */
    /** Home's Related tab, opened from the main screen: its list. */
    private RecyclerView openRelated() {
        app.click("main_home_tab");
        Find.text(app.front().getWindow().getDecorView(), app.front().getString(R.string.related)).performClick();
        return (RecyclerView) app.run(Duration.ofSeconds(2)).view("rv_relate");
    }

    private static int rows(RecyclerView list, String text) {
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            laidOut(list);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && Find.text(row.itemView, text) != null) {
                rows++;
            }
        }
        return rows;
    }

    private static <T extends View> T laidOut(T list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        return list;
    }

    /** The content text of the first row of list whose content holds text, or null. */
    private static TextView contentWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            laidOut(list);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView content = row == null ? null : row.itemView.findViewById(R.id.tv_content);
            if (content != null && content.getText().toString().contains(text)) {
                return content;
            }
        }
        return null;
    }

    @Test
    public void drawnNumberShowsInTheRoomsChatDigitByDigit() {
        JsonObject price = new JsonObject();
        price.addProperty("price", 15);
        backend().store().put("numberprice", price);
        app = newUserInOwnRoom();
        backend().store().addGold(AuthModel.get().getCurrentUid(), 100);
        await(PayModel.get().getMyRemoteWalletInfo());

        app.click("iv_game");
        Find.dialog().findViewById(R.id.ll_lucky_number).performClick();

        RecyclerView messages = (RecyclerView) ((ViewGroup) app.view("message_view")).getChildAt(0);
        String label = app.front().getString(R.string.lucky_number_);
        idleUntil("the number in the room's chat", () -> Find.rowWith(messages, label) != null);
        TextView row = Find.text(Find.rowWith(messages, label), label);
        long number = AvRoomDataManager.get().getChatRoomMessages().stream()
                .filter(m -> m.getAttachment() instanceof NumberGameAttachment).findFirst()
                .map(m -> ((NumberGameAttachment) m.getAttachment()).getNumber()).get();
        Spanned text = (Spanned) row.getText();
        int digitsFrom = text.toString().indexOf(label);
        assertEquals(String.valueOf(number).length(), text.getSpans(digitsFrom, text.length(), DrawableClickListener.class).length);
    }

    /**
     * The owner sponsors a game in their room, where Bea is: their list shows the invitation, whose
     * tap withdraws it; Bea's phone, handed what the IM sent her meanwhile, shows it withdrawn too.
     */
    @Test
    public void sponsorSeesAndWithdrawsTheirRoomGameInvitation() {
        putDarts();
        String phone = newPhone();
        long uid = backend().store().createAccount(phone, "secret123");
        logIn(phone);
        RoomInfo room = await(AvRoomModel.get().openRoom(uid, 3, "http://img.test/den.png", "Den", null, null, null, null, null, null)).getData();
        // Bea is in the room on her phone, which keeps what the IM sends her.
        long bea = RoomSession.loginWithProfile("Bea");
        new RoomSession().enter(room);
        List<ChatRoomMessage> toBea = new ArrayList<>();
        Observer<List<ChatRoomMessage>> beasPhone = toBea::addAll;
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(beasPhone, true);
        AvRoomDataManager.get().release();
        await(AuthModel.get().login(phone, null, "secret123"));
        app.click("main_home_tab").click("iv_open_room");
        idleUntil("in the room", () -> app.run(Duration.ofMillis(300)).front() instanceof AVRoomActivity);

        pickTheFirstGame();
        RecyclerView messages = (RecyclerView) ((ViewGroup) app.view("message_view")).getChildAt(0);
        String cancel = app.front().getString(R.string.cancel), withdrawn = app.front().getString(R.string.disabled);
        idleUntil("the invitation in the sponsor's list", () -> contentWith(messages, cancel) != null);
        // its light words read on the room's message bubble, and a text row shows no picture
        TextView invitation = contentWith(messages, cancel);
        int bubble = ((GradientDrawable) invitation.getBackground()).getColor().getDefaultColor();
        for (ForegroundColorSpan span : ((Spanned) invitation.getText()).getSpans(0, invitation.length(), ForegroundColorSpan.class)) {
            assertTrue(ColorUtils.calculateContrast(ColorUtils.compositeColors(span.getForegroundColor(), bubble), bubble) >= 3);
        }
        assertFalse(row(messages, cancel).findViewById(R.id.iv_image).isShown());
        tapped(row(messages, cancel)).performClick();
        idleUntil("the invitation withdrawn", () -> contentWith(messages, withdrawn) != null);

        // Bea's phone in the room gets what the IM sent her: the invitation, then its withdrawal.
        app.close();
        relogin(bea);
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(beasPhone, false);
        app = new AppDriver().launch();
        idleUntil("the main screen", () -> app.run(Duration.ofMillis(300)).front() instanceof MainActivity);
        AVRoomActivity.startRoom(app.front(), uid);
        idleUntil("Bea's room", () -> app.run(Duration.ofMillis(300)).front().findViewById(R.id.message_view) != null);
        RecyclerView beas = (RecyclerView) ((ViewGroup) app.view("message_view")).getChildAt(0);
        for (Class<?> kind : new Class<?>[]{ImGameAttachment.class, GameRespondAttachment.class}) {
            LocalIM.get().roomReceive.notify(String.valueOf(bea), Collections.singletonList(
                    toBea.stream().filter(m -> kind.isInstance(m.getAttachment())).findFirst().get()));
            String word = app.front().getString(kind == ImGameAttachment.class ? R.string.accept : R.string.disabled);
            idleUntil("Bea's copy: " + word, () -> contentWith(beas, "Darts") != null
                    && contentWith(beas, "Darts").getText().toString().contains(word));
        }
    }

    /**
     * The owner picks a game in their room (the picker the game's result opens with "change game")
     * and a guest in the room taps the invitation: both land in the game, each on their own page,
     * and the owner's own invitation reads accepted, with a row naming the guest who accepted it;
     * the guest's invitation still names the owner.
     */
    @Test
    public void guestAcceptsTheOwnersRoomGameAndBothPlay() {
        putDarts();
        String phone = newPhone();
        long uid = backend().store().createAccount(phone, "secret123");
        await(AuthModel.get().login(phone, null, "secret123"));
        UserInfo owner = new UserInfo();
        owner.setUid(uid);
        owner.setNick("Olga");
        await(UserModel.get().requestCompleteUserInfo(owner, null, null, null, null));
        RoomInfo room = await(AvRoomModel.get().openRoom(uid, 3, null, "Den", null, null, null, null, null, null)).getData();
        await(AuthModel.get().logout());
        long guest = RoomSession.loginWithProfile("Gus");
        new RoomSession().enter(room);
        await(AuthModel.get().logout());
        // Both phones are this one app: each login puts the main screen on its voice-match tab,
        // whose showing takes the user out of the room; the owner enters from that tab, so the
        // logins below leave the room be.
        logIn(phone);
        AVRoomActivity.startRoom(app.front(), uid);
        idleUntil("in the room", () -> app.run(Duration.ofMillis(300)).front() instanceof AVRoomActivity);

        pickTheFirstGame();
        RecyclerView messages = (RecyclerView) ((ViewGroup) app.view("message_view")).getChildAt(0);
        idleUntil("the owner's invitation", () -> Find.rowWith(messages, "【Darts】") != null);
        String ownersNick = UserModel.get().getCacheLoginUserInfo().getNick();

        // The guest, on their phone in the room (this list here), taps the invitation.
        relogin(guest);
        idleUntil("the guest's profile", () -> UserModel.get().getCacheLoginUserInfo().getUid() == guest);
        Find.rowWith(messages, "【Darts】").findViewById(R.id.tv_content).performClick();
        idleUntil("the guest in the game", () -> app.run(Duration.ofMillis(300)).front() instanceof PlayGameActivity);
        Activity guestsGame = app.front();
        assertTrue(guestsGame.getIntent().getStringExtra("url").endsWith("&uid=" + guest));
        String guestsNick = UserModel.get().getCacheLoginUserInfo().getNick();
        idleUntil("the guest's invitation naming the owner", () -> Find.rowWith(messages,
                ownersNick + " " + app.front().getString(R.string.start_game) + " 【Darts】") != null);

        // The guest's answer (37/371) reaches the owner's phone.
        await(AuthModel.get().login(phone, null, "secret123"));
        ChatRoomMessage answer = LocalIM.get().room(String.valueOf(room.getRoomId()), false).history.stream()
                .filter(m -> m.getAttachment() instanceof GameRespondAttachment).findFirst().get();
        LocalIM.get().roomReceive.notify(String.valueOf(uid), Collections.singletonList(LocalIM.get().seenByMe(answer)));
        idleUntil("the owner in the game", () -> app.run(Duration.ofMillis(300)).front() instanceof PlayGameActivity && app.front() != guestsGame);
        assertTrue(app.front().getIntent().getStringExtra("url").endsWith("&uid=" + uid));
        String own = Find.text(Find.rowWith(messages, "【Darts】"), "【Darts】").getText().toString();
        assertTrue(own, own.startsWith(app.front().getString(R.string.you_stared)) && own.endsWith(" " + app.front().getString(R.string.accepted) + " "));
        idleUntil("the owner's row naming the guest who accepted", () -> Find.rowWith(messages,
                guestsNick + app.front().getString(R.string.sb_accept_your_game_invite)) != null);
    }

    private void putDarts() {
        JsonObject darts = new JsonObject();
        darts.addProperty("gameId", "darts");
        darts.addProperty("gameName", "Darts");
        darts.addProperty("gameUrl", "http://games.test/darts");
        backend().store().put("game", darts);
    }

    /**
     * Picks the first game of the room's game picker. The room has no button of its own to it: a
     * game's result opens it with "change game", which posts this.
     */
    private void pickTheFirstGame() {
        // the room's screen listens for it once its messages show
        idleUntil("the room's messages", () -> app.run(Duration.ofMillis(300)).front().findViewById(R.id.message_view) != null);
        RxBus.getInstance().post(new ChangeGameEvent());
        idleUntil("the game picker", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof GameSelectDialog));
        View picker = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof GameSelectDialog).findFirst().get().getWindow().getDecorView();
        idleUntil("its games", () -> Find.first(picker, RecyclerView.class) != null && Find.row(Find.first(picker, RecyclerView.class), 0) != null);
        Find.row(Find.first(picker, RecyclerView.class), 0).performClick();
    }

    /** A room where the operator gave the dragon game, the user on mic 1 playing it; their uid. */
    private long playingTheDragonGame() {
        JsonObject dragonGame = new JsonObject();
        dragonGame.addProperty("name", "hasDragonGame");
        dragonGame.addProperty("on", true);
        backend().store().put("switch", dragonGame);
        JsonObject face = new JsonObject();
        face.addProperty("id", DynamicFaceModel.DRAGON_FACE_ID);
        face.addProperty("resultIndexStart", 3);
        face.addProperty("resultCount", 6);
        backend().store().put("face", face);
        long uid = enterOwnRoom();
        takeMic1(uid);
        idleUntil("the faces", () -> DynamicFaceModel.get().getFaceInfos() != null);
        assertTrue(app.run(Duration.ofSeconds(1)).view("play_dragon").isShown());

        app.click("play_dragon");
        assertTrue(AvRoomDataManager.get().haveStartDragon);
        return uid;
    }

    /** The room screen ended while the user plays the dragon game clears the game on the server. */
    @Test
    public void roomScreenEndedDuringTheDragonGameClearsIt() {
        playingTheDragonGame();
        back();
        idleUntil("the game cleared", () -> app.run(Duration.ofMillis(300)) != null && !AvRoomDataManager.get().haveStartDragon);
        assertTrue("the server drew anew", await(DragonBallModel.get().getDragonBar()).isIsGen());
    }

    /** A user kicked off mic 1 and out of the room while the dragon game runs, offline so its clear fails, leaves the room screen. */
    @Test
    public void userKickedOutDuringTheDragonGameLeavesTheRoomEvenWhenItsClearFails() {
        long uid = playingTheDragonGame();
        shadowOf((ConnectivityManager) app.front().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Map<String, Object> extension = new HashMap<>();
        extension.put("reason", "kick");
        extension.put("micPosition", 1);
        extension.put("account", String.valueOf(uid));
        LocalIM.get().roomKickOut.notify(String.valueOf(uid), new ChatRoomKickOutEvent(String.valueOf(AvRoomDataManager.get().getRoomId()),
                ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER, extension));
        idleUntil("out of the room screen", () -> !(app.run(Duration.ofMillis(300)).front() instanceof AVRoomActivity));
    }

    /** A guest entering while the owner's invite list shows is listed below those already there. */
    @Test
    public void guestEnteringWhileTheInviteListShowsIsListedWithTheOthers() {
        String phone = newPhone();
        long uid = backend().store().createAccount(phone, "secret123");
        await(AuthModel.get().login(phone, null, "secret123"));
        RoomInfo room = await(AvRoomModel.get().openRoom(uid, 3, null, "Den", null, null, null, null, null, null)).getData();
        RoomSession.loginWithProfile("Gus");
        new RoomSession().enter(room);
        AvRoomDataManager.get().release();
        long ivy = RoomSession.loginWithProfile("Ivy");
        await(AuthModel.get().logout());
        enterOwnRoom(phone);
        seat(app, 2).findViewById(R.id.up_image).performClick();
        app.run(Duration.ofSeconds(1));
        Find.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.front().getString(R.string.embrace_up_mic)).performClick();
        idleUntil("the invite list", () -> app.run(Duration.ofMillis(300)).front() instanceof RoomInviteActivity);
        RecyclerView list = (RecyclerView) app.view("recycler_view");
        idleUntil("Gus listed", () -> app.run(Duration.ofMillis(300)) != null && rows(list, "Gus") == 1);
        List<String> told = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                told.add("removed " + start + "+" + count);
            }
        });

        // Ivy enters the room on her phone.
        LocalIM.get().setLogin(String.valueOf(ivy), StatusCode.LOGINED);
        NIMChatRoomSDK.getChatRoomService().enterChatRoomEx(new EnterChatRoomData(String.valueOf(room.getRoomId())), 1);
        LocalIM.get().setLogin(String.valueOf(uid), StatusCode.LOGINED);

        idleUntil("Ivy listed", () -> app.run(Duration.ofMillis(300)) != null && rows(list, "Ivy") == 1);
        assertEquals(1, rows(list, "Gus"));
        // the list is told of Ivy's row below the others, and of no row gone
        assertEquals(Collections.singletonList("inserted " + (list.getAdapter().getItemCount() - 1) + "+1"), told);
    }

    /** Of two guests' exploding magics that come together, the first with no explosion of its own, the second's explosion plays. */
    @Test
    public void secondExplodingMagicPlaysAfterOneWithNoExplosion() throws IOException {
        long uid = enterOwnRoom();
        long guest = backend().store().createAccount(newPhone(), "secret123");
        File svga = File.createTempFile("blast", ".svga");
        svga.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(svga))) {
            zip.putNextEntry(new ZipEntry("movie.spec"));
            zip.write("{\"movie\":{\"viewBox\":{\"width\":100,\"height\":100},\"fps\":20,\"frames\":20}}".getBytes("UTF-8"));
        }
        List<ChatRoomMessage> magics = new ArrayList<>();
        for (String explosion : new String[]{"", ",\"effectSvgUrl\":\"" + svga.toURI() + "\""}) {
            ChatRoomMessage magic = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(AvRoomDataManager.get().getRoomId()),
                    LocalIM.get().attachmentParser.parse("{\"first\":16,\"second\":161,\"data\":{\"uid\":" + guest + ",\"nick\":\"Gina\",\"targetUid\":"
                            + uid + ",\"giftMagicId\":" + (98 + magics.size()) + ",\"giftMagicNum\":1,\"playEffect\":true" + explosion + "}}"));
            magic.setFromAccount(String.valueOf(guest));
            magic.setDirect(MsgDirectionEnum.In);
            magic.setChatRoomMessageExtension(new ChatRoomMessageExtension("Gina", null, null));
            magics.add(magic);
        }
        LocalIM.get().roomReceive.notify(String.valueOf(uid), magics);

        idleUntil("the second's explosion", () -> app.run(Duration.ofMillis(300)) != null
                && ((ImageView) app.view("magic_explode_view")).getDrawable() instanceof SVGADrawable);
    }

    /**
     * The room screen, handed another room's entry that asks for its password (as an entry from
     * outside a screen does), asks for the locked room's password, though its own entry asked for none.
     */
    @Test
    public void roomScreenHandedALockedRoomsEntryAsksItsPassword() {
        String lena = newPhone();
        long locked = backend().store().createAccount(lena, "secret123");
        await(AuthModel.get().login(lena, null, "secret123"));
        await(AvRoomModel.get().openRoom(locked, 3, null, "Loft", null, null, null, null, null, null));
        await(new RoomSettingModel().updateRoomInfo(null, null, null, null, DigestUtil.digest("1234"), null, 0, locked,
                AuthModel.get().getTicket(), null, true, 1, 0));
        await(AuthModel.get().logout());
        enterOwnRoom();

        app.start(new Intent(app.front(), AVRoomActivity.class).putExtra("ROOM_UID", locked)
                .putExtra("SHOW_PWD_DIALOG", true).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        app.run(Duration.ofSeconds(2));
        assertTrue("the password asked", ((FragmentActivity) app.front()).getSupportFragmentManager().findFragmentByTag("pwdDialog") != null);
    }
}
