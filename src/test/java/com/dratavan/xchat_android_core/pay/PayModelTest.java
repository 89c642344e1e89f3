package com.dratavan.xchat_android_core.pay;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.utils.codec.DesBase64Util;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Exchanging diamonds for gold through PayModel, behind the payment password UserModel sets. */
@RunWith(RobolectricTestRunner.class)
public class PayModelTest extends AppTest {

    @Test
    public void diamondsExchangeForGoldWithThePaymentPassword() {
        JsonObject rose = new JsonObject();
        rose.addProperty("giftId", 11);
        rose.addProperty("giftName", "Rose");
        rose.addProperty("goldPrice", 10);
        backend().store().put("gift", rose);
        long receiver = loginNewAccount();
        backend().store().addGold(loginNewAccount(), 30);
        await(GiftModel.get().sendPersonalGift(11, receiver, 3, null, false, 0));
        relogin(receiver);
        await(UserModel.get().setPayPwd("246810"));

        // As the exchange screen sends it: encrypted.
        awaitError(PayModel.get().exchangeGold(10, 1, DesBase64Util.encrypt("135790")));
        WalletInfo wallet = await(PayModel.get().exchangeGold(10, 1, DesBase64Util.encrypt("246810")));

        assertEquals(10, wallet.goldNum, 0);
        assertEquals(20, wallet.diamondNum, 0);
        assertEquals(wallet, PayModel.get().getCurrentWalletInfo());
    }
}
