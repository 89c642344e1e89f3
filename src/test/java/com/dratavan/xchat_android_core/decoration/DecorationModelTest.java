package com.dratavan.xchat_android_core.decoration;

import com.dratavan.xchat_android_core.AppTest;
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
import org.robolectric.RobolectricTestRunner;

import java.util.List;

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
        return await(PayModel.get().getMyRemoteWalletInfo()).goldNum;
    }

    @Test
    public void boughtCarCostsGoldAndDrivenCarIsOnTheProfile() {
        long me = loginNewAccount();
        backend().store().addGold(me, 150);

        await(cars.buyThisCarV2(5, 0));
        assertEquals(50, gold(), 0);
        List<CarInfo> mine = await(cars.getMyCars()).getData();
        assertEquals(1, mine.size());
        assertEquals(30, mine.get(0).getRemainingDay());
        // owned, as the car lists and the shop's renewal read it
        assertEquals(3, mine.get(0).getStatus());

        await(cars.driveThisCar(5));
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

        assertEquals(60, await(cars.getMyCars()).getData().get(0).getRemainingDay());
        assertEquals(0, gold(), 0);
    }

    @Test
    public void withoutEnoughGoldNothingIsBought() {
        long me = loginNewAccount();
        backend().store().addGold(me, 99);

        assertEquals("not enough gold", awaitError(headwears.buyHeadWearV2(8, 0)).getMessage());

        assertTrue(await(headwears.getHeadWearListV2(me)).getData().isEmpty());
        assertEquals(99, gold(), 0);
    }

    @Test
    public void givenHeadwearIsTheReceiversToWear() {
        long friend = loginNewAccount();
        long giver = loginNewAccount();
        backend().store().addGold(giver, 100);

        await(headwears.sendHeadWearV2(0, "8", String.valueOf(friend)));

        assertEquals(0, gold(), 0);
        assertTrue(await(headwears.getHeadWearListV2(giver)).getData().isEmpty());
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
        assertNull(await(UserModel.get().getUserInfo(me, true)).getCarInfo());
    }
}
