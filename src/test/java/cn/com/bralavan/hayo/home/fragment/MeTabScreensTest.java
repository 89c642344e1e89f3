/*
 * Robolectric tests that drive the whole app through AppDriver against the test backend's store.
 * Each test seeds the store with accounts, gold, headwear or a family, and logs in either through
 * the app's login screen or through the core models before launching. It then taps views by their
 * id names and checks which screen opened, or polls with idleUntil until a state shows. The app
 * field is assigned inside each test and closed afterwards by close(), which also clears the
 * review-mode flag. shows searches a view tree for an exact text.
 */
package cn.com.bralavan.hayo.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.decoration.headwear.HeadwearModel;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.decoration.view.MyDecorationActivity;
import cn.com.bralavan.hayo.decoration.view.MyHeadWearFragment;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;
import cn.com.bralavan.hayo.ui.im.UriRouter;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;
import cn.com.bralavan.hayo.ui.user.UserInfoModifyActivity;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

/** Screens of the Me tab: the header's own-profile items, the wallet's gold tab and my decorations. */
@RunWith(RobolectricTestRunner.class)
public class MeTabScreensTest extends AppTest {

    /**
     * Assigned in each test, by logIn or by launching the app directly, and used by close() after
     * every test.
     */
    private AppDriver app;

    @After
    public void close() {
        // The flag lives on the shared MarketVerifyModel.get() instance, so clearing it keeps
        // reviewModeHidesTheFamilyRows from hiding the family rows in the tests that run after it.
        MarketVerifyModel.get().setMarketChecking(false);
        app.close();
    }

