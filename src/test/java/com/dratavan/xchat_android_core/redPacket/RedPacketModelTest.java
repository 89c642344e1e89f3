package com.dratavan.xchat_android_core.redPacket;

import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyInfo;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.redPacket.bean.RedDrawListInfo;
import com.dratavan.xchat_android_core.share.bean.SessionType;
import com.dratavan.xchat_android_core.team.model.TeamModel;
import com.dratavan.xchat_android_library.utils.codec.DesBase64Util;
import com.google.gson.JsonObject;
import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.luckymoney.view.LuckyMoneyCreationActivity;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;
import cn.com.bralavan.hayo.team.view.NimTeamMessageActivity;
import cn.com.bralavan.hayo.ui.im.UriRouter;
import cn.com.bralavan.hayo.ui.login.RegisterActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Withdrawing red packets through RedPacketModel; a family group's red packet that is used up or expired, tapped in the group chat. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketModelTest extends AppTest {
    private final RedPacketModel packets = RedPacketModel.get();
    /** The other member of the user's family group (packetInGroup). */
    private long other;

    /** A withdrawal option of 10 red packets. */
    @Before
    public void option() {
        JsonObject option = new JsonObject();
        option.addProperty("packetId", "p10");
        option.addProperty("packetNum", 10);
        backend().store().put("redwithdraw", option);
    }

    /** Red packets into uid's wallet, through the server's set-up call. */
    private static void givePackets(long uid, int num) {
        Request request = new Request.Builder()
                .url(backend().getUrl() + "stub/gold?currency=redPacketNum&uid=" + uid + "&goldNum=" + num)
                .post(RequestBody.create(null, new byte[0])).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String ticket() {
        return DesBase64Util.encrypt(AuthModel.get().getTicket());
    }

    @Test
    public void packetsWithdrawByTheOptionsAmount() {
        long me = loginNewAccount();
        givePackets(me, 15);
        assertEquals(15, await(packets.getRedPacketInfo()).getPacketNum(), 0);
        assertEquals("p10", await(packets.getRedList()).get(0).getPacketId());

        // the answer holds the packets left
        assertEquals(5, await(packets.getRedWithdraw(me, "p10", ticket())).getPacketNum(), 0);

        assertEquals(5, await(packets.getRedPacketInfo()).getPacketNum(), 0);
        List<RedDrawListInfo> draws = await(packets.getRedDrawList());
        assertEquals(me, draws.get(0).getUid());
        assertEquals(10, draws.get(0).getPacketNum(), 0);
    }

    @Test
    public void tooFewPacketsWithdrawNothing() {
        long me = loginNewAccount();
        givePackets(me, 9);

        assertEquals("not enough red packets", awaitError(packets.getRedWithdraw(me, "p10", ticket())).getMessage());

        assertEquals(9, await(packets.getRedPacketInfo()).getPacketNum(), 0);
        assertTrue(await(packets.getRedDrawList()).isEmpty());
    }

    /** A user with no phone (a Facebook login) who taps Withdraw on the red packets page gets the first-bind form. */
    @Test
    public void userWithoutPhoneGetsTheFirstBindFormOnWithdraw() {
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3));
        try {
            app.click("iv_facebook").run(Duration.ofSeconds(2)).fillInProfile("Fiona").run(Duration.ofSeconds(3));
            app.click("main_attention_tab").click("ll_invite_friends").click("tv_withdraw");
            assertEquals(RegisterActivity.class, app.front().getClass());
            assertTrue(app.front().getIntent().getBooleanExtra("isFirstBindPhone", false));
        } finally {
            app.close();
        }
    }

    /**
     * The user (phone) leads a family whose group holds one other member, and sends a red packet of
     * one share into the group chat, as the lucky-money screen does; the packet.
     */
    private LuckyMoneyInfo packetInGroup(String phone) {
        long me = backend().store().createAccount(phone, "secret123");
        await(AuthModel.get().login(phone, null, "secret123"));
        String familyId = await(FamilyModel.Instance().createFamily(me, "http://icons/lion.png", "Lions")).getData().getFamilyId();
        other = loginNewAccount();
        await(FamilyModel.Instance().applyJoinFamily(familyId, "let me in"));
        await(AuthModel.get().login(phone, null, "secret123"));
        await(FamilyModel.Instance().syncMyFamilyFromServer());
        await(TeamModel.get().createTeam(familyId, String.valueOf(me), "http://icons/g.png", "Cubs", false, new String[]{String.valueOf(other)}));
        String tid = await(TeamModel.get().queryJoin()).get(0).getTid();
        backend().store().addGold(me, 10);
        await(FamilyModel.Instance().contributeCurrency(10));
        await(FamilyModel.Instance().transferCurrency(String.valueOf(me), 10));
        LuckyMoneyInfo packet = await(TeamModel.get().sendLuckyMoney(tid, 10, 1, "luck"));
        IMNetEaseManager.get().sendLuckyMoneyMessage(SessionType.TEAM, tid, String.valueOf(me), packet);
        idleUntil("the packet in the group", () -> !LocalIM.get().data(String.valueOf(other)).history(tid, SessionTypeEnum.Team).isEmpty());
        return packet;
    }

    /**
     * The user logs in on the app, taps the packet in the group chat and opens it: the dialog shows said, readable,
     * and a details link only when details.
     */
    private static void tapAndOpen(String phone, LuckyMoneyInfo packet, int said, boolean details) {
        await(AuthModel.get().logout());
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(2));
        try {
            NimTeamMessageActivity.start(app.front(), packet.getTId());
            idleUntil("the packet's row", () -> !app.run(Duration.ofMillis(300)).views(RecyclerView.class).isEmpty()
                    && app.rows(app.views(RecyclerView.class).get(0)).size() == 1);
            View row = app.rows(app.views(RecyclerView.class).get(0)).get(0);
            ((ViewGroup) row).getChildAt(0).performClick();
            app.run(Duration.ofSeconds(1));
            Find.dialog().findViewById(R.id.rl_lucky_money_dialog_background).performClick();
            String text = app.front().getString(said);
            idleUntil("the dialog's answer", () -> app.run(Duration.ofMillis(300)) != null
                    && Find.text(Find.dialog().getWindow().getDecorView(), text) != null);
            TextView shown = Find.text(Find.dialog().getWindow().getDecorView(), text);
            assertTrue(text + " shows", shown != null && shown.isShown());
            assertTrue(text + " reads", ColorUtils.calculateContrast(shown.getCurrentTextColor(), Find.colourBehind(shown)) >= 4.5);
            assertEquals(text + " has a details link", details, Find.dialog().findViewById(R.id.tv_other_operation) != null);
        } finally {
            app.close();
        }
    }

    /** The group's one share claimed by the other member, the user taps the packet and reads that it is used up. */
    @Test
    public void groupPacketClaimedByOthersSaysItIsUsedUp() {
        String phone = newPhone();
        LuckyMoneyInfo packet = packetInGroup(phone);
        relogin(other);
        await(TeamModel.get().receiveLuckyMoney(String.valueOf(packet.getId())));

        tapAndOpen(phone, packet, R.string.lucky_money_all_claimed, true);
    }

    /** A packet the server recorded as sent more than a day ago, tapped, reads that it has expired, with no details link. */
    @Test
    public void groupPacketSentADayAgoSaysItHasExpired() {
        String phone = newPhone();
        LuckyMoneyInfo packet = packetInGroup(phone);
        // The server counts a packet expired a day after its createTime; the record is dated back.
        for (JsonObject p : backend().store().list("redpacket")) {
            if (p.get("id").getAsLong() == packet.getId()) {
                p.addProperty("createTime", System.currentTimeMillis() - 25 * 3600 * 1000L);
            }
        }

        tapAndOpen(phone, packet, R.string.lucky_money_expired, false);
    }

    /** The red packet form, opened as the group chat's red packet action opens it, says which field is the total and which the number. */
    @Test
    public void redPacketFormSaysWhichFieldIsWhich() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(2));
        try {
            LuckyMoneyCreationActivity.start(app.front());
            List<EditText> fields = app.run(Duration.ofSeconds(1)).views(EditText.class);
            assertEquals(LuckyMoneyCreationActivity.class, app.front().getClass());
            assertEquals(2, fields.size());
            CharSequence total = fields.get(0).getHint();
            CharSequence count = fields.get(1).getHint();
            assertTrue(total + " / " + count, total != null && count != null && !total.toString().equals(count.toString()));
            // a lone decimal point as the total is told to be no valid amount
            fields.get(0).setText(".");
            fields.get(1).setText("2");
            app.clickText(app.front().getString(R.string.action_red_packet));
            assertEquals(app.front().getString(R.string.enter_correct_amount), ShadowToast.getTextOfLatestToast());
        } finally {
            app.close();
        }
    }

    /** Another user's withdrawal, on the red packets page (Friends > invite) and on the wallet's red packet tab: its marquee line reads. */
    @Test
    public void withdrawalsMarqueeReadsOnBothRedPacketPages() {
        long other = loginNewAccount();
        givePackets(other, 10);
        await(packets.getRedWithdraw(other, "p10", ticket()));
        await(AuthModel.get().logout());
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        try {
            marqueeReads(app.click("main_attention_tab").click("ll_invite_friends"));
            // a link to the wallet's red packet tab (router type 4), as a system message or a task opens it
            UriRouter.handleRouter(app.front(), 4, "");
            marqueeReads(app);
        } finally {
            app.close();
        }
    }

    private static void marqueeReads(AppDriver app) {
        idleUntil("the marquee's line", () -> Find.first(app.view("marqueeView"), TextView.class) != null
                && Find.first(app.view("marqueeView"), TextView.class).isShown());
        TextView shown = Find.first(app.view("marqueeView"), TextView.class);
        assertTrue(app.front() + " marquee reads", ColorUtils.calculateContrast(shown.getCurrentTextColor(), Find.colourBehind(shown)) >= 3);
    }
}
