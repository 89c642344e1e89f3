/*
 * Tests the daily sign-in in two ways. Through SignInModel against the test backend, it checks the
 * sign's gold, its event, the share image and the gold pool draw. Through the sign-in screen
 * driven by AppDriver, it checks what the page shows after a sign and a draw, its share panel and
 * whether its words stand out from their background. Page tests create an account in the backend,
 * launch the app, log in through the UI and start SignInActivity from the front activity, closing
 * the app in finally. putDailyPrizeOf25 stores the 25 gold prize the draw tests rely on.
 */
package com.dratavan.xchat_android_core.radish.signin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.radish.event.SignInSuccessEvent;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDetailInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignInfo;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.radish.signin.SignInActivity;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;
import cn.com.bralavan.hayo.start.NativeGraphics;
import cn.com.bralavan.hayo.ui.widget.ShareDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The daily sign-in of SignInModel: its reward, its once-a-day rule and the gold pool's draw. */
@RunWith(RobolectricTestRunner.class)
public class SignInModelTest extends AppTest {

    /** Counts the sign-in events. */
    public static class Recorder {
        /**
         * Bumped once for each SignInSuccessEvent posted while the recorder is registered.
         */
        int signIns;

        @Subscribe
        public void onSignIn(SignInSuccessEvent e) {
            signIns++;
        }
    }

