package cn.com.bralavan.hayo.ui.wallet;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.ui.setting.ModifyPwdActivity;
import cn.com.bralavan.hayo.ui.widget.password.PasswordFragment;

/** A user sets the six-digit payment password from their diamonds' screen, then exchanges diamonds with it. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest extends AppTest {
    private AppDriver app;

    @After
    public void closeApp() {
        app.close();
    }

    @Test
    public void paymentPasswordIsSetThenAnExchangeTakesIt() {
        JsonObject rose = new JsonObject();
        rose.addProperty("giftId", 11);
        rose.addProperty("giftName", "Rose");
        rose.addProperty("goldPrice", 10);
        backend().store().put("gift", rose);
        String phone = newPhone();
        long me = backend().store().createAccount(phone, "secret123");
        backend().store().addGold(loginNewAccount(), 30);
        await(GiftModel.get().sendPersonalGift(11, me, 3, null, false, 0));
        await(AuthModel.get().logout());
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));

        app.click("main_me_tab").click("me_item_wallet").click("tv_jewel_exchange");
        assertEquals(ModifyPwdActivity.class, app.front().getClass());
        app.type("ed_pwd", "246810").type("ed_sure_pwd", "246810").click("btn_commit");
        assertEquals(JewelActivity.class, app.front().getClass());

        app.click("tv_jewel_exchange");
        assertEquals(ExchangeGoldActivity.class, app.front().getClass());
        app.type("gew_exchange_number", "20").click("confirm_exchange");
        DialogFragment password = (DialogFragment) ((FragmentActivity) app.front()).getSupportFragmentManager()
                .findFragmentByTag("PassWordFragment");
        EditText digits = (EditText) ((android.view.ViewGroup) password.getView()).getChildAt(1);
        digits.setText("246810");
        app.run(Duration.ofSeconds(2));

        assertEquals(10, await(PayModel.get().getMyRemoteWalletInfo()).diamondNum, 0);
    }
}
