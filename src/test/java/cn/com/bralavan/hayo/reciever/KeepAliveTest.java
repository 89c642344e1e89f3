/*
 * Checks through AppDriver that a screen-off broadcast brings OnePiexlActivity to the front, and
 * that a screen-on broadcast finishes it and starts a home-category activity.
 */
package cn.com.bralavan.hayo.reciever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.ui.keepalive.OnePiexlActivity;

/** Keep-alive: while the screen is off the app holds a one-pixel window, which goes when it is on. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @Test
    public void screenOffOpensTheOnePixelWindowAndScreenOnClosesIt() {
        Application device = RuntimeEnvironment.getApplication();
        // Four seconds of app clock let the launcher screen and whatever it starts settle before
        // any broadcast.
        AppDriver app = new AppDriver().launch().run(Duration.ofSeconds(4));

        device.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.run(Duration.ofSeconds(1));
        Activity window = app.front();
        assertEquals(OnePiexlActivity.class, window.getClass());

        device.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Only the looper is idled, not app.run, so the driver neither closes the finishing window
        // nor reads the application's start log before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.isFinishing());
        Intent home = shadowOf(device).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        app.close();
    }
}