    @Test
    public void signInPaysGoldOnceADay() {
        loginNewAccount();
        Recorder events = new Recorder();
        // Unregistered in finally even when an assertion fails, so the recorder does not outlive
        // the test.
        EventBus.getDefault().register(events);
        try {
            SignInfo first = await(new SignInModel().sign());
            // The first sign of the day pays gold and posts one event, and the server wallet holds
            // exactly that gold.
            assertTrue(first.getSignGoldNum() > 0);
            assertEquals(1, events.signIns);
            assertEquals(first.getSignGoldNum(), await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);

            // A second sign on the same day is refused, posts no event and pays nothing.
            awaitError(new SignInModel().sign());
            assertEquals(1, events.signIns);
            assertEquals(first.getSignGoldNum(), await(PayModel.get().getMyRemoteWalletInfo()).goldNum, 0);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void shareImageIsAPictureTheServerServes() throws Exception {
        loginNewAccount();
        SignInModel model = new SignInModel();
        // Signs first, then asks for the normal share picture.
        await(model.sign());

        String url = await(model.getShareImage(SignInModel.SHARE_TYPE_NORMAL, null, null));

        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // ImageIO returns null for bytes it cannot decode, so a non-null result means the URL
            // serves a real image.
            assertNotNull(javax.imageio.ImageIO.read(in));
        }
    }

    @Test
    public void signedUserIsOfferedTheGoldPoolDrawOnce() {
        putDailyPrizeOf25();
        loginNewAccount();
        SignInModel model = new SignInModel();
        // Before signing, the draw state is 0.
        assertEquals(0, await(model.signDetail()).getIsDrawGold());

        await(model.sign());
        // 1: signed, the draw is offered
        assertEquals(1, await(model.signDetail()).getIsDrawGold());
        assertEquals(25, await(model.signDraw()).getGoldNum());

        SignDetailInfo drawn = await(model.signDetail());
        // After drawing, the state is 2 and the detail keeps the 25 gold; a second draw is then
        // refused.
        assertEquals(2, drawn.getIsDrawGold());
        assertEquals(25, drawn.getDrawGoldNum());
        awaitError(model.signDraw());
    }

    /** The gold pool's prize the day's draw gives: 25 gold. */
    private void putDailyPrizeOf25() {
        JsonObject prize = new JsonObject();
        prize.addProperty("prizeName", "25 gold");
        // platformValue 25 is the gold the draw tests expect from the pool.
        prize.addProperty("platformValue", 25);
        backend().store().put("dailyprize", prize);
    }

    /** Signed and drawn from the sign-in page, the page says what the day gave: the sign's gold and the draw's. */
    @Test
    public void signInPageSaysTheDaysGain() {
        putDailyPrizeOf25();
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        // Logs in through the screen with the account just created, letting the app run a few
        // seconds at each stage.
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        try {
            SignInActivity.start(app.front());
            // The first click signs and the second draws; then the award text is read.
            TextView award = (TextView) app.run(Duration.ofSeconds(1)).click("tv_sign_in_op").click("tv_sign_in_op").view("tv_award_info");
            // 35 is the sign's gold plus the 25 drawn, so the sign is expected to pay 10 here.
            String gain = award.getContext().getString(R.string.today_get_x, "35 coins");
            // Waits, because the text may change after the clicks return.
            idleUntil("the day's gain", () -> gain.equals(award.getText().toString()));
        } finally {
            app.close();
        }
    }

    /** The gold drawn on the sign-in page shows with a share button, which opens the share panel. */
    @Test
    public void drawnGoldOffersItsShare() {
        putDailyPrizeOf25();
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        try {
            SignInActivity.start(app.front());
            View prize = app.run(Duration.ofSeconds(1)).click("tv_sign_in_op").click("tv_sign_in_op").view("cl_reward_anim_container");
            // Waits until the drawn gold's container is on screen.
            idleUntil("the drawn gold", prize::isShown);
            View share = app.view("tv_detail_share");
            assertTrue("the share button shows", share.isShown());
            assertEquals(share.getContext().getString(R.string.share), ((TextView) share).getText().toString());
            share.performClick();
            // The share click must open a ShareDialog and leave it showing.
            idleUntil("the share panel", () -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            app.close();
        }
    }

    /** The sign-in page's button draws its colour behind its white words (native graphics draw it). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Category(NativeGraphics.class)
    public void signButtonsWhiteWordsLieOnItsColour() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        try {
            SignInActivity.start(app.front());
            TextView button = (TextView) app.run(Duration.ofSeconds(1)).view("tv_sign_in_op");
            String signIn = button.getContext().getString(R.string.status_point_me_to_sign_in);
            idleUntil("the sign-in button", () -> signIn.equals(button.getText().toString()));
            assertEquals(Color.WHITE, button.getCurrentTextColor());
            // Draws the button at its own size into a bitmap; pixel (1, 1) near its corner is
            // taken as the colour behind the words.
            Bitmap drawn = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
            button.draw(new Canvas(drawn));
            int behind = drawn.getPixel(1, 1);
            // Requires an opaque colour with luma (0.299 R + 0.587 G + 0.114 B) below 230, so pure
            // white at 255 fails and white words stay visible.
            assertTrue("#" + Integer.toHexString(behind), Color.alpha(behind) == 255 && 0.299 * Color.red(behind) + 0.587 * Color.green(behind) + 0.114 * Color.blue(behind) < 230);
        } finally {
            app.close();
        }
    }

    /** Signed and drawn, a new user's sign-in page shows its notice, days, rewards and gain readably (3:1). */
    @Test
    public void signInPageWordsReadOnThePage() {
        putDailyPrizeOf25();
        JsonObject reward = new JsonObject();
        reward.addProperty("signRewardConfigId", 1);
        reward.addProperty("signRewardName", "Gift");
        reward.addProperty("signDays", 1);
        // A reward for one day of signing, whose name Gift the page must show.
        backend().store().put("signreward", reward);
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        try {
            // Sign and draw go through the model before the page opens, so it opens on a day
            // already signed and drawn.
            await(new SignInModel().sign());
            await(new SignInModel().signDraw());
            SignInActivity.start(app.front());
            // Each poll runs the app for 100 ms. The wait lasts until the page, its reward rows, a
            // notice text, the Gift reward and a non-empty award text are all present, so every
            // view checked below holds words.
            idleUntil("the page's notices, rewards and gain", () -> app.run(Duration.ofMillis(100)).front() instanceof SignInActivity && !app.rows((RecyclerView) app.view("rv_reward_list")).isEmpty()
                    && Find.first(app.view("bmv_sign_in"), TextView.class) != null && Find.text(app.view("layout_total_reward"), "Gift") != null
                    && ((TextView) app.view("tv_award_info")).length() > 0);
            // The notice, day label, total rewards, award text and reward list are each checked
            // down through their children.
            for (String id : new String[]{"bmv_sign_in", "tv_label_sign_day", "layout_total_reward", "tv_award_info", "rv_reward_list"}) {
                assertReadable(app.view(id));
            }
        } finally {
            app.close();
        }
    }

    /** Each shown word under view (its spans' colours, else its own) has 3:1 contrast on the colour behind it. */
    private static void assertReadable(View view) {
        // Children are checked first, so a layout covers every text view inside it.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            assertReadable(((ViewGroup) view).getChildAt(i));
        }
        // Hidden, empty and non-text views have nothing to read.
        if (!(view instanceof TextView) || !view.isShown() || ((TextView) view).length() == 0) {
            return;
        }
        CharSequence text = ((TextView) view).getText();
        ForegroundColorSpan[] spans = text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class) : new ForegroundColorSpan[0];
        // With colour spans, each span's colour is checked; without any, the view's own text
        // colour is checked.
        int[] colours = spans.length == 0 ? new int[]{((TextView) view).getCurrentTextColor()} : Arrays.stream(spans).mapToInt(ForegroundColorSpan::getForegroundColor).toArray();
        int behind = Find.colourBehind(view);
        for (int colour : colours) {
            // ColorUtils gives the WCAG contrast ratio, from 1 for equal colours to 21 for black
            // on white; it needs an opaque background.
            double contrast = ColorUtils.calculateContrast(colour, behind);
            // The message names the text and both colours when a check fails.
            assertTrue(text + " #" + Integer.toHexString(colour) + " on #" + Integer.toHexString(behind), contrast >= 3);
        }
    }
}
