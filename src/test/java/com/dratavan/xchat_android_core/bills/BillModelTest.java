package com.dratavan.xchat_android_core.bills;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.bills.bean.ExpendInfo;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The bill lists of BillModel after gold moved between two wallets. */
@RunWith(RobolectricTestRunner.class)
public class BillModelTest extends AppTest {

    /** The records of a page grouped by day, in one list. */
    private static <T> List<T> records(List<Map<String, List<T>>> days) {
        List<T> all = new ArrayList<>();
        for (Map<String, List<T>> day : days) {
            for (List<T> records : day.values()) {
                all.addAll(records);
            }
        }
        return all;
    }

    @Test
    public void giftIsInSendersExpenseAndReceiversIncome() {
        JsonObject rose = new JsonObject();
        rose.addProperty("giftId", 11);
        rose.addProperty("giftName", "Rose");
        rose.addProperty("goldPrice", 10);
        backend().store().put("gift", rose);
        long receiver = loginNewAccount();
        long sender = loginNewAccount();
        backend().store().addGold(sender, 100);
        await(GiftModel.get().sendPersonalGift(11, receiver, 3, null, false, 0));
        long today = System.currentTimeMillis();

        List<Map<String, List<ExpendInfo>>> days = await(BillModel.get().getGiftExpendBills(1, 20, today)).getData().getBillList();
        List<ExpendInfo> spent = records(days);
        // each day is keyed by its start in ms, as BillBaseAdapter reads it
        long day = Long.parseLong(days.get(0).keySet().iterator().next());
        assertTrue(day <= today && today - day < 24 * 3600 * 1000L);
        relogin(receiver);
        List<IncomeInfo> got = records(await(BillModel.get().getGiftIncomeBills(1, 20, today)).getData().getBillList());

        assertEquals(1, spent.size());
        assertEquals(30, spent.get(0).getGoldNum());
        assertEquals(3, spent.get(0).getGiftNum());
        assertEquals(1, got.size());
        assertEquals(30, got.get(0).getDiamondNum(), 0);
        assertEquals("Rose", got.get(0).getGiftName());
    }

    @Test
    public void radishGiftIsLeftOutOfTheCoinGiftExpense() throws IOException {
        JsonObject rose = new JsonObject();
        rose.addProperty("giftId", 11);
        rose.addProperty("giftName", "Rose");
        rose.addProperty("goldPrice", 10);
        backend().store().put("gift", rose);
        JsonObject cake = new JsonObject();
        cake.addProperty("giftId", 21);
        cake.addProperty("giftName", "Carrot cake");
        cake.addProperty("goldPrice", 6);
        backend().store().put("radishgift", cake);
        long receiver = loginNewAccount();
        long sender = loginNewAccount();
        backend().store().addGold(sender, 100);
        // Radishes, through the server's set-up call.
        new OkHttpClient().newCall(new Request.Builder()
                .url(backend().getUrl() + "stub/gold?currency=radishNum&uid=" + sender + "&goldNum=20")
                .post(RequestBody.create(null, new byte[0])).build()).execute().close();
        await(GiftModel.get().sendPersonalGift(21, receiver, 1, null, false, 2));
        await(GiftModel.get().sendPersonalGift(11, receiver, 1, null, false, 0));

        List<ExpendInfo> spent = records(await(BillModel.get().getGiftExpendBills(1, 20, System.currentTimeMillis()))
                .getData().getBillList());

        assertEquals(1, spent.size());
        assertEquals("Rose", spent.get(0).getGiftName());
    }
}
