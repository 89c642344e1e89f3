/*
 * Checks the task centre against the test backend. Before each test, one daily task (configId 41,
 * target 1, prize 20 gold) and one car priced 100 are seeded. Each test logs in a fresh account
 * and makes progress through a real purchase with CarModel. State is read back through theTask,
 * which fetches the task list again on every call, so each assertion sees what the server holds at
 * that moment. The last test starts the whole app and measures the Claim text's contrast against
 * each colour of its button background.
 */
package com.dratavan.xchat_android_core.radish.task;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.decoration.car.CarModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.radish.task.bean.TaskInfo;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The task centre through TaskModel: a daily task's progress and its prize, paid once; its screen's Claim button. */
@RunWith(RobolectricTestRunner.class)
public class TaskModelTest extends AppTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own TaskModel.
     */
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
        // The backend store keeps seeded records under a kind key; "task" and "car" here are the
        // records the server reads for the task list and the car shop.
        backend().store().put("task", task);
        JsonObject car = new JsonObject();
        car.addProperty("carId", 5);
        car.addProperty("name", "Roadster");
        car.addProperty("price", 100);
        backend().store().put("car", car);
    }

    /**
     * get(0) relies on the single task seeded in dailyTask being the whole list.
     */
    private TaskInfo theTask() {
        return await(tasks.getTaskList()).get(0);
    }

    @Test
    public void doneTaskPaysItsPrizeOnce() {
        long me = loginNewAccount();
        // The account gets exactly the car's price, so the purchase leaves 0 gold and any later
        // balance is the prize alone.
        backend().store().addGold(me, 100);
        assertEquals(0, theTask().getStatus());
        await(CarModel.get().buyThisCarV2(5, 0));
        assertEquals(1, theTask().getStatus());
        // The task is done but not yet claimed, and the count still includes it; it drops to 0
        // only after the claim.
        assertEquals(1, (int) await(tasks.getIncompleteCount()));

        await(tasks.receivePrice(41));

        // Trace: 100 given, minus 100 for car 5, plus the prize of 20, gives 20. The trailing 0 is
        // the delta for the double comparison.
        assertEquals(20, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
        assertEquals(2, theTask().getStatus());
        assertEquals(0, (int) await(tasks.getIncompleteCount()));
        // A second claim of the same configId must fail, and the balance check after it proves the
        // prize is not paid twice.
        awaitError(tasks.receivePrice(41));
        assertEquals(20, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
    }

    @Test
    public void unfinishedTaskPaysNothing() {
        loginNewAccount();

        // No car was bought, so the claim is made on a task with no progress.
        Throwable e = awaitError(tasks.receivePrice(41));

        assertEquals("task not finished or already received", e.getMessage());
        assertEquals(0, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
        assertEquals(0, theTask().getCurrent());
    }

    /** From the app's start, Me > Task centre: a done task's white "Claim" reads on both ends of its button's gradient. */
    @Test
    public void claimReadsOnItsButton() {
        String phone = newPhone();
        // The account and its gold are created directly in the store before the app starts, so the
        // UI login sees a funded account.
        backend().store().addGold(backend().store().createAccount(phone, "secret123"), 100);
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        // The purchase goes through the model after the UI login, so the task is claimable before
        // the task centre is opened.
        await(CarModel.get().buyThisCarV2(5, 0));
        app.click("main_me_tab").click("me_item_task_center");

        String claim = app.front().getString(R.string.task_receive);
        // The list loads asynchronously, so the test polls until a row carrying the Claim text
        // appears.
        idleUntil("a task to claim", () -> Find.rowWith((RecyclerView) app.view("task_list"), claim) != null);
        TextView button = Find.text(Find.rowWith((RecyclerView) app.view("task_list"), claim), claim);
        GradientDrawable shape = (GradientDrawable) button.getBackground();
        // Starting at MAX_VALUE lets the loop keep the lowest contrast found across all background
        // colours.
        double worst = Double.MAX_VALUE;
        // getColors() is null for a single solid fill, so that case falls back to the one default
        // colour of the drawable's colour state list.
        for (int colour : shape.getColors() != null ? shape.getColors() : new int[]{shape.getColor().getDefaultColor()}) {
            worst = Math.min(worst, ColorUtils.calculateContrast(button.getCurrentTextColor(), colour));
        }
        // The app is closed before the assertion, so a failing contrast check still shuts it down.
        app.close();
        assertTrue("Claim's contrast " + worst, worst >= 3);
    }
}
