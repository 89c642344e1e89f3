package cn.com.bralavan.hayo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of starting the app under Robolectric: launches the manifest's launcher activity,
 * runs the main looper (with time passing, and real time for the app's background threads), starts
 * each activity the app itself starts, and reports the screen in front as text and as a PNG.
 */
public final class AppDriver {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Starts the activity that the manifest names as launcher, as the phone's home screen does. */
    public AppDriver launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Starts an activity of the app with the given intent (its component names the class). */
    public AppDriver start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("started " + type.getName());
            started.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no such activity: " + intent.getComponent(), e);
        }
        return run(Duration.ofSeconds(1));
    }

    /**
     * Lets the app run for the given time of its clock: the main looper's tasks and delays, with a
     * little real time each step for requests on background threads, starting the activities the
     * app starts on the way.
     */
    public AppDriver run(Duration time) {
        for (long passed = 0; passed < time.toMillis(); passed += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    start(next);
                }
            }
        }
        return this;
    }

    /** Closes the app's screens, last started first, as the system does when the task ends. */
    public void close() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isDestroyed()) {
                activity.finish();
                started.get(i).pause().stop().destroy();
            }
        }
        run(Duration.ofSeconds(1));
    }

    /** The activity in front: the last started one that is not finishing. */
    public Activity front() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** A view of the front screen by its id name, e.g. "btn_login". */
    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View view = id == 0 ? null : front().findViewById(id);
        if (view == null) {
            throw new IllegalStateException(idName + " is not on " + front().getClass().getName());
        }
        return view;
    }

    /** Taps a view of the front screen, then lets the app run. */
    public AppDriver click(String idName) {
        view(idName).performClick();
        return run(Duration.ofSeconds(2));
    }

    /** Types into a text field of the front screen. */
    public AppDriver type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
        return run(Duration.ofMillis(200));
    }

    /**
     * Logs in from the login screen as a user does: the phone login screen with phone and
     * password; a new account then fills in its profile (name, gender, and a birthday handed to
     * the screen as its date picker does when the user picks one).
     */
    public AppDriver logIn(String phone, String password) {
        click("tv_login").type("et_phone", phone).type("et_password", password).click("btn_login");
        if (front().getClass().getSimpleName().equals("AddUserInfoActivity")) {
            type("edt_nickname", "User" + phone.substring(Math.max(0, phone.length() - 4))).click("tv_male");
            ((DatePickerDialog.OnDateSetListener) front()).onDateSet(null, 1995, 0, 1);
            click("btn_ok");
        }
        return this;
    }

    /** The front screen's class, then its visible views with their ids and texts, one a line. */
    public String describe() {
        StringBuilder out = new StringBuilder(front().getClass().getName()).append('\n');
        describe(front().getWindow().getDecorView(), 1, out);
        return out.toString();
    }

    private void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName()).append(id).append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** Draws the front screen into a PNG file. */
    public void screenshot(String path) throws IOException {
        View root = front().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream file = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
    }
}
