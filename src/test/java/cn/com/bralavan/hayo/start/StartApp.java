package cn.com.bralavan.hayo.start;

import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import cn.com.bralavan.hayo.application.TestXChatApplication;

/**
 * The start command (see README): starts the app from its launcher under Robolectric, on the
 * backend stand-in, and prints the screen in front and writes it to target/screen.png.
 * System properties: phone and password (the account is made on the backend through its set-up
 * call, then the app logs in with it on its phone login screen); activity (a class of the app to
 * start next) with extras (key=value pairs split by ",", a value "I:5", "L:5" or "B:true" being
 * an int, long or boolean); seconds (how long the app runs at each stop, default 5).
 * Not a test: surefire runs it only when asked with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Duration wait = Duration.ofSeconds(Long.parseLong(System.getProperty("seconds", "5")));
        AppDriver app = new AppDriver().launch().run(wait);
        String phone = System.getProperty("phone");
        String password = System.getProperty("password");
        if (phone != null && password != null) {
            TestXChatApplication.backend().store().createAccount(phone, password);
            app.logIn(phone, password).run(wait);
        }
        String activity = System.getProperty("activity");
        if (activity != null) {
            Intent intent = new Intent().setComponent(
                    new ComponentName(RuntimeEnvironment.getApplication(), activity));
            String extras = System.getProperty("extras", "");
            for (String pair : extras.split(",")) {
                if (!pair.contains("=")) {
                    continue;
                }
                String key = pair.substring(0, pair.indexOf('='));
                String value = pair.substring(pair.indexOf('=') + 1);
                if (value.startsWith("I:")) {
                    intent.putExtra(key, Integer.parseInt(value.substring(2)));
                } else if (value.startsWith("L:")) {
                    intent.putExtra(key, Long.parseLong(value.substring(2)));
                } else if (value.startsWith("B:")) {
                    intent.putExtra(key, Boolean.parseBoolean(value.substring(2)));
                } else {
                    intent.putExtra(key, value);
                }
            }
            app.start(intent).run(wait);
        }
        System.out.println(app.describe());
        File png = new File("target/screen.png");
        app.screenshot(png.getPath());
        System.out.println("screen written to " + png.getAbsolutePath());
    }
}
