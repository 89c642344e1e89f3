package cn.com.bralavan.hayo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.NativeGraphics;
import cn.com.bralavan.hayo.ui.setting.FeedbackActivity;
import cn.com.bralavan.hayo.ui.user.AboutActivity;

/**
 * What a logged-in user reaches from the Me tab: customer service, the charge screen (on the
 * store's billing service, which takes no payment here), a new avatar picked from the album, the
 * wallet's bill of gifts sent, the settings' About page with the app's version, and the settings'
 * feedback fields across the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends AppTest {

    private AppDriver app;

    @Before
    public void logIn() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(2));
        app.click("main_me_tab");
    }

    @After
    public void closeApp() {
        app.close();
    }

    @Test
    public void customerServiceOpensItsSession() {
        app.click("ll_kf").clickText(app.front().getString(R.string.text_ok));

        assertEquals("com.qiyukf.unicorn.ui.ServiceMessageActivity", app.front().getClass().getName());
        assertEquals(app.front().getString(R.string.my_page), app.front().getTitle());
    }

    @Test
    public void chargeScreenReachesTheStoreAndStaysUnpaid() {
        JsonObject product = new JsonObject();
        product.addProperty("chargeProdId", "gold60");
        product.addProperty("prodName", "60 gold");
        product.addProperty("money", 0.99);
        product.addProperty("giftGoldNum", 60);
        backend().store().put("chargeprod", product);

        app.click("me_item_charge");
        RecyclerView products = (RecyclerView) app.view("recycle_view");
        app.rows(products).get(0).performClick();
        app.run(Duration.ofSeconds(3));

        // The store answered the purchase itself (it cannot take a payment here) ...
        assertEquals(app.front().getString(R.string.google_play_code_or_area_error), ShadowToast.getTextOfLatestToast());
        // ... and no gold came without one.
        assertEquals(0, await(PayModel.get().getWalletInfo(AuthModel.get().getCurrentUid())).goldNum, 0);
    }

    @Test
    public void walletBillsListEachGiftSent() {
        putGift("gift", 11, "Rose", 10);
        long friend = backend().store().createAccount(newPhone(), "secret123");
        backend().store().addGold(AuthModel.get().getCurrentUid(), 100);
        await(GiftModel.get().sendPersonalGift(11, friend, 1, null, false, 0));
        await(GiftModel.get().sendPersonalGift(11, friend, 2, null, false, 0));

        app.click("me_item_wallet").click("tv_gift_expend");

        // the day's date row, then each gift sent in a row of its own
        assertEquals(3, app.rows(app.views(RecyclerView.class).get(0)).size());
    }

    /** With the device's own picture decoding (native graphics), as the start command runs. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Category(NativeGraphics.class)
    public void avatarPickedFromTheAlbumIsUploaded() throws IOException {
        File picture = albumPictureAsked();
        long uid = AuthModel.get().getCurrentUid();
        app.reply(Intent.ACTION_GET_CONTENT, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.run(Duration.ofSeconds(2));

        String avatar = await(UserModel.get().getUserInfoFromServer(uid)).getAvatar();
        assertTrue(avatar, avatar.startsWith(backend().getUrl()));
    }

    /** The device turns while the album is open: the album stays the one asked, and the avatar picked there is uploaded. */
    @Test
    public void avatarPickedWhileTheScreenTurnsIsUploaded() throws IOException {
        File picture = albumPictureAsked();
        long uid = AuthModel.get().getCurrentUid();
        app.recreate();
        app.reply(Intent.ACTION_GET_CONTENT, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.run(Duration.ofSeconds(2));

        String avatar = await(UserModel.get().getUserInfoFromServer(uid)).getAvatar();
        assertTrue("avatar: " + avatar, avatar != null && avatar.startsWith(backend().getUrl()));
        assertThrows(IllegalStateException.class,
                () -> app.reply(Intent.ACTION_GET_CONTENT, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture))));
    }

    @Test
    public void aboutShowsTheAppsVersion() {
        openFromSettings("toAboutUs");

        assertEquals(AboutActivity.class, app.front().getClass());
        assertEquals(app.front().getString(R.string.setting_version, "1.0.0"), ((TextView) app.view("versions")).getText().toString());
    }

    /** Feedback's empty content and contact fields each show across the screen. */
    @Test
    public void feedbackFieldsShowAcrossTheScreen() {
        openFromSettings("toFeedback");

        assertEquals(FeedbackActivity.class, app.front().getClass());
        int screen = app.front().getWindow().getDecorView().getWidth();
        for (String field : new String[] {"edt_content", "edt_contact"}) {
            int width = app.view(field).getWidth();
            assertTrue(field + " " + width + " of " + screen, width > screen * 9 / 10);
        }
    }

    private void openFromSettings(String method) {
        app.settings(method).run(Duration.ofSeconds(2));
    }

    /** A picture in the album, with the own profile's avatar asked from the album; the picture. */
    private File albumPictureAsked() throws IOException {
        File picture = new File(app.front().getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ActivityNavigator.startUserInfoModify(app.front(), AuthModel.get().getCurrentUid());
        app.run(Duration.ofSeconds(2));

        app.click("layout_avatar").clickText(app.front().getString(R.string.choose_from_photo_album));
        return picture;
    }
}
