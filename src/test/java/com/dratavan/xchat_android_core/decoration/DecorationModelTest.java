/*
 * Exercises the car and headwear models against a backend whose shop is stocked before each test
 * with one car (id 5) and one headwear (id 8), each costing 100 gold for 30 days. Tests fund a new
 * account, then buy, wear or give items through await. They check the outcome through the remote
 * wallet, the owned lists and another user's view of the profile. Two tests drive the app's UI:
 * one goes through AppDriver from the Me tab, and the other recreates MyDecorationActivity from a
 * saved Bundle while stepping the main looper by hand to see what the restored pages show.
 */
package com.dratavan.xchat_android_core.decoration;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.decoration.car.CarModel;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.HeadwearModel;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.decoration.view.MyCarListFragment;
import cn.com.bralavan.hayo.decoration.view.MyDecorationActivity;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Decorations through CarModel and HeadwearModel: buying them with gold, wearing them, giving them. */
@RunWith(RobolectricTestRunner.class)
public class DecorationModelTest extends AppTest {
    private final CarModel cars = CarModel.get();
    private final HeadwearModel headwears = HeadwearModel.get();

    /** The shops: a car and a headwear of 100 gold for 30 days. */
    @Before
    public void stockTheShops() {
        // Shop items are JSON objects put into the backend store under "car" and "headwear"; the
        // ids set here are the ones the tests pass to buy, drive and wear.
        JsonObject car = new JsonObject();
        car.addProperty("carId", 5);
        car.addProperty("name", "Roadster");
        car.addProperty("pic", "http://cars/roadster.png");
        car.addProperty("price", 100);
        car.addProperty("days", 30);
        backend().store().put("car", car);
        JsonObject crown = new JsonObject();
        crown.addProperty("headwearId", 8);
        crown.addProperty("headwearName", "Crown");
        crown.addProperty("pic", "http://wear/crown.png");
        crown.addProperty("price", 100);
        crown.addProperty("days", 30);
        backend().store().put("headwear", crown);
    }

    private static double gold() {
        // Reads the remote wallet every time, so the value is the server's balance after the last
        // purchase.
        return await(PayModel.get().getMyRemoteWalletInfo()).goldNum;
    }

    @Test
    public void boughtCarCostsGoldAndDrivenCarIsOnTheProfile() {
        long me = loginNewAccount();
        backend().store().addGold(me, 150);

        await(cars.buyThisCarV2(5, 0));
        // 150 gold minus the 100 price leaves 50.
        assertEquals(50, gold(), 0);
        List<CarInfo> mine = await(cars.getMyCars()).getData();
        assertEquals(1, mine.size());
        assertEquals(30, mine.get(0).getRemainingDay());
        // owned, as the car lists and the shop's renewal read it
        assertEquals(3, mine.get(0).getStatus());

        await(cars.driveThisCar(5));
        // The profile is read as a different, newly logged-in account, so the driven car must be
        // visible to others and not only to its owner.
        loginNewAccount();
        UserInfo seen = await(UserModel.get().getUserInfo(me, true));
        assertEquals(5, seen.getCarInfo().getCarId());
        assertEquals("Roadster", seen.getCarInfo().getName());
    }

    @Test
    public void buyingAgainAddsTheDays() {
        long me = loginNewAccount();
        backend().store().addGold(me, 200);

        await(cars.buyThisCarV2(5, 0));
        await(cars.buyThisCarV2(5, 0));

        // The second purchase adds another 30 days to the same entry, giving 60, and the two
        // 100-gold prices use up all 200.
        assertEquals(60, await(cars.getMyCars()).getData().get(0).getRemainingDay());
        assertEquals(0, gold(), 0);
    }

    @Test
    public void withoutEnoughGoldNothingIsBought() {
        long me = loginNewAccount();
        backend().store().addGold(me, 99);

        // 99 gold is one short of the 100 price; the server's refusal text comes through as the
        // error message.
        assertEquals("not enough gold", awaitError(headwears.buyHeadWearV2(8, 0)).getMessage());

        assertTrue(await(headwears.getHeadWearListV2(me)).getData().isEmpty());
        // A refused purchase must leave the balance untouched.
        assertEquals(99, gold(), 0);
    }

