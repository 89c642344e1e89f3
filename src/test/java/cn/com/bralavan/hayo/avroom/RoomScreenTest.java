package cn.com.bralavan.hayo.avroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.praise.PraiseModel;
import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import cn.com.bralavan.hayo.MainActivity;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.avroom.activity.RoomBlackListActivity;
import cn.com.bralavan.hayo.avroom.activity.RoomOnlineUserActivity;
import cn.com.bralavan.hayo.avroom.activity.RoomSettingActivity;
import cn.com.bralavan.hayo.avroom.adapter.RoomMemberAdapter2;
import cn.com.bralavan.hayo.avroom.dialog.RoomOperationDialog;
import cn.com.bralavan.hayo.avroom.fragment.ChatRoomGameFragment;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;
import cn.com.bralavan.hayo.ui.widget.GiftDialog;
import cn.com.bralavan.hayo.ui.widget.ShareDialog;
import cn.com.bralavan.hayo.ui.widget.UserInfoCardDialog;
import cn.com.bralavan.hayo.ui.widget.magicindicator.GiftIndicator;

/**
 * The room screen: a user enters their room from the home's open-room button, takes a seat by
 * tapping it, chats from the room's input, uses the room's controls, and finds the room among
 * the home's recently visited.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomScreenTest extends AppTest {

    private AppDriver app;

    /** The user leaves the room and the app's screens close, so nothing of them outlives the test. */
    @After
    public void leaveRoom() {
        AvRoomModel.get().exitRoom(null);
        AvRoomDataManager.get().release();
        app.close();
    }

    @Test
    public void ownerEntersRoomTakesSeatAndChats() {
        long uid = enterOwnRoom();

        assertEquals(AVRoomActivity.class, app.front().getClass());
        Fragment room = ((FragmentActivity) app.front()).getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(room instanceof ChatRoomGameFragment && room.isVisible());
        assertEquals("Den", ((TextView) app.view("room_title")).getText().toString());

        // Adapter position 2 is mic 1 (0 is the owner's seat, mic -1); the owner picks "take the mic".
        seat(app, 2).findViewById(R.id.up_image).performClick();
        app.run(Duration.ofSeconds(1));
        Dialog choices = ShadowDialog.getLatestDialog();
        Find.text(choices.getWindow().getDecorView(), app.front().getString(R.string.take_the_mic)).performClick();
        idleUntil("on mic 1", () -> AvRoomDataManager.get().getMicPosition(uid) == 1);
        assertTrue(AvRoomDataManager.get().isOnMic(uid));

        app.view("tv_room_send_msg_input").performClick();
        app.type("input_edit", "Hello, room").click("input_send");

        RecyclerView messages = (RecyclerView) ((ViewGroup) app.view("message_view")).getChildAt(0);
        idleUntil("the text in the room's messages", () -> rows(messages, "Hello, room") > 0);
        app.run(Duration.ofSeconds(1));
        assertEquals("the sent text shows once", 1, rows(messages, "Hello, room"));
    }

    /**
     * The room's controls each do their own: the online list, the "more" menu's settings, report,
     * background, share and public screen, and the magic button, which opens the gift panel on its
     * magic tab.
     */
    @Test
    public void roomControlsEachDoTheirOwn() {
        long uid = enterOwnRoom();

        app.click("ll_room_online_number");
        assertEquals(RoomOnlineUserActivity.class, app.front().getClass());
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
        moreMenuItem(R.string.share);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().dismiss();
        moreMenuItem(R.string.close_public_screen);
        idleUntil("the public screen closed", () -> AvRoomDataManager.get().mCurrentRoomInfo.isCloseScreen());

        app.click("icon_room_send_magic");
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof GiftDialog && panel.isShowing());
        assertEquals("the magic tab", 1, ((GiftIndicator) panel.findViewById(R.id.gift_indicator)).getCurrrentType());
    }

    /** Entering reports the user into the room, so the home's recently visited lists it. */
    @Test
    public void homeListsTheRoomVisited() {
        enterOwnRoom();
        app.run(Duration.ofSeconds(3));
        app.close();

        app = new AppDriver().launch();
        idleUntil("the main screen", () -> app.run(Duration.ofMillis(300)).front() instanceof MainActivity);
        app.click("main_home_tab");
        Find.text(app.front().getWindow().getDecorView(), app.front().getString(R.string.related)).performClick();
        RecyclerView related = (RecyclerView) app.run(Duration.ofSeconds(2)).view("rv_relate");
        assertEquals(1, rows(related, app.front().getString(R.string.relate_recent)));
        assertEquals(1, rows(related, "Den"));
    }

    /**
     * A new user logs in and enters their room (as the open-room form makes it) from the home's
     * open-room button; their uid.
     */
    private long enterOwnRoom() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        app = new AppDriver().launch().run(Duration.ofSeconds(3));
        app.logIn(phone, "secret123");
        idleUntil("the main screen", () -> app.run(Duration.ofMillis(300)).front() instanceof MainActivity);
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
        assertEquals(String.valueOf(guest), ((RoomMemberAdapter2) blocked.getAdapter()).getMembers().get(0).getAccount());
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
}
