package com.dratavan.xchat_android_core.upgrade.model;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.upgrade.bean.NewestVersionInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The version checks on the operator's version set-up: UpgradeModel's prompt, MarketVerifyModel's review mode. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeModelTest extends AppTest {

    @After
    public void endReview() {
        MarketVerifyModel.get().setMarketChecking(false);
    }

    private static JsonObject version(String name) {
        JsonObject v = new JsonObject();
        v.addProperty("updateVersion", name);
        v.addProperty("updateVersionDesc", "what is new in " + name);
        return backend().store().put("version", v);
    }

    @Test
    public void olderClientIsOfferedTheNewestVersion() {
        loginNewAccount();
        awaitError(UpgradeModel.get().checkUpgrade());
        version("99.1").addProperty("force", true);
        version("99.2").addProperty("status", 2);

        NewestVersionInfo offered = await(UpgradeModel.get().checkUpgrade());

        assertEquals("99.1", offered.getUpdateVersion());
        assertEquals(3, offered.getUpdateStatus());
    }

    @Test
    public void versionUnderReviewTurnsReviewModeOn() {
        String uid = String.valueOf(loginNewAccount());
        String mine = BasicConfig.getLocalVersionName(RuntimeEnvironment.getApplication());
        assertFalse(await(MarketVerifyModel.get().loadVersionConfigFromServer(uid, mine)));
        JsonObject review = version(mine);
        review.addProperty("status", 2);
        review.addProperty("switchInstagram", true);

        assertTrue(await(MarketVerifyModel.get().loadVersionConfigFromServer(uid, mine)));
        assertTrue(MarketVerifyModel.get().isInstagramOn());
    }
}
