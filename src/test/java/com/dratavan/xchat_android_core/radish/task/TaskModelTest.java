package com.dratavan.xchat_android_core.radish.task;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.decoration.car.CarModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.radish.task.bean.TaskInfo;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The task centre through TaskModel: a daily task's progress and its prize, paid once. */
@RunWith(RobolectricTestRunner.class)
public class TaskModelTest extends AppTest {
    private final TaskModel tasks = new TaskModel();

    /** A daily task done by buying a car (a car of 100 gold in the shop), with a prize of 20 gold. */
    @Before
    public void dailyTask() {
        JsonObject task = new JsonObject();
        task.addProperty("configId", 41);
        task.addProperty("name", "Buy a car");
        task.addProperty("kind", "daily");
        task.addProperty("billType", "car");
        task.addProperty("target", 1);
        task.addProperty("prizeName", "gold");
        task.addProperty("prizeNum", 20);
        backend().store().put("task", task);
        JsonObject car = new JsonObject();
        car.addProperty("carId", 5);
        car.addProperty("name", "Roadster");
        car.addProperty("price", 100);
        backend().store().put("car", car);
    }

    private TaskInfo theTask() {
        return await(tasks.getTaskList()).get(0);
    }

    @Test
    public void doneTaskPaysItsPrizeOnce() {
        long me = loginNewAccount();
        backend().store().addGold(me, 100);
        assertEquals(0, theTask().getStatus());
        await(CarModel.get().buyThisCarV2(5, 0));
        assertEquals(1, theTask().getStatus());
        assertEquals(1, (int) await(tasks.getIncompleteCount()));

        await(tasks.receivePrice(41));

        assertEquals(20, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
        assertEquals(2, theTask().getStatus());
        assertEquals(0, (int) await(tasks.getIncompleteCount()));
        awaitError(tasks.receivePrice(41));
        assertEquals(20, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
    }

    @Test
    public void unfinishedTaskPaysNothing() {
        loginNewAccount();

        Throwable e = awaitError(tasks.receivePrice(41));

        assertEquals("task not finished or already received", e.getMessage());
        assertEquals(0, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
        assertEquals(0, theTask().getCurrent());
    }
}
