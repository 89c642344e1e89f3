/*
 * Covers gold in PayModel against the test backend. Diamonds earned from a received gift are
 * exchanged for gold behind the payment password. A redeem code is charged once. A store charge
 * pays only after the billing service holds the purchase.
 */
package com.dratavan.xchat_android_core.pay;

import com.android.vending.billing.InAppBillingService;
import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.utils.codec.DesBase64Util;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Gold through PayModel: exchanged for diamonds behind the payment password, redeemed, charged. */
@RunWith(RobolectricTestRunner.class)
public class PayModelTest extends AppTest {

    @Test
    public void diamondsExchangeForGoldWithThePaymentPassword() {
        putGift("gift", 11, "Rose", 10);
        long receiver = loginNewAccount();
        // The sender logs in last and gets 30 gold, enough for three gifts at 10 each.
        backend().store().addGold(loginNewAccount(), 30);
        await(GiftModel.get().sendPersonalGift(11, receiver, 3, null, false, 0));
        // The receiver now holds 3 × 10 = 30 diamonds and sets its payment password.
        relogin(receiver);
        await(UserModel.get().setPayPwd("246810"));

        // As the exchange screen sends it: encrypted.
        awaitError(PayModel.get().exchangeGold(10, 1, DesBase64Util.encrypt("135790")));
        // With the right password, 10 of the 30 diamonds become 10 gold, leaving 20.
        WalletInfo wallet = await(PayModel.get().exchangeGold(10, 1, DesBase64Util.encrypt("246810")));

        assertEquals(10, wallet.goldNum, 0);
        assertEquals(20, wallet.diamondNum, 0);
        // The model keeps the wallet the exchange returned as its current one.
        assertEquals(wallet, PayModel.get().getCurrentWalletInfo());
    }

    @Test
    public void redeemCodeGivesItsGoldOnce() {
        JsonObject code = new JsonObject();
        code.addProperty("code", "GIFT-50");
        code.addProperty("goldNum", 50);
        backend().store().put("redeemcode", code);
        loginNewAccount();

        // the amount is what the success dialog shows
        assertEquals(50, (int) await(PayModel.get().requestCDKeyCharge("GIFT-50")));
        // A second redemption is refused and adds nothing.
        awaitError(PayModel.get().requestCDKeyCharge("GIFT-50"));
        assertEquals(50, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
    }

    @Test
    public void chargeIsPaidOnlyForAPurchaseTheStoreMade() throws Exception {
        JsonObject product = new JsonObject();
        product.addProperty("chargeProdId", "gold100");
        product.addProperty("giftGoldNum", 100);
        backend().store().put("chargeprod", product);
        loginNewAccount();
        // The charge's record id becomes the purchase's developer payload and part of its token.
        String order = await(PayModel.get().requestCharge(RuntimeEnvironment.getApplication(), "gold100", "google")).getRecordId();
        String purchase = new JSONObject().put("productId", "gold100").put("developerPayload", order)
                .put("purchaseToken", "token-" + order).toString();

        // Before the billing service knows the purchase, the order is answered with 1800 and pays
        // no gold.
        assertEquals(1800, await(PayModel.get().verifyGpOrder(order, purchase, "signed")).getCode());
        assertEquals(0, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
        // Registers the same purchase JSON and signature that verifyGpOrder is given.
        new InAppBillingService().addPurchase(purchase, "signed");
        // The same verification now returns 200 and credits the product's 100 gold.
        assertEquals(200, await(PayModel.get().verifyGpOrder(order, purchase, "signed")).getCode());
        assertEquals(100, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
    }
}
