package cn.com.bralavan.hayo.ui.widget;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
import cn.com.bralavan.hayo.ui.user.GenderSelectActivity;
import cn.com.bralavan.hayo.ui.wallet.RedBagActivity;
import cn.com.bralavan.hayo.ui.wallet.WalletGoldActivity;

/** The screens whose white title lies on a header picture show it over a solid colour; a title bar text reads on its bar. */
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
        int colour = Color.TRANSPARENT;
        for (Object view = text; Color.alpha(colour) == 0 && view instanceof View; view = ((View) view).getParent()) {
            Drawable background = ((View) view).getBackground();
            colour = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.TRANSPARENT;
        }
        int ink = text.getCurrentTextColor();
        assertTrue(screen.getClass().getSimpleName() + " draws #" + Integer.toHexString(ink) + " on #" + Integer.toHexString(colour),
                Color.alpha(colour) == 255 && Math.abs(luminance(ink) - luminance(colour)) > 55);
        screen.finish();
        app.run(Duration.ofSeconds(1));
    }

    private static double luminance(int colour) {
        return 0.299 * Color.red(colour) + 0.587 * Color.green(colour) + 0.114 * Color.blue(colour);
    }
}
