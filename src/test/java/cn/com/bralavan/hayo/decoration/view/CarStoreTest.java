/*
 * Robolectric tests that drive the decoration store with a fresh account. Two open the store from
 * the Me tab. The third starts DecorationStoreActivity directly with the current uid and 1. Each
 * one reaches the car list through the activity's carFragment and the first RecyclerView inside
 * it. No gold is added to the account in the purchase test, so buying the 100-gold car should lead
 * to a recharge prompt and then to ChargeActivity.
 */
package cn.com.bralavan.hayo.decoration.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;
import cn.com.bralavan.hayo.ui.pay.ChargeActivity;

/**
 * The decoration store opened from Me shows its lists on its first screen and a car's preview over
 * it; buying a car in it without the gold for it offers a recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class CarStoreTest extends AppTest {
    /**
     * Set in each test before use; closeApp depends on it.
     */
    private AppDriver app;

    @After
    public void closeApp() {
        app.close();
    }

    @Test
    public void storeOpenedFromMeShowsItsListOnItsFirstScreen() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        app.click("main_me_tab").click("me_item_car_shop").run(Duration.ofSeconds(2));
        DecorationStoreActivity store = (DecorationStoreActivity) app.front();

        // getLocationInWindow fills x and y of the list's top-left corner. A y below the decor
        // view's height means the list starts within the first screen.
        int[] at = new int[2];
        Find.first(store.carFragment.getView(), RecyclerView.class).getLocationInWindow(at);
        assertTrue(at[1] < store.getWindow().getDecorView().getHeight());
    }

    /** "Try it" on a car of the store opened from Me shows its preview on the screen. */
    @Test
    public void tryItShowsThePreviewOnTheScreen() {
        JsonObject car = new JsonObject();
        car.addProperty("carId", 5);
        car.addProperty("name", "Roadster");
        // The car carries an effect URL. After "Try it" on its row, layout_preview must have a
        // visible rectangle on the screen, and getGlobalVisibleRect returning true shows that.
        car.addProperty("effect", "http://cars/roadster.svga");
        backend().store().put("car", car);
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        app.click("main_me_tab").click("me_item_car_shop").run(Duration.ofSeconds(2));
        DecorationStoreActivity store = (DecorationStoreActivity) app.front();

        Find.row(Find.first(store.carFragment.getView(), RecyclerView.class), 0).findViewById(R.id.tv_try_drive).performClick();
        app.run(Duration.ofSeconds(1));
        assertTrue(app.view("layout_preview").getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void carBoughtWithoutGoldOffersARecharge() {
        JsonObject car = new JsonObject();
        car.addProperty("carId", 5);
        car.addProperty("name", "Roadster");
        car.addProperty("pic", "http://cars/roadster.png");
        // The car costs 100 for 30 days, and this account gets no gold, so the purchase cannot be
        // paid.
        car.addProperty("price", 100);
        car.addProperty("days", 30);
        backend().store().put("car", car);
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        DecorationStoreActivity.start(app.front(), AuthModel.get().getCurrentUid(), 1);
        app.run(Duration.ofSeconds(2));
        DecorationStoreActivity store = (DecorationStoreActivity) app.front();

        RecyclerView cars = Find.first(store.carFragment.getView(), RecyclerView.class);
        // Tapping the first car selects it. tv_buy asks for confirmation, and the confirmation
        // dialog's ok sends the purchase.
        Find.row(cars, 0).performClick();
        app.click("tv_buy");
        Find.dialog().findViewById(R.id.btn_ok).performClick();
        app.run(Duration.ofSeconds(2));

        // The dialog found after the purchase is recognised as the recharge prompt by the
        // balance_pls_charge text, and its ok must bring ChargeActivity to the front.
        Dialog recharge = Find.dialog();
        assertNotNull(Find.text(recharge.getWindow().getDecorView(), store.getString(R.string.balance_pls_charge)));
        recharge.findViewById(R.id.btn_ok).performClick();
        app.run(Duration.ofSeconds(1));
        assertEquals(ChargeActivity.class, app.front().getClass());
    }
}