    @Test
    public void givenHeadwearIsTheReceiversToWear() {
        long friend = loginNewAccount();
        long giver = loginNewAccount();
        backend().store().addGold(giver, 100);

        await(headwears.sendHeadWearV2(0, "8", String.valueOf(friend)));

        // The giver pays the 100-gold price, yet the headwear lands in the friend's list and not
        // in the giver's.
        assertEquals(0, gold(), 0);
        assertTrue(await(headwears.getHeadWearListV2(giver)).getData().isEmpty());
        // Wearing is done as the friend, since userMyHeadWear is called for the logged-in account.
        relogin(friend);
        List<HeadWearInfo> theirs = await(headwears.getHeadWearListV2(friend)).getData();
        assertEquals(8, theirs.get(0).getHeadwearId());
        await(headwears.userMyHeadWear("8"));
        assertEquals("Crown", await(UserModel.get().getUserInfo(friend, true)).getUserHeadwear().getHeadwearName());
    }

    @Test
    public void carNotOwnedCannotBeDriven() {
        long me = loginNewAccount();

        assertEquals("you do not have this car", awaitError(cars.driveThisCar(5)).getMessage());
        // A refused drive leaves the profile with no car at all.
        assertNull(await(UserModel.get().getUserInfo(me, true)).getCarInfo());
    }

    /** The car driven reads "In use" on its button in my decorations, opened from the Me tab. */
    @Test
    public void carInUseReadsOnItsButton() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        // Each three-second run lets launch and login settle before the next step.
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        // Gold goes to whichever account the UI login made current, read back from AuthModel.
        backend().store().addGold(AuthModel.get().getCurrentUid(), 100);
        await(cars.buyThisCarV2(5, 0));
        await(cars.driveThisCar(5));

        // Clicks go by view id name: the Me tab, then the car shop entry, then the edit button,
        // after which MyDecorationActivity is the front screen.
        app.click("main_me_tab").click("me_item_car_shop").click("tv_edit");
        Fragment page = ((MyDecorationActivity) app.front()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyCarListFragment).findFirst().get();
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // The list fills asynchronously, so this waits until a row holding "In use" exists before
        // reading its label.
        idleUntil("the car in use", () -> Find.rowWith(list, "In use") != null);
        TextView inUse = Find.text(Find.rowWith(list, "In use"), "In use");
        int behind = ((GradientDrawable) inUse.getBackground()).getColor().getDefaultColor();
        // The button's fill colour comes from its GradientDrawable; text over it must contrast at
        // least 3:1.
        assertTrue(ColorUtils.calculateContrast(inUse.getCurrentTextColor(), behind) >= 3);
        app.close();
    }

    /**
     * My decorations, made again as the phone turns: the restored pages load at once, and the
     * answers come before the next frame; the owned rows show with no empty page over them.
     */
    @Test
    public void ownedDecorationsShowWithNoEmptyPageWhenTheAnswersComeBeforeTheNextFrame() throws Exception {
        long me = loginNewAccount();
        backend().store().addGold(me, 200);
        await(cars.buyThisCarV2(5, 0));
        await(headwears.buyHeadWearV2(8, 0));
        // This first activity only yields saved state with both pages present, so it waits until
        // the fragment manager holds two fragments.
        ActivityController<MyDecorationActivity> first = Robolectric.buildActivity(MyDecorationActivity.class).setup();
        idleUntil("the pages", () -> first.get().getSupportFragmentManager().getFragments().size() == 2);
        Bundle state = new Bundle();
        first.saveInstanceState(state).pause().stop().destroy();
        // The lifecycle steps are called one by one and stop short of visible(), so no frame is
        // drawn while the restored pages start loading.
        ActivityController<MyDecorationActivity> mine = Robolectric.buildActivity(MyDecorationActivity.class)
                .create(state).start().restoreInstanceState(state).postCreate(state).resume();
        List<Fragment> pages = mine.get().getSupportFragmentManager().getFragments();

        // The clock stands still, so no frame runs, until both pages have their answers.
        long end = System.currentTimeMillis() + 15000;
        // Steps the main looper in 5 ms slices until every page has either adapter rows or a child
        // in its status layout, giving up after 15 seconds.
        while (!pages.stream().allMatch(page -> rows(page) > 0 || emptyPage(page).getChildCount() > 0)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Only now is the activity made visible, so its first frame comes after both answers.
        mine.visible();
        assertEquals(2, pages.size());
        // Each page should end with exactly its one owned item, the car on one and the headwear on
        // the other.
        idleUntil("the owned rows", () -> pages.stream().allMatch(page -> rows(page) == 1));

        for (Fragment page : pages) {
            // An empty status layout means no empty-page view was left over the rows.
            assertEquals(0, emptyPage(page).getChildCount());
        }
    }

    private static int rows(Fragment page) {
        // Counts the adapter's items, which does not depend on the rows being laid out.
        return ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static ViewGroup emptyPage(Fragment page) {
        return page.getView().findViewById(R.id.status_layout);
    }
}
