/*
 * Tests the gift panel's radish tab and the screens around it: paying in radishes, the receiver's
 * wall, records, history, the send buttons, the message field, and text contrast over a room. Most
 * tests go through giftPanelInChat, which seeds a "Carrot" radish gift with id 21 priced 5,
 * launches and logs in the app, opens a private chat, taps the gift icon that withIcon finds, and
 * returns the newest dialog. Radish balances come from giveRadishes, and results are checked on
 * screen and by awaiting model calls. The app field is closed after a test only when that test
 * launched the app.
 */
package cn.com.bralavan.hayo.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bills.bean.RadishRecordInfo;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.radish.RadishModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.com.bralavan.hayo.MainActivity;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;
import cn.com.bralavan.hayo.ui.im.avtivity.NimP2PMessageActivity;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;
import cn.com.bralavan.hayo.ui.widget.magicindicator.GiftIndicator;

/**
 * Radish gifts from the gift panel's radish tab: sent in a private chat, they are paid in
 * radishes and show on the receiver's radish gift wall.
 */
@RunWith(RobolectricTestRunner.class)
public class RadishGiftTest extends AppTest {

    private AppDriver app;

    @After
    public void closeApp() {
        // Some tests only use the models and never launch the app, leaving the field null.
        if (app != null) {
            app.close();
        }
    }

    @Test
    public void radishGiftIsPaidInRadishesAndShowsOnTheReceiversWall() {
        long receiver = backend().store().createAccount(newPhone(), "secret123");
        String phone = newPhone();
        // The sender starts with 20 radishes, enough for one Carrot at 5.
        giveRadishes(backend().store().createAccount(phone, "secret123"), 20);
        Dialog panel = giftPanelInChat(phone, receiver);
        assertTrue(panel instanceof GiftDialog && panel.isShowing());
        app.run(Duration.ofSeconds(1));
        // The radish tab is found by its label and tapped; the one-second runs let each tab switch
        // and load.
        Find.text(panel.getWindow().getDecorView(), app.front().getString(R.string.radish_gift)).performClick();
        app.run(Duration.ofSeconds(1));
        panel.findViewById(R.id.btn_send).performClick();
        // 20 radishes less one Carrot at 5 leave 15; the balance text is polled until it ends with
        // that amount in the radish wording.
        idleUntil("the radishes paid", () -> ((TextView) panel.findViewById(R.id.tv_text_gold)).getText().toString()
                .endsWith(app.run(Duration.ofMillis(300)).front().getString(R.string.how_much_radish, "15")));
        // The server's wallet agrees with the panel: 15 radishes left.
        assertEquals(15, await(RadishModel.get().updateRadishWallet()).getAmount());
        panel.dismiss();

        // The receiver's profile then shows the Carrot on its radish gift wall.
        UserInfoActivity.Launcher.start(app.front(), receiver);
        idleUntil("the receiver's radish wall", () -> app.run(Duration.ofMillis(300)).front() instanceof UserInfoActivity
                && Find.text(app.front().getWindow().getDecorView(), "Carrot") != null);
    }