    /**
     * Creates an account for a fresh phone, then launches the app and gives it 3 seconds. It logs
     * in through the app and waits 3 seconds more, and returns the uid the auth model then holds.
     */
    private long logIn() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        app = new AppDriver().launch().run(Duration.ofSeconds(3));
        app.logIn(phone, "secret123").run(Duration.ofSeconds(3));
        return AuthModel.get().getCurrentUid();
    }

    /** Taps a view of the front screen and answers the screen it opens, which is then closed. */
    private Class<?> opens(String idName) {
        // The click leaves the opened screen in front. Finishing it and running one second brings
        // the previous screen back, so the next tap starts from the same place.
        Class<?> opened = app.click(idName).front().getClass();
        app.front().finish();
        app.run(Duration.ofSeconds(1));
        return opened;
    }

    @Test
    public void headerOpensOwnProfileItsEditingAndTheApprovalPage() {
        logIn();
        app.click("main_me_tab");

        // Each of the four taps starts from the Me tab, because opens closes whatever it opened.
        assertEquals(UserInfoActivity.class, opens("iv_user_head"));
        assertEquals(UserInfoActivity.class, opens("rl_user_info"));
        assertEquals(UserInfoModifyActivity.class, opens("iv_edit"));
        assertEquals(CommonWebViewActivity.class, opens("ll_approve"));
    }

    @Test
    public void walletGoldTabShowsTheBalance() {
        // The gold is credited on the server after login, so the wallet must fetch it when it
        // opens.
        backend().store().addGold(logIn(), 345);

        // Route 3 opens the wallet on its gold tab.
        UriRouter.handleRouter(app.front(), 3, "");
        app.run(Duration.ofSeconds(1));

        // The balance arrives asynchronously, so this polls; "345" expects the plain number with
        // no separators or decimals.
        idleUntil("the gold balance", () -> "345".equals(((TextView) app.view("tv_gold_num")).getText().toString()));
    }

    @Test
    public void myDecorationsListOwnedHeadwearToWear() {
        JsonObject crown = new JsonObject();
        crown.addProperty("headwearId", 8);
        crown.addProperty("headwearName", "Crown");
        crown.addProperty("price", 100);
        backend().store().put("headwear", crown);
        long uid = logIn();
        backend().store().addGold(uid, 100);
        // The 100 gold just credited equals the crown's price of 100.
        await(HeadwearModel.get().buyHeadWearV2(8, 0));

        app.click("main_me_tab").click("me_item_car_shop").click("tv_edit").run(Duration.ofSeconds(2));

        assertEquals(MyDecorationActivity.class, app.front().getClass());
        RecyclerView list = null;
        // If no MyHeadWearFragment is attached, list stays null; if several are, the last one
        // wins.
        for (Fragment page : ((FragmentActivity) app.front()).getSupportFragmentManager().getFragments()) {
            if (page instanceof MyHeadWearFragment) {
                list = page.getView().findViewById(R.id.recyclerView);
            }
        }
        // The stand-in layouts leave the pager no height: the list is laid out to hold its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // Position 0 only gets a view holder once the list has measured and laid out its rows;
        // without this the lookup below returns null.
        list.layout(0, 0, 1000, 20000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(shows(row, "Crown"));

        // the row's "Use" button is the one that takes the tap
        assertEquals(app.front().getString(R.string.label_can_use), ((TextView) row.findViewById(R.id.tv_used)).getText().toString());
        row.findViewById(R.id.tv_used).performClick();
        // Polls the server's list, whose item 0 is the only headwear this account owns, until it
        // is marked used.
        idleUntil("the crown worn", () -> await(HeadwearModel.get().getHeadWearListV2(uid)).getData().get(0).isUsed());
    }

    /** A user who wears a headwear sees it on the Me tab's header. */
    @Test
    public void meTabShowsTheWornHeadwear() {
        JsonObject crown = new JsonObject();
        crown.addProperty("headwearId", 8);
        crown.addProperty("headwearName", "Crown");
        crown.addProperty("price", 100);
        backend().store().put("headwear", crown);
        String phone = newPhone();
        // createAccount returns the uid, which is credited with the crown's price straight away.
        backend().store().addGold(backend().store().createAccount(phone, "secret123"), 100);
        await(AuthModel.get().login(phone, null, "secret123"));
        await(HeadwearModel.get().buyHeadWearV2(8, 0));
        await(HeadwearModel.get().userMyHeadWear("8"));
        // The crown is bought and worn through the models, then the account is logged out so the
        // app's own login starts from the login screen.
        await(AuthModel.get().logout());
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));

        app.click("main_me_tab");
        // Each poll first lets the app run 300 ms, then checks whether the headwear image is
        // shown.
        idleUntil("the crown on the header", () -> app.run(Duration.ofMillis(300)).view("iv_head_wear").isShown());
    }

    /** The own profile's introduction, the note that there is none and then one written, reads on what is behind it. */
    @Test
    public void profileIntroductionReads() {
        UserInfo info = new UserInfo();
        // The update carries only the uid and the description.
        info.setUid(logIn());
        // On the first pass the profile shows the default placeholder text. The end of that pass
        // stores "Hello there", so the second pass waits for it. Both passes require a contrast of
        // at least 3 against the colour behind the text.
        for (String intro : new String[]{app.front().getString(R.string.default_instro), "Hello there"}) {
            app.click("main_me_tab").click("iv_user_head");
            TextView text = (TextView) app.view("tv_intro");
            idleUntil(intro, () -> intro.equals(text.getText().toString()));
            assertTrue(intro, ColorUtils.calculateContrast(text.getCurrentTextColor(), Find.colourBehind(text)) >= 3);
            app.front().finish();
            info.setUserDesc("Hello there");
            await(UserModel.get().requestUpdateUserInfo(info));
        }
    }

    /** In app-store review mode a family's leader sees no family row on the Me tab or their profile. */
    @Test
    public void reviewModeHidesTheFamilyRows() {
        String phone = newPhone();
        long leader = backend().store().createAccount(phone, "secret123");
        await(AuthModel.get().login(phone, null, "secret123"));
        // The family exists before the app starts, so the Me tab would otherwise show its row.
        await(FamilyModel.Instance().createFamily(leader, "http://icons/lion.png", "Lions"));
        await(AuthModel.get().logout());
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        // as the version check turns it on for a version under review (UpgradeModelTest)
        MarketVerifyModel.get().setMarketChecking(true);

        app.click("main_me_tab");
        assertFalse(app.view("me_item_my_family").isShown());
        app.click("iv_user_head").run(Duration.ofSeconds(2));
        assertFalse(app.view("ll_my_family").isShown());
    }

    /** Whether a text view under view shows text. */
    static boolean shows(View view, String text) {
        // Buttons and edit texts are TextViews too, so they also match; the text must match
        // exactly.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        // Searches depth-first and returns at the first match; any other view gives false.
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
