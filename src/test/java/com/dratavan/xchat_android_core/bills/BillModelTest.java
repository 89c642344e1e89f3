/*
 * Checks BillModel's gift bill pages after GiftModel has moved gold between two accounts set up
 * through AppTest. A bill page arrives as a list of days, each a map from a day key to that day's
 * records, and records flattens them so assertions can count rows however they were grouped. Bills
 * are read for the logged-in account, so the test logs back in as the receiver between the expense
 * read and the income read.
 */
package com.dratavan.xchat_android_core.bills;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.bills.bean.ExpendInfo;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The bill lists of BillModel after gold moved between two wallets. */
@RunWith(RobolectricTestRunner.class)
public class BillModelTest extends AppTest {

    /** The records of a page grouped by day, in one list. */
    private static <T> List<T> records(List<Map<String, List<T>>> days) {
        // Order follows the page's day order and each map's iteration order; the tests only count
        // rows or read a single one, so that order does not matter.
        List<T> all = new ArrayList<>();
        for (Map<String, List<T>> day : days) {
            for (List<T> records : day.values()) {
                all.addAll(records);
            }
        }
        return all;
    }

    /** The logged-in account of uid takes nick as its name. */
    private static void named(long uid, String nick) {
        // Only uid and nick are set; the nick is what the other party's bill row later shows.
        UserInfo info = new UserInfo();
        info.setUid(uid);
        info.setNick(nick);
        await(UserModel.get().requestUpdateUserInfo(info));
    }

    /** Each side's row names the other party: the expense the receiver, the income the sender. */
    @Test
    public void giftIsInSendersExpenseAndReceiversIncome() {
        putGift("gift", 11, "Rose", 10);
        long receiver = loginNewAccount();
        named(receiver, "Rita");
        long sender = loginNewAccount();
        named(sender, "Sam");
        // The Rose was put at 10 gold, so 3 of them take 30 of these 100 gold: 30 gold in the
        // sender's expense and 30 diamonds in the receiver's income.
        backend().store().addGold(sender, 100);
        await(GiftModel.get().sendPersonalGift(11, receiver, 3, null, false, 0));
        long today = System.currentTimeMillis();

        List<Map<String, List<ExpendInfo>>> days = await(BillModel.get().getGiftExpendBills(1, 20, today)).getData().getBillList();
        List<ExpendInfo> spent = records(days);
        // each day is keyed by its start in ms, as BillBaseAdapter reads it
        long day = Long.parseLong(days.get(0).keySet().iterator().next());
        // The key must be the start of today: not after now and less than one day (86,400,000 ms)
        // before it.
        assertTrue(day <= today && today - day < 24 * 3600 * 1000L);
        // Income is read as the receiver, since the bill calls take the logged-in account.
        relogin(receiver);
        List<IncomeInfo> got = records(await(BillModel.get().getGiftIncomeBills(1, 20, today)).getData().getBillList());

        assertEquals(1, spent.size());
        assertEquals(30, spent.get(0).getGoldNum());
        assertEquals(3, spent.get(0).getGiftNum());
        assertEquals("Rita", spent.get(0).getTargetNick());
        assertEquals(1, got.size());
        assertEquals(30, got.get(0).getDiamondNum(), 0);
        assertEquals("Rose", got.get(0).getGiftName());
        assertEquals("Sam", got.get(0).getTargetNick());
    }

    @Test
    public void radishGiftIsLeftOutOfTheCoinGiftExpense() {
        putGift("gift", 11, "Rose", 10);
        putGift("radishgift", 21, "Carrot cake", 6);
        long receiver = loginNewAccount();
        long sender = loginNewAccount();
        backend().store().addGold(sender, 100);
        // The sender holds both gold and radishes, so both sends succeed and only the expense
        // listing decides which one appears.
        giveRadishes(sender, 20);
        await(GiftModel.get().sendPersonalGift(21, receiver, 1, null, false, 2));
        await(GiftModel.get().sendPersonalGift(11, receiver, 1, null, false, 0));

        List<ExpendInfo> spent = records(await(BillModel.get().getGiftExpendBills(1, 20, System.currentTimeMillis()))
                .getData().getBillList());

        // Only the coin gift is listed; the radish gift, although sent first, is left out.
        assertEquals(1, spent.size());
        assertEquals("Rose", spent.get(0).getGiftName());
    }
}
