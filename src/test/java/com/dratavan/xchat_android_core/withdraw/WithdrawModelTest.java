/*
 * Tests withdrawing diamonds as cash under Robolectric, against a backend whose store the tests
 * seed and read directly through AppTest's backend(). The @Before catalogue and earner() give each
 * test a logged-in user holding 30 diamonds with a payment password. bind() then links a payee
 * account by driving the binding screen and reading the SMS code from the store. The model-level
 * tests call WithdrawModel and BillModel and check balances, bills and refusals. The last two
 * tests use AppDriver to tap through the real screens.
 */
package com.dratavan.xchat_android_core.withdraw;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bills.BillModel;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.withdraw.bean.ExchangerInfo;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo;
import com.dratavan.xchat_android_library.utils.ScoreFormatter;
import com.dratavan.xchat_android_library.utils.codec.DesBase64Util;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;
import cn.com.bralavan.hayo.ui.login.RegisterActivity;
import cn.com.bralavan.hayo.ui.withdraw.BinderAlipayActivity;
import cn.com.bralavan.hayo.ui.withdraw.WithdrawActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Withdrawing diamonds as cash through WithdrawModel, to the payee account the user bound. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawModelTest extends AppTest {
    /**
     * One WithdrawModel instance, taken once per test object and shared by its tests.
     */
    private final WithdrawModel withdraw = WithdrawModel.get();

    /** A gift of 10 gold and a withdrawal of 20 diamonds for 2 in cash. */
    @Before
    public void catalogues() {
        // Gift 11 is the one earner() and the picker test send, so its price fixes how many
        // diamonds the recipient gets.
        putGift("gift", 11, "Rose", 10);
        JsonObject cash = new JsonObject();
        cash.addProperty("cashProdId", "c20");
        cash.addProperty("cashProdName", "2 in cash");
        cash.addProperty("diamondNum", 20);
        cash.addProperty("cashNum", 2);
        // Stored under "cashprod", which getWithdrawList reads; the first test expects c20 as the
        // first option.
        backend().store().put("cashprod", cash);
    }

    /** A new account, logged in, that got 30 diamonds from gifts and set its payment password. */
    private long earner() {
        // The second loginNewAccount switches the session to a fresh sender, so the gifts go out
        // from that account and uid must log back in afterwards.
        long uid = loginNewAccount();
        backend().store().addGold(loginNewAccount(), 30);
        // Three gifts of 10 gold give uid 30 diamonds; withdrawalNeedsABoundAccount... checks
        // exactly 30 left.
        await(GiftModel.get().sendPersonalGift(11, uid, 3, null, false, 0));
        relogin(uid);
        // Set after relogin so the password belongs to uid; the tests send
        // DesBase64Util.encrypt("246810") as the matching value.
        await(UserModel.get().setPayPwd("246810"));
        return uid;
    }

    /** Binds a payee account on the binding screen, with the code the user's phone got. */
    private void bind() {
        // Reads the phone from the server so the SMS code can be looked up under it.
        String phone = await(UserModel.get().updateCurrentUserInfo()).getPhone();
        BinderAlipayActivity screen = Robolectric.buildActivity(BinderAlipayActivity.class).setup().get();
        screen.findViewById(R.id.btn_get_code).performClick();
        // sent as the screen sends it, with an area code in front of a phone that has none
        idleUntil("the code", () -> backend().store().lastSmsCode("+86-" + phone) != null);
        ((TextView) screen.findViewById(R.id.et_phone)).setText("ann@pay");
        ((TextView) screen.findViewById(R.id.et_name)).setText("Ann");
        ((TextView) screen.findViewById(R.id.et_smscode)).setText(backend().store().lastSmsCode("+86-" + phone));
        // The screen finishes on a successful bind, which is what the next line waits for.
        screen.findViewById(R.id.btn_binder_request).performClick();
        idleUntil("bound", screen::isFinishing);
    }

    @Test
    public void boundUserWithdrawsDiamonds() {
        long me = earner();
        bind();
        // the Withdraw screen labels the linked account as Alipay's
        WithdrawActivity screen = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // Polls until the withdraw screen has loaded the bound account from the server.
        idleUntil("the account", () -> ((TextView) screen.findViewById(R.id.tv_user_zhifubao)).getText().toString().equals("ann@pay"));
        assertTrue(Find.text(screen.findViewById(R.id.rly_binder_succeed), "Alipay") != null);
        assertEquals("c20", await(withdraw.getWithdrawList()).get(0).cashProdId);

        // Exchanging c20 costs 20 diamonds, so 30 - 20 = 10 remain.
        ExchangerInfo after = await(withdraw.requestExchange(me, "c20", DesBase64Util.encrypt("246810")));

        // diamondNum is a floating-point value, hence the zero delta.
        assertEquals(10, after.diamondNum, 0);
        WithdrawInfo info = await(withdraw.getWithdrawUserInfo(me));
        assertEquals(10, info.diamondNum, 0);
        assertEquals("ann@pay", info.alipayAccount);
    }

    @Test
    public void withdrawalIsInTheWithdrawalBills() {
        long me = earner();
        bind();
        await(withdraw.requestExchange(me, "c20", DesBase64Util.encrypt("246810")));

        // Page 1 of up to 50 bills up to now; each list entry maps a day to that day's bills.
        List<Map<String, List<IncomeInfo>>> days = await(BillModel.get().getWithdrawBills(1, 50, System.currentTimeMillis()))
                .getData().getBillList();
        IncomeInfo bill = days.get(0).values().iterator().next().get(0);
        // The bill carries the product's values: 20 diamonds paid, 2 in cash.
        assertEquals(20, bill.getDiamondNum(), 0);
        assertEquals(2, bill.getMoney(), 0);
    }

    @Test
    public void withdrawalNeedsABoundAccountAndThePaymentPassword() {
        long me = earner();

        // With no payee bound, the correct password is still refused.
        assertEquals("bind a payee account first",
                awaitError(withdraw.requestExchange(me, "c20", DesBase64Util.encrypt("246810"))).getMessage());
        bind();
        // A wrong payment password after binding is also refused.
        awaitError(withdraw.requestExchange(me, "c20", DesBase64Util.encrypt("135790")));

        // Still 30, so neither refused attempt took diamonds.
        assertEquals(30, await(withdraw.getWithdrawUserInfo(me)).diamondNum, 0);
    }

    @Test
    public void bindingWithAWrongCodeIsRefused() {
        long me = loginNewAccount();
        // Sends a bind code, so the refusal below comes from the code not matching, not from a
        // missing one.
        await(PayModel.get().getSmsBindAli());

        assertEquals("wrong verification code", awaitError(withdraw.binderAlipay("ann@pay", "Ann", "000000")).getMessage());
        // The failed bind leaves no account recorded.
        assertEquals(null, await(withdraw.getWithdrawUserInfo(me)).alipayAccount);
    }

    /** A user with no phone (a Facebook login) who taps Withdraw on the diamonds page binds one first, then withdraws. */
    @Test
    public void userWithoutPhoneBindsOneThenGoesOnToWithdraw() {
        // Starts the whole app and lets it run so the first screen is ready.
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3));
        try {
            // The Facebook login makes an account with no phone, which is the case under test.
            app.click("iv_facebook").run(Duration.ofSeconds(2)).fillInProfile("Fiona").run(Duration.ofSeconds(3));
            app.click("main_me_tab").click("me_item_wallet").click("tv_jewel_tixian");
            // Withdraw sends a phoneless user to the registration screen, flagged as a first phone
            // binding.
            assertEquals(RegisterActivity.class, app.front().getClass());
            assertTrue(app.front().getIntent().getBooleanExtra("isFirstBindPhone", false));

            app.type("edt_phone", "501234567").click("tv_code");
            // The code is looked up under "971-501234567", the area code and separator the screen
            // puts before the typed number.
            app.type("edt_pwd", backend().store().lastSmsCode("971-501234567")).click("btn_sign");
            app.type("first_pwd_edit", "secret123").type("second_pwd_edit", "secret123").click("btn_ok");
            // After the phone and login password are set, the flow continues straight to
            // withdrawing.
            assertEquals(WithdrawActivity.class, app.front().getClass());
        } finally {
            // Closed in finally so a failed assertion does not leave the app running for later
            // tests.
            app.close();
        }
    }

    /** After a withdrawal, an option the diamonds left cannot cover is offered as not enough. */
    @Test
    public void optionPickedAfterAWithdrawalIsCheckedAgainstTheDiamondsLeft() {
        // With c20 from @Before this makes two options, which the wait below counts on.
        JsonObject cash = new JsonObject();
        cash.addProperty("cashProdId", "c15");
        cash.addProperty("cashProdName", "1.5 in cash");
        cash.addProperty("diamondNum", 15);
        cash.addProperty("cashNum", 1.5);
        backend().store().put("cashprod", cash);
        String phone = newPhone();
        // An account with a known phone and password so AppDriver can log in through the UI.
        long me = backend().store().createAccount(phone, "secret123");
        backend().store().addGold(loginNewAccount(), 30);
        await(GiftModel.get().sendPersonalGift(11, me, 3, null, false, 0));
        // Logs in as the new account so the payment password and binding below belong to it.
        await(AuthModel.get().login(phone, null, "secret123"));
        await(UserModel.get().setPayPwd("246810"));
        await(PayModel.get().getSmsBindAli());
        await(withdraw.binderAlipay("ann@pay", "Ann", backend().store().lastSmsCode(phone)));
        // Logs out so the app's own login starts from no session.
        await(AuthModel.get().logout());
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        try {
            app.click("main_me_tab").click("me_item_wallet").click("tv_jewel_tixian");
            RecyclerView options = (RecyclerView) app.view("recyclerView");
            idleUntil("the options", () -> options.getAdapter().getItemCount() == 2);
            // Row 0 costs 20 diamonds: the 10 awaited below is 30 - 20.
            Find.row(options, 0).performClick();
            app.click("btn_withdraw");
            // Confirms the withdrawal; the password entry opens next as the PassWordFragment
            // dialog.
            Find.dialog().findViewById(R.id.btn_ok).performClick();
            app.run(Duration.ofSeconds(1));
            DialogFragment password = (DialogFragment) ((FragmentActivity) app.front()).getSupportFragmentManager()
                    .findFragmentByTag("PassWordFragment");
            Find.first(password.getView(), EditText.class).setText("246810");
            TextView diamonds = (TextView) app.view("tv_diamondNums");
            // Each poll runs the app for 300 ms, then compares the label with the formatted value
            // of 10.
            idleUntil("10 diamonds left", () -> app.run(Duration.ofMillis(300)) != null
                    && ScoreFormatter.format(10d).equals(diamonds.getText().toString()));

            // Row 1 needs 15 diamonds, more than the 10 left.
            Find.row(options, 1).performClick();

            // An option the balance cannot cover shows the disabled button in place of the
            // withdraw button.
            assertEquals(View.VISIBLE, app.view("btn_withdraw_un").getVisibility());
            assertEquals(View.GONE, app.view("btn_withdraw").getVisibility());
        } finally {
            app.close();
        }
    }
}
