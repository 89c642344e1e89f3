/*
 * Checks version handling against version records kept in the test backend. The version helper
 * stores a record, and UpgradeModel.checkUpgrade, downloadNewVersion, the update prompt in the
 * launched app and MarketVerifyModel's server config are each tried against it. Review mode is
 * held on the shared MarketVerifyModel instance, so endReview switches it off after each test.
 */
package com.dratavan.xchat_android_core.upgrade.model;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ProgressBar;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.file.FileModel;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.upgrade.bean.NewestVersionInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.digest.DigestUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.io.IOException;
import java.nio.file.Files;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The version checks on the operator's version set-up: UpgradeModel's prompt, MarketVerifyModel's review mode. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeModelTest extends AppTest {

    @After
    public void endReview() {
        // Resetting the flag after each test keeps review mode turned on in one test from leaking
        // into the next.
        MarketVerifyModel.get().setMarketChecking(false);
    }

    private static JsonObject version(String name) {
        JsonObject v = new JsonObject();
        v.addProperty("updateVersion", name);
        v.addProperty("updateVersionDesc", "what is new in " + name);
        // The stored object itself is returned, and callers add properties such as force, status
        // or the download link to it afterwards, expecting the served record to change.
        return backend().store().put("version", v);
    }

    @Test
    public void olderClientIsOfferedTheNewestVersion() {
        loginNewAccount();
        // With no version stored yet, the check is expected to fail.
        awaitError(UpgradeModel.get().checkUpgrade());
        version("99.1").addProperty("force", true);
        // There are two records here: 99.1 marked force, and 99.2, stored later and numbered
        // higher, with status 2.
        version("99.2").addProperty("status", 2);

        NewestVersionInfo offered = await(UpgradeModel.get().checkUpgrade());

        // The expected offer is 99.1 rather than 99.2, so the status-2 record is not the one
        // offered, and the forced one comes back with update status 3.
        assertEquals("99.1", offered.getUpdateVersion());
        assertEquals(3, offered.getUpdateStatus());
    }

    /** The offered version downloads, as the prompt's Confirm starts it where no store app is, and passes its MD5 check. */
    @Test
    public void offeredVersionDownloads() throws IOException {
        loginNewAccount();
        File apk = File.createTempFile("hayo", ".apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        JsonObject v = version("99.3");
        v.addProperty("updateDownloadLink", await(FileModel.get().uploadFile(apk.getPath())));
        // The uploaded file's link and its digest from DigestUtil go into the record, so the
        // downloaded bytes can pass the MD5 check.
        v.addProperty("updateFileMd5", DigestUtil.digest(apk));
        // The result is discarded; the check only has to run before the download is requested.
        await(UpgradeModel.get().checkUpgrade());
        // A one-element array lets the anonymous listener hand the file out, because local
        // variables captured by it must be effectively final.
        File[] done = new File[1];
        await(UpgradeModel.get().downloadNewVersion(new UpgradeModel.DownLoadListener() {
            public void onStart() {
            }

            public void onProgress(long currentOffset, long totalLength) {
            }

            public void onComplete(File file) {
                done[0] = file;
            }

            public void onError(String errorMsg) {
                // Any error callback fails the test by throwing from the listener.
                throw new AssertionError(errorMsg);
            }
        }));
        idleUntil("the download", () -> done[0] != null);
        // A length of 3 matches the three bytes written to the temp file.
        assertEquals(3, done[0].length());
    }

    /** Confirm on the prompt after login, where no store app is, shows the download's progress. */
    @Test
    public void confirmWithoutAStoreShowsTheDownloadProgress() throws IOException {
        String phone = newPhone();
        // The phone account is for the app's login screen. A different new account logs in through
        // the model to upload the file and set up the version.
        backend().store().createAccount(phone, "secret123");
        File apk = File.createTempFile("hayo", ".apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        loginNewAccount();
        JsonObject v = version("99.5");
        v.addProperty("updateDownloadLink", await(FileModel.get().uploadFile(apk.getPath())));
        v.addProperty("updateFileMd5", DigestUtil.digest(apk));
        await(AuthModel.get().logout());
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));
        try {
            // The prompt is looked up by its fragment tag on the front activity, so the login in
            // the driver runs must already have brought it up.
            DialogFragment prompt = (DialogFragment) ((FragmentActivity) app.front()).getSupportFragmentManager().findFragmentByTag("ErbanUpdateDialog");
            View view = prompt.getView();
            view.findViewById(R.id.btn_confirm).performClick();
            // the download's end has come (its last callback too) before the app is closed
            idleUntil("the download", () -> app.run(Duration.ofMillis(300)) != null && !UpgradeModel.get().isDownloading()
                    && ((ProgressBar) view.findViewById(R.id.progressBar)).getProgress() == 100);
            // Checked after the wait, the downloading panel must still be visible.
            assertEquals(View.VISIBLE, view.findViewById(R.id.rl_downloading_progress).getVisibility());
        } finally {
            app.close();
        }
    }

    @Test
    public void versionUnderReviewTurnsReviewModeOn() {
        String uid = String.valueOf(loginNewAccount());
        String mine = BasicConfig.getLocalVersionName(RuntimeEnvironment.getApplication());
        // Before any record exists for this client's own version name, the load returns false.
        assertFalse(await(MarketVerifyModel.get().loadVersionConfigFromServer(uid, mine)));
        JsonObject review = version(mine);
        review.addProperty("status", 2);
        review.addProperty("switchInstagram", true);

        // With a record for this very version that has status 2 and switchInstagram set, the load
        // returns true and isInstagramOn follows the record's flag.
        assertTrue(await(MarketVerifyModel.get().loadVersionConfigFromServer(uid, mine)));
        assertTrue(MarketVerifyModel.get().isInstagramOn());
    }
}
