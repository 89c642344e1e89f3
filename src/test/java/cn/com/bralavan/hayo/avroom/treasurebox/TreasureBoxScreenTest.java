/*
 * Robolectric tests that drive the treasure box screen with a fresh account holding 500 gold. The
 * first stores a prize, buys keys through the screen's buy-key dialog, opens the box once and
 * finds the prize in the record list. The second buys one key through BoxModel without storing any
 * prize, and checks that the open button is disabled while the open request runs and enabled again
 * afterwards. shows looks through a row's view tree for a TextView with exactly the given text.
 */
package cn.com.bralavan.hayo.avroom.treasurebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.room.box.BoxModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.start.AppDriver;

/** The treasure box screen: keys bought in its buy-key dialog open the box, and its record lists the prize. */
@RunWith(RobolectricTestRunner.class)
public class TreasureBoxScreenTest extends AppTest {

    /**
     * Set in each test before anything else uses it; close depends on it.
     */
    private AppDriver app;

    @After
    public void close() {
        app.close();
    }

    @Test
    public void keysBoughtInTheDialogOpenTheBoxAndTheRecordListsThePrize() {
        JsonObject prize = new JsonObject();
        prize.addProperty("prizeName", "Fifty gold");
        prize.addProperty("platformValue", 50);
        backend().store().put("boxprize", prize);
        String phone = newPhone();
        // createAccount returns the new uid, and that uid receives 500 gold.
        backend().store().addGold(backend().store().createAccount(phone, "secret123"), 500);
        app = new AppDriver().launch().run(Duration.ofSeconds(3));
        app.logIn(phone, "secret123").run(Duration.ofSeconds(3));
        // The room's games menu opens the box this way.
        TreasureBoxActivity.start(app.front());
        app.run(Duration.ofSeconds(2));

        // Tapping the key count opens the buy-key dialog, and ShadowDialog hands back the most
        // recent dialog so that its buttons can be pressed directly.
        app.click("tv_residue_count");
        Dialog buyKeys = ShadowDialog.getLatestDialog();
        // One press of add and then buy; the wait below ends when the dialog closes after the
        // purchase.
        buyKeys.findViewById(R.id.btn_add).performClick();
        buyKeys.findViewById(R.id.stv_buy).performClick();
        idleUntil("the keys bought", () -> !buyKeys.isShowing());

        // The purchase leaves 10 keys and 300 gold, so it cost 200 of the 500; the wallet is read
        // again from the server, with a delta of 0 for an exact match.
        assertEquals("10", ((TextView) app.view("tv_key_count")).getText().toString());
        assertEquals(300, await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
        // Opening once spends one key, so the count drops from 10 to 9, and the wait ends on that
        // text.
        app.click("rb_open_once").click("iv_open");
        idleUntil("the box opened with one key", () -> ((TextView) app.view("tv_key_count")).getText().toString().equals("9"));

        app.click("stv_record").run(Duration.ofSeconds(2));
        // The record screen's first fragment is taken to be the by-time list. Its list is laid out
        // at 1000 by 20000 so that row 0 has a view holder to search.
        Fragment byTime = ((FragmentActivity) app.front()).getSupportFragmentManager().getFragments().get(0);
        RecyclerView records = byTime.getView().findViewById(R.id.recyclerView);
        records.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        records.layout(0, 0, 1000, 20000);
        assertTrue(shows(records.findViewHolderForAdapterPosition(0).itemView, "Fifty gold x1"));
    }

    /** An open the server refuses (no prizes are set up yet) gives the open button back. */
    @Test
    public void aFailedOpenGivesTheOpenButtonBack() {
        String phone = newPhone();
        backend().store().addGold(backend().store().createAccount(phone, "secret123"), 500);
        app = new AppDriver().launch().run(Duration.ofSeconds(3));
        app.logIn(phone, "secret123").run(Duration.ofSeconds(3));
        // The key is bought through the model, without the dialog, so the screen opens with a
        // count of "1".
        await(BoxModel.get().buyKey(1));
        TreasureBoxActivity.start(app.front());
        // Waits for two things: the box activity in front and its key count showing "1".
        idleUntil("the box with its key", () -> app.run(Duration.ofMillis(300)).front() instanceof TreasureBoxActivity
                && "1".equals(((TextView) app.view("tv_key_count")).getText().toString()));

        app.click("rb_open_once");
        // The click goes through performClick and the button is checked at once, before idleUntil
        // lets the app run, so the disabled state seen is the one set by the click itself.
        app.view("iv_open").performClick();
        assertFalse(app.view("iv_open").isEnabled());
        idleUntil("the open button back", () -> app.view("iv_open").isEnabled());
    }

    /** Whether a text view under view shows text. */
    private static boolean shows(View view, String text) {
        // Compares exact text, walks depth first and stops at the first match.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
