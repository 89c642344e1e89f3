package cn.com.bralavan.hayo.family;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.family.view.activity.FamilyHomeActivity;
import cn.com.bralavan.hayo.start.AppDriver;

/**
 * Sharing a family from its home page to a social platform: the share completes and the server
 * hears of it, as it does of each share it rewards.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyShareTest extends AppTest {

    private AppDriver app;

    @After
    public void closeApp() {
        app.close();
    }

    @Test
    public void sharedFamilyIsReportedToTheServer() {
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(2));
        long uid = AuthModel.get().getCurrentUid();
        String familyId = await(FamilyModel.Instance().createFamily(uid, "http://icons/lion.png", "Lions")).getData().getFamilyId();
        FamilyHomeActivity.start(app.front(), familyId);
        app.run(Duration.ofSeconds(2));

        // The title bar's share action (its first), then a platform of the share sheet.
        for (View action : app.views(View.class)) {
            if (action.getTag() instanceof TitleBar.Action) {
                action.performClick();
                break;
            }
        }
        app.run(Duration.ofSeconds(1)).clickText(app.front().getString(R.string.twitter));

        assertEquals(app.front().getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
        List<JsonObject> shares = backend().store().list("share");
        assertEquals(1, shares.size());
        assertEquals(uid, shares.get(0).get("uid").getAsLong());
    }
}
