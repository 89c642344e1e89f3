package cn.com.bralavan.hayo.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.function.Consumer;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.audio.RecordingVoiceActivity;
import cn.com.bralavan.hayo.bills.activities.BillGiftIncomeGroupActivity;
import cn.com.bralavan.hayo.family.view.activity.FamilyHomeActivity;
import cn.com.bralavan.hayo.radish.activity.RadishRecordActivity;
import cn.com.bralavan.hayo.radish.task.activity.TaskCenterActivity;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;
import cn.com.bralavan.hayo.start.NativeGraphics;
import cn.com.bralavan.hayo.ui.user.GenderSelectActivity;
import cn.com.bralavan.hayo.ui.wallet.RedBagActivity;
import cn.com.bralavan.hayo.ui.wallet.WalletGoldActivity;
import cn.com.bralavan.hayo.ui.withdraw.WithdrawActivity;

/**
 * The screens whose white title lies on a header picture show it over a solid colour; a title bar text reads on its bar;
 * a centred title keeps clear of a wide action, and a longer title set later shows whole.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleBarTest extends AppTest {

    private AppDriver app;

    @After
    public void closeApp() {
        app.close();
    }

    @Test
    public void whiteTitlesLieOnAColour() {
        logIn();
        readsOnItsBar(ActivityNavigator::startJewel, R.string.my_income);
        readsOnItsBar(c -> c.startActivity(new Intent(c, RedBagActivity.class)), R.string.my_redbag_reward);
        readsOnItsBar(c -> c.startActivity(new Intent(c, WalletGoldActivity.class)), R.string.my_gold);
        readsOnItsBar(ActivityNavigator::startMyVoice, R.string.voice_my_voice);
        readsOnItsBar(c -> c.startActivity(new Intent(c, RecordingVoiceActivity.class)), R.string.record_your_voice);
        readsOnItsBar(RadishRecordActivity::start, R.string.radish_record);
        readsOnItsBar(c -> FamilyHomeActivity.start(c, null), R.string.team_float_view_my_family);
        readsOnItsBar(c -> c.startActivity(new Intent(c, GenderSelectActivity.class)), R.string.gender);
        readsOnItsBar(TaskCenterActivity::start, R.string.task_center);
    }

    /** The gifts-received bills' "Top up", for which the screen sets no colour, reads on its light bar. */
    @Test
    public void topUpReadsOnTheGiftsReceivedBar() {
        logIn();
        readsOnItsBar(c -> c.startActivity(new Intent(c, BillGiftIncomeGroupActivity.class)), R.string.charge);
    }

    /** The diamonds Withdraw screen's centred title and its wide "Withdrawal history" action read apart. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Category(NativeGraphics.class)
    public void withdrawTitleKeepsClearOfItsHistoryAction() {
        app = newUserOnWithdraw();
        assertEquals(WithdrawActivity.class, app.front().getClass());

        Rect title = new Rect();
        Rect history = new Rect();
        Find.text(app.view("title_bar"), app.front().getString(R.string.withdraw)).getGlobalVisibleRect(title);
        Find.text(app.view("title_bar"), app.front().getString(R.string.withdrawal_record)).getGlobalVisibleRect(history);
        assertFalse(title + " runs into " + history, Rect.intersects(title, history));
    }

    /** Once the linked number's code is right, the change-phone screen's longer new title shows whole. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Category(NativeGraphics.class)
    public void changePhoneTitleShowsWholeAfterTheRightCode() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        app.click("main_me_tab").settings("toAccount").run(Duration.ofSeconds(2));
        app.click("layout_phone_binding").click("tv_change_phone");
        app.type("et_phone", phone).click("btn_get_code");
        app.type("et_code", backend().store().lastSmsCode("971-" + phone)).click("btn_regist");

        TextView title = Find.text(app.view("title_bar"), app.front().getString(R.string.modify_binded_phone));
        assertEquals(title.getText() + " in " + title.getWidth() + " px", 0, title.getLayout().getEllipsisCount(0));
    }

    private void logIn() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
    }

    /**
     * Starts a screen from the front one, finds a text on its title bar and the first colour drawn
     * behind it (the bar's own or that of a view holding it), which must be solid and far enough
     * in lightness from the text's colour for it to read; then closes the screen.
     */
    private void readsOnItsBar(Consumer<Activity> start, int title) {
        start.accept(app.front());
        app.run(Duration.ofSeconds(2));
        Activity screen = app.front();
        TextView text = Find.text(screen.findViewById(R.id.title_bar), screen.getString(title));
        int colour = Find.colourBehind(text);
        int ink = text.getCurrentTextColor();
        assertTrue(screen.getClass().getSimpleName() + " draws #" + Integer.toHexString(ink) + " on #" + Integer.toHexString(colour),
                Color.alpha(colour) == 255 && Math.abs(Find.luminance(ink) - Find.luminance(colour)) > 55);
        screen.finish();
        app.run(Duration.ofSeconds(1));
    }
}
