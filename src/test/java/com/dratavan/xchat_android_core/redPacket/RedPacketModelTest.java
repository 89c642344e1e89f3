package com.dratavan.xchat_android_core.redPacket;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.redPacket.bean.RedDrawListInfo;
import com.dratavan.xchat_android_library.utils.codec.DesBase64Util;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.ui.login.RegisterActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Withdrawing red packets through RedPacketModel. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketModelTest extends AppTest {
    private final RedPacketModel packets = RedPacketModel.get();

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
}
