/*
 * Tests the payment password flows by driving the whole app: setting the password from the
 * diamonds screen, exchanging diamonds with it, withdrawing red packets with it, and the wording
 * of the withdraw and password forms. Balances are seeded through store helpers, gifts, or a
 * server set-up call, and results are checked on screen and by awaiting model calls. Each test
 * assigns the app field, which closeApp closes after every test. passwordDigits reaches into the
 * dialog fragment tagged "PassWordFragment"; typing six digits into its field is enough to send
 * the payment.
 */
package cn.com.bralavan.hayo.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.redPacket.RedPacketModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.withdraw.WithdrawModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;
import cn.com.bralavan.hayo.ui.setting.ModifyPwdActivity;
import cn.com.bralavan.hayo.ui.withdraw.BinderAlipayActivity;
import cn.com.bralavan.hayo.ui.withdraw.WithdrawActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The payment password: a user sets it from their diamonds' screen, then exchanges diamonds with
 * it; a user who has one withdraws red packets with it.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest extends AppTest {
    /**
     * Set by each test to the driver it launched, and closed in closeApp after the test.
     */
    private AppDriver app;

    @After
    public void closeApp() {
        app.close();
    }

    @Test
    public void paymentPasswordIsSetThenAnExchangeTakesIt() {
        // A gift with id 11 priced 10; another user's three of them give this account the diamonds
        // it exchanges.
        putGift("gift", 11, "Rose", 10);
        String phone = newPhone();
        long me = backend().store().createAccount(phone, "secret123");
        backend().store().addGold(loginNewAccount(), 30);
        await(GiftModel.get().sendPersonalGift(11, me, 3, null, false, 0));
        await(AuthModel.get().logout());
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));

        // The account has no payment password yet, so the exchange button leads to the password
        // form instead of the exchange page.
        app.click("main_me_tab").click("me_item_wallet").click("tv_jewel_exchange");
        assertEquals(ModifyPwdActivity.class, app.front().getClass());
        for (String id : new String[]{"ed_pwd", "ed_sure_pwd"}) {
            View field = app.view(id);
            // Each password field is as wide as its parent.
            assertEquals(((View) field.getParent()).getWidth(), field.getWidth());
        }
        // After both fields match and are committed, the app returns to the diamonds screen.
        app.type("ed_pwd", "246810").type("ed_sure_pwd", "246810").click("btn_commit");
        assertEquals(JewelActivity.class, app.front().getClass());

        app.click("tv_jewel_exchange");
        assertEquals(ExchangeGoldActivity.class, app.front().getClass());
        app.type("gew_exchange_number", "20").click("confirm_exchange");
        // No confirm is tapped: filling the dialog's field with all six digits sends the exchange,
        // and the two seconds after let it finish.
        passwordDigits().setText("246810");
        app.run(Duration.ofSeconds(2));

        // Exchanging 20 must leave 10 diamonds; the delta of 0 needs the double to match exactly.
        assertEquals(10, await(PayModel.get().getMyRemoteWalletInfo()).diamondNum, 0);
    }

    @Test
    public void redPacketsAreWithdrawnWithThePaymentPassword() throws IOException {
        // A single withdraw option of 10 packets, the only row on the withdraw page.
        JsonObject option = new JsonObject();
        option.addProperty("packetId", "p10");
        option.addProperty("packetNum", 10);
        backend().store().put("redwithdraw", option);
        String phone = newPhone();
        long me = backend().store().createAccount(phone, "secret123");
        // Red packets from invitations, through the server's set-up call.
        new OkHttpClient().newCall(new Request.Builder()
                .url(backend().getUrl() + "stub/gold?currency=redPacketNum&uid=" + me + "&goldNum=15")
                .post(RequestBody.create(null, new byte[0])).build()).execute().close();
        // Set up through the models: log in, set the payment password, request the binding SMS,
        // and bind an account with the code the store last sent to this phone, then log out so the
        // app logs in by itself.
        await(AuthModel.get().login(phone, null, "secret123"));
        await(UserModel.get().setPayPwd("246810"));
        await(PayModel.get().getSmsBindAli());
        await(WithdrawModel.get().binderAlipay("ann@pay", "Ann", backend().store().lastSmsCode(phone)));
        await(AuthModel.get().logout());
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        app.front().startActivity(new Intent(app.front(), RedBagActivity.class));

        app.run(Duration.ofSeconds(2)).click("tv_withdraw");
        assertEquals(RedPacketWithdrawActivity.class, app.front().getClass());
        // Row 0 is the p10 option seeded above.
        Find.row((RecyclerView) app.view("recyclerView"), 0).performClick();
        app.click("btn_withdraw");
        // The confirm dialog's OK comes before the password dialog, which the one-second run lets
        // appear.
        Find.dialog().findViewById(R.id.btn_ok).performClick();
        app.run(Duration.ofSeconds(1));
        passwordDigits().setText("246810");
        app.run(Duration.ofSeconds(2));

        // the page shows the packets left
        assertEquals("5.0", ((TextView) app.view("tv_red_num")).getText().toString());
        assertEquals(5, await(RedPacketModel.get().getRedPacketInfo()).getPacketNum(), 0);
    }

    /** Diamonds beyond the int range are exchanged; an amount too long for any balance leaves confirm off. */
    @Test
    public void anExchangeTakesAnAmountBeyondTheIntRange() throws IOException {
        // 3000000000 is above Integer.MAX_VALUE, 2147483647, so the amount only fits in a long.
        String phone = newPhone();
        long me = backend().store().createAccount(phone, "secret123");
        new OkHttpClient().newCall(new Request.Builder()
                .url(backend().getUrl() + "stub/gold?currency=diamondNum&uid=" + me + "&goldNum=3000000000")
                .post(RequestBody.create(null, new byte[0])).build()).execute().close();
        await(AuthModel.get().login(phone, null, "secret123"));
        await(UserModel.get().setPayPwd("246810"));
        await(AuthModel.get().logout());
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));

        app.click("main_me_tab").click("me_item_wallet").click("tv_jewel_exchange");
        assertEquals(ExchangeGoldActivity.class, app.front().getClass());
        // Twenty-one digits are more than Long.MAX_VALUE, which has nineteen, so no balance can
        // match and confirm stays off.
        app.type("gew_exchange_number", "123456789012345678901");
        assertFalse(app.view("confirm_exchange").isEnabled());
        app.type("gew_exchange_number", "3000000000");
        // The button is enabled asynchronously after the text changes, so it is polled.
        idleUntil("confirm on", () -> app.view("confirm_exchange").isEnabled());
        app.click("confirm_exchange");
        // The password dialog appearing shows that the large amount got past the checks before
        // payment.
        assertNotNull(((FragmentActivity) app.front()).getSupportFragmentManager().findFragmentByTag("PassWordFragment"));
    }

    @Test
    public void alipayRowsAndTheAlipayFormSayWhatGoesIn() {
        app = newUserOnWithdraw();
        assertEquals(WithdrawActivity.class, app.front().getClass());
        // The binder row's first child is its label, the same on the withdraw page and the red
        // packet withdraw page.
        assertEquals("Alipay account", ((TextView) ((ViewGroup) app.view("rly_binder")).getChildAt(0)).getText().toString());
        app.front().startActivity(new Intent(app.front(), RedBagActivity.class));
        app.run(Duration.ofSeconds(2)).click("tv_withdraw");
        assertEquals(RedPacketWithdrawActivity.class, app.front().getClass());
        assertEquals("Alipay account", ((TextView) ((ViewGroup) app.view("rly_binder")).getChildAt(0)).getText().toString());

        app.click("rly_binder");
        assertEquals(BinderAlipayActivity.class, app.front().getClass());
        assertEquals("Submit", ((TextView) app.view("btn_binder")).getText().toString());
        // The form's fields are checked by their hints, which tell the user what goes in each.
        assertEquals("Alipay account", ((EditText) app.view("et_phone")).getHint().toString());
        assertEquals("Name on the Alipay account", ((EditText) app.view("et_name")).getHint().toString());
        assertEquals("Verification code", ((EditText) app.view("et_smscode")).getHint().toString());
    }

    @Test
    public void passwordFormFieldsSayWhichPasswordGoesIn() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        // The login password form is opened from the Me tab's settings, and the run lets it open.
        app.click("main_me_tab").settings("toLoginPassword").run(Duration.ofSeconds(2));
        assertEquals(ModifyPwdActivity.class, app.front().getClass());
        assertEquals("Current password", ((EditText) app.view("ed_current_pwd")).getHint().toString());
        assertEquals("New password", ((EditText) app.view("ed_pwd")).getHint().toString());
        assertEquals("Repeat the new password", ((EditText) app.view("ed_sure_pwd")).getHint().toString());
    }

    /** The input of the payment password dialog in front. */
    private EditText passwordDigits() {
        // Throws a NullPointerException if no dialog with this tag is showing, so callers first
        // trigger the payment.
        DialogFragment password = (DialogFragment) ((FragmentActivity) app.front()).getSupportFragmentManager()
                .findFragmentByTag("PassWordFragment");
        return Find.first(password.getView(), EditText.class);
    }
}