    @Test
    public void giftPanelSendButtonsAreWordedAndTooFewRadishesAreToldInTwoSentences() {
        long receiver = backend().store().createAccount(newPhone(), "secret123");
        String phone = newPhone();
        // This sender gets no radishes, so sending a Carrot must fail.
        backend().store().createAccount(phone, "secret123");
        Dialog panel = giftPanelInChat(phone, receiver);
        assertEquals("Send", ((TextView) panel.findViewById(R.id.btn_send)).getText().toString());
        assertEquals("Use magic", ((TextView) panel.findViewById(R.id.btn_sendMagic)).getText().toString());
        app.run(Duration.ofSeconds(1));
        Find.text(panel.getWindow().getDecorView(), app.front().getString(R.string.radish_gift)).performClick();
        app.run(Duration.ofSeconds(1));
        panel.findViewById(R.id.btn_send).performClick();
        // app.run never gives null, so the first part only runs the app on each check; the wait
        // ends when a new dialog has taken the panel's place as the latest.
        idleUntil("the too-few-radishes dialog", () -> app.run(Duration.ofMillis(300)) != null
                && ShadowDialog.getLatestDialog() != panel);
        assertEquals("You do not have enough radishes. Do tasks in the Task Center to get more.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }

    /** A gift message pasted with line breaks at its end stays on one line: the breaks go. */
    @Test
    public void giftMessagePastedWithLineBreaksLosesThem() {
        long receiver = backend().store().createAccount(newPhone(), "secret123");
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        Dialog panel = giftPanelInChat(phone, receiver);
        EditText message = panel.findViewById(R.id.et_gift_message);
        message.setText("Hi\n\n");
        // The text is read straight after setText, so the trailing line breaks are removed as the
        // text is set.
        assertEquals("Hi", message.getText().toString());
    }

    /** Send on the empty bag tab sends nothing: the gift picked on the coin tab before is not sent from the bag. */
    @Test
    public void sendOnTheEmptyBagTabSendsNothing() {
        JsonObject rose = new JsonObject();
        rose.addProperty("giftId", 11);
        rose.addProperty("giftName", "Rose");
        rose.addProperty("goldPrice", 5);
        // A coin gift, Rose, is seeded so the coin tab has a gift picked before the switch to the
        // empty bag.
        rose.addProperty("giftType", 2);
        backend().store().put("gift", rose);
        long receiver = backend().store().createAccount(newPhone(), "secret123");
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        Dialog panel = giftPanelInChat(phone, receiver);
        // The coin gift catalogue loads asynchronously and is polled before the tab is used.
        idleUntil("the coin gifts", () -> !GiftModel.get().getGiftInfosByType().isEmpty());
        Find.text(panel.getWindow().getDecorView(), app.front().getString(R.string.coin_gift)).performClick();
        idleUntil("the coin tab's gift", () -> Find.text(panel.getWindow().getDecorView(), "Rose") != null);
        Find.text(panel.getWindow().getDecorView(), app.front().getString(R.string.bag)).performClick();
        idleUntil("the empty bag", () -> panel.findViewById(R.id.layout_empty).isShown());
        TextView send = panel.findViewById(R.id.btn_send);
        send.performClick();
        // Sending from an empty bag only returns the button to its enabled "Send" state.
        idleUntil("the send button back", () -> send.isEnabled() && "Send".equals(send.getText().toString()));
        // No dialog opened after the panel, so nothing was sent or charged.
        assertSame("no top-up prompt", panel, ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachTabShowsOnlyItsSendButtonUnderARowOfAvatarsOneAvatarHigh() {
        long receiver = backend().store().createAccount(newPhone(), "secret123");
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        Dialog panel = giftPanelInChat(phone, receiver);
        app.run(Duration.ofSeconds(1));
        assertTrue(panel.findViewById(R.id.btn_send).isShown());
        assertFalse(panel.findViewById(R.id.btn_sendMagic).isShown());
        // The avatar row is no taller than one avatar.
        assertTrue(panel.findViewById(R.id.avatar_list).getHeight() <= panel.findViewById(R.id.avatar).getHeight());

        ((GiftIndicator) panel.findViewById(R.id.gift_indicator)).setPosition(1);
        app.run(Duration.ofSeconds(1));
        assertFalse(panel.findViewById(R.id.btn_send).isShown());
        assertTrue(panel.findViewById(R.id.btn_sendMagic).isShown());
    }

    @Test
    public void radishRecordsListWhatCameInAndWhatWasSpentApart() {
        // The Carrot costs 5; the receiver is created first, and the second account, the sender,
        // gets 20 radishes and sends one.
        putGift("radishgift", 21, "Carrot", 5);
        long receiver = loginNewAccount();
        giveRadishes(loginNewAccount(), 20);
        await(GiftModel.get().sendPersonalGift(21, receiver, 1, null, false, 2));

        // The byte argument picks the record type: 1 gives the spend and 2 the income; each record
        // is the first entry of the first map in the bill list.
        RadishRecordInfo spent = await(RadishModel.get().getRadishRecord(1, 50, 0, (byte) 1)).getData()
                .getBillList().get(0).values().iterator().next().get(0);
        RadishRecordInfo got = await(RadishModel.get().getRadishRecord(1, 50, 0, (byte) 2)).getData()
                .getBillList().get(0).values().iterator().next().get(0);
        assertEquals("Carrot", spent.getDescribeStr());
        // The spend reads -5 for one Carrot, and the income reads +20, the radishes given.
        assertEquals("-5", spent.getAmountStr());
        assertEquals("+20", got.getAmountStr());
        assertTrue(got.getCreateTime() > 0);
    }

    @Test
    public void radishGiftHistoryShowsTheOtherPartyAndTheCurrency() {
        putGift("radishgift", 21, "Carrot cake", 6);
        long receiver = loginNewAccount();
        UserInfo named = new UserInfo();
        named.setUid(receiver);
        named.setNick("Bob");
        // The receiver's nick is set to Bob so the history row can name the other party.
        await(UserModel.get().requestUpdateUserInfo(named));
        String phone = newPhone();
        giveRadishes(backend().store().createAccount(phone, "secret123"), 20);
        await(AuthModel.get().logout());
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        // The gift is sent from the model while the app is logged in as the sender, so the app's
        // history lists it.
        await(GiftModel.get().sendPersonalGift(21, receiver, 1, null, false, 2));

        app.click("main_me_tab").click("me_item_wallet").click("tv_gift_expend")
                .clickText(app.front().getString(R.string.radish_gift)).run(Duration.ofSeconds(2));

        // Every RecyclerView on the screen is searched, and the first row containing "Carrot cake"
        // is taken; get throws if none has it.
        View row = app.views(RecyclerView.class).stream().map(list -> Find.rowWith(list, "Carrot cake"))
                .filter(java.util.Objects::nonNull).findFirst().get();
        assertEquals("To Bob", ((TextView) row.findViewById(R.id.tv_send_name)).getText().toString());
        assertEquals("radishes", ((TextView) row.findViewById(R.id.gold)).getText().toString());
    }

    /** In a room, the gift panel's tab, "Become a noble" and "Top up" read on the panel's own solid colour, not over the seats. */
    @Test
    public void giftPanelWordsReadOnItsOwnColourOverARoom() {
        app = newUserInOwnRoom();
        app.click("icon_room_send_gift").run(Duration.ofSeconds(1));
        View panel = ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_bottom_gift);
        for (String words : new String[] {"Gifts", "Become a noble", "Top up"}) {
            TextView text = Find.text(panel, words);
            int colour = Find.colourBehind(text);
            int ink = text.getCurrentTextColor();
            // Each text needs an opaque, dark background (luminance under 80) and ink at least 55
            // lighter than it.
            assertTrue(words + " #" + Integer.toHexString(ink) + " on #" + Integer.toHexString(colour),
                    Color.alpha(colour) == 255 && Find.luminance(colour) < 80 && Find.luminance(ink) - Find.luminance(colour) > 55);
        }
    }

    /**
     * The gift panel, opened from the private chat with receiver by the user of phone logged in
     * from the app's start, with a radish gift in the catalogue.
     */
    private Dialog giftPanelInChat(String phone, long receiver) {
        JsonObject carrot = new JsonObject();
        carrot.addProperty("giftId", 21);
        carrot.addProperty("giftName", "Carrot");
        carrot.addProperty("goldPrice", 5);
        carrot.addProperty("consumeType", 2);
        backend().store().put("radishgift", carrot);
        app = new AppDriver().launch().run(Duration.ofSeconds(3));
        app.logIn(phone, "secret123");
        // Login is followed by polling until the main screen is in front, since the chat must be
        // opened from it.
        idleUntil("the main screen", () -> app.run(Duration.ofMillis(300)).front() instanceof MainActivity);

        NimP2PMessageActivity.start(app.front(), String.valueOf(receiver));
        idleUntil("the chat", () -> app.run(Duration.ofMillis(300)).front() instanceof NimP2PMessageActivity);
        // The gift action has no id to click by, so its image button is found by the drawable it
        // shows.
        withIcon(app.front().getWindow().getDecorView(), R.drawable.icon_gift_action).performClick();
        // The newest dialog is taken to be the panel the tap opened.
        return ShadowDialog.getLatestDialog();
    }

    /** The first image button under root showing the drawable icon. */
    private static View withIcon(View root, int icon) {
        // Robolectric's shadow records the resource id a drawable was created from, so this
        // matches the icon exactly and not by look.
        if (root instanceof ImageButton && ((ImageButton) root).getDrawable() != null
                && shadowOf(((ImageButton) root).getDrawable()).getCreatedFromResId() == icon) {
            return root;
        }
        // Depth-first in child order; the first matching button wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withIcon(((ViewGroup) root).getChildAt(i), icon);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
