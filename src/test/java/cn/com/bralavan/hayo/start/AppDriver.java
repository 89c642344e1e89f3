package cn.com.bralavan.hayo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of starting the app under Robolectric: launches the manifest's launcher activity,
 * runs the main looper (with time passing, and real time for the app's background threads), and
 * keeps the app's screens as the system keeps its task: each activity the app starts goes on top
 * (the one below pauses and stops), a finished one goes and hands its result to the screen that
 * started it for one, the one below comes back, and an intent that asks for a running activity
 * (CLEAR_TOP, SINGLE_TOP, CLEAR_TASK, or the manifest's singleTop / singleTask) gets it.
 * Requests to other apps (a picker, the camera) wait for the test to answer them with reply. The
 * screen in front is reported as text and as a PNG.
 */
public final class AppDriver {

    private final Application app = RuntimeEnvironment.getApplication();
    /** The app's task, bottom first; finished screens leave it. */
    private final List<Screen> task = new ArrayList<>();
    /** Requests sent to other apps, the last one last. */
    private final List<Screen> outside = new ArrayList<>();
    private boolean inBackground;
    /** Any activity, through which the system's log of started activities is read. */
    private Activity firstActivity;

    /** One started activity: who started it for which request, and where its lifecycle stands. */
    private static final class Screen {
        final Intent intent;
        final Activity starter;
        final int requestCode;
        ActivityController<? extends Activity> controller;
        boolean started;
        boolean resumed;

        Screen(Intent intent, Activity starter, int requestCode) {
            this.intent = intent;
            this.starter = starter;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }

        boolean live() {
            return !activity().isFinishing() && !activity().isDestroyed();
        }
    }

    /** Starts the activity that the manifest names as launcher, as the phone's home screen does. */
    public AppDriver launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Starts an activity of the app with the given intent (its component names the class). */
    public AppDriver start(Intent intent) {
        open(new Screen(intent, null, -1));
        return run(Duration.ofSeconds(1));
    }

    /** Puts the app in the background, as the home key does: the front screen pauses and stops. */
    public AppDriver home() {
        Screen top = top();
        if (top != null) {
            pause(top);
            stop(top);
        }
        inBackground = true;
        return run(Duration.ofMillis(200));
    }

    /**
     * Answers the last request the app sent to another app for action (e.g. a picker's
     * ACTION_GET_CONTENT), as that app does when it finishes: the result goes to the screen that
     * asked.
     */
    public AppDriver reply(String action, int resultCode, Intent data) {
        startRequested();
        for (int i = outside.size() - 1; i >= 0; i--) {
            Screen request = outside.get(i);
            if (action.equals(request.intent.getAction())) {
                outside.remove(i);
                shadowOf(request.starter).receiveResult(request.intent, resultCode, data);
                return run(Duration.ofSeconds(2));
            }
        }
        throw new IllegalStateException("the app asked no other app for " + action);
    }

    /**
     * Recreates the screen in front, as the system does when the device turns: its state is saved,
     * it is destroyed and a new instance is made from that state. What it asked of other apps
     * answers to the new instance.
     */
    public AppDriver recreate() {
        startRequested();
        Screen top = top();
        Activity old = top.activity();
        Bundle state = new Bundle();
        pause(top);
        stop(top);
        top.controller.saveInstanceState(state).destroy();
        top.controller = Robolectric.buildActivity(old.getClass(), top.intent).setup(state);
        top.started = true;
        top.resumed = true;
        for (int i = 0; i < outside.size(); i++) {
            Screen request = outside.get(i);
            if (request.starter == old) {
                outside.set(i, new Screen(request.intent, top.activity(), request.requestCode));
            }
        }
        return run(Duration.ofSeconds(1));
    }

    /**
     * Lets the app run for the given time of its clock: the main looper's tasks and delays, with a
     * little real time each step for requests on background threads, starting the activities the
     * app starts on the way and closing those it finishes.
     */
    public AppDriver run(Duration time) {
        for (long passed = 0; passed < time.toMillis(); passed += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            boolean changed = true;
            while (changed) {
                changed = startRequested() | closeFinished();
            }
        }
        return this;
    }

    /** Starts what the app asked to start since the last look; true if it asked anything. */
    private boolean startRequested() {
        boolean any = false;
        if (firstActivity == null) {
            return false;
        }
        // Every start is logged twice (with and without its request code): both logs are read. The
        // log hands the last start first; the starts are opened in the order the app made them.
        List<ShadowActivity.IntentForResult> starts = new ArrayList<>();
        ShadowActivity.IntentForResult logged;
        while ((logged = shadowOf(firstActivity).getNextStartedActivityForResult()) != null) {
            shadowOf(app).getNextStartedActivity();
            starts.add(0, logged);
        }
        for (ShadowActivity.IntentForResult next : starts) {
            any = true;
            Screen top = top();
            Screen screen = new Screen(next.intent, top == null ? null : top.activity(), next.requestCode);
            ComponentName component = next.intent.getComponent();
            if (component != null && component.getPackageName().equals(app.getPackageName())) {
                open(screen);
            } else if (screen.starter != null && next.requestCode >= 0) {
                outside.add(screen);
            }
        }
        return any;
    }

    /** Brings the intent's activity to the front, reusing a running one where the intent asks. */
    private void open(Screen screen) {
        inBackground = false;
        Intent intent = screen.intent;
        int flags = intent.getFlags();
        int mode = launchMode(intent.getComponent());
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            finishAbove(-1);
        }
        int running = -1;
        for (int i = task.size() - 1; i >= 0 && running < 0; i--) {
            if (task.get(i).live() && task.get(i).activity().getClass().getName().equals(intent.getComponent().getClassName())) {
                running = i;
            }
        }
        boolean singleTop = mode != ActivityInfo.LAUNCH_MULTIPLE || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clearTop = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        if (running >= 0 && (clearTop || (singleTop && task.get(running) == top()))) {
            finishAbove(running);
            Screen existing = task.get(running);
            if (singleTop) {
                System.out.println("new intent for " + existing.activity().getClass().getName());
                closeFinished(false);
                pause(existing);
                existing.controller.newIntent(intent);
                bringBack(existing);
                return;
            }
            existing.activity().finish();
            closeFinished(false);
        }
        Screen below = top();
        if (below != null) {
            pause(below);
        }
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("started " + type.getName());
            screen.controller = Robolectric.buildActivity(type, intent);
            if (firstActivity == null) {
                firstActivity = screen.activity();
            }
            task.add(screen);
            screen.controller.setup();
            screen.started = true;
            screen.resumed = true;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no such activity: " + intent.getComponent(), e);
        }
        if (below != null && !below.activity().isDestroyed()) {
            stop(below);
        }
    }

    private int launchMode(ComponentName component) {
        try {
            return app.getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    /** Finishes every screen above task index (all for -1). */
    private void finishAbove(int index) {
        for (int i = task.size() - 1; i > index; i--) {
            if (task.get(i).live()) {
                task.get(i).activity().finish();
            }
        }
    }

    /**
     * Closes the screens the app finished, as the system does: the front one pauses, hands its
     * result to its starter, the screen below comes back, then it stops and is destroyed; true if
     * any was closed. With resumeBelow false the screen below is left for the caller to bring back.
     */
    private boolean closeFinished() {
        return closeFinished(true);
    }

    private boolean closeFinished(boolean resumeBelow) {
        boolean any = false;
        for (int i = task.size() - 1; i >= 0; i--) {
            Screen screen = task.get(i);
            if (!screen.activity().isFinishing() || screen.activity().isDestroyed()) {
                continue;
            }
            any = true;
            boolean wasFront = screen.resumed;
            pause(screen);
            task.remove(i);
            if (screen.requestCode >= 0 && screen.starter != null && !screen.starter.isDestroyed()) {
                ShadowActivity finished = shadowOf(screen.activity());
                shadowOf(screen.starter).receiveResult(screen.intent, finished.getResultCode(), finished.getResultIntent());
            }
            Screen below = top();
            if (resumeBelow && wasFront && below != null && !inBackground) {
                bringBack(below);
            }
            stop(screen);
            screen.controller.destroy();
        }
        return any;
    }

    private static void pause(Screen screen) {
        if (screen.resumed) {
            screen.controller.pause();
            screen.resumed = false;
        }
    }

    private static void stop(Screen screen) {
        if (screen.started) {
            screen.controller.stop();
            screen.started = false;
        }
    }

    /** The screen comes to the front again: restarted if it was stopped, then resumed. */
    private static void bringBack(Screen screen) {
        if (!screen.started) {
            screen.controller.restart();
            screen.started = true;
        }
        if (!screen.resumed) {
            screen.controller.resume();
            screen.resumed = true;
        }
    }

    /** The top screen of the task that is not finishing, or null. */
    private Screen top() {
        for (int i = task.size() - 1; i >= 0; i--) {
            if (task.get(i).live()) {
                return task.get(i);
            }
        }
        return null;
    }

    /** Closes the app's screens, last started first, as the system does when the task ends. */
    public void close() {
        // What the app has posted (a list's request for its next page) and the frames it waits for (a
        // list's update and item animations) run before the task ends, as on a device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        finishAbove(-1);
        closeFinished();
        run(Duration.ofSeconds(1));
    }

    /** The activity in front: the top one of the task that is not finishing. */
    public Activity front() {
        Screen top = top();
        return top == null ? null : top.activity();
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

    /** Taps the view that shows text: in the dialog in front if one shows, else on the front screen. */
    public AppDriver clickText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = dialog != null && dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), text) : null;
        if (found == null) {
            found = withText(front().getWindow().getDecorView(), text);
        }
        if (found == null) {
            throw new IllegalStateException("no \"" + text + "\" shows on " + front().getClass().getName());
        }
        found.performClick();
        return run(Duration.ofSeconds(2));
    }

    /** The first shown text view under root whose text is text, or null. */
    private static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into a text field of the front screen. */
    public AppDriver type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
        return run(Duration.ofMillis(200));
    }

    /**
     * Logs in from the login screen as a user does: the phone login screen with phone and
     * password; a new account then fills in its profile.
     */
    public AppDriver logIn(String phone, String password) {
        click("tv_login").type("et_phone", phone).type("et_password", password).click("btn_login");
        return fillInProfile("User" + phone.substring(Math.max(0, phone.length() - 4)));
    }

    /**
     * A new account's profile screen, if it shows, filled in as a user does: the name, gender, and
     * a birthday handed to the screen as its date picker does.
     */
    public AppDriver fillInProfile(String name) {
        if (front().getClass().getSimpleName().equals("AddUserInfoActivity")) {
            type("edt_nickname", name).click("tv_male");
            ((DatePickerDialog.OnDateSetListener) front()).onDateSet(null, 1995, 0, 1);
            click("btn_ok");
        }
        return this;
    }

    /**
     * On the settings page, which is Flutter, its Dart side asks for a screen (toAccount,
     * toFeedback, ...) as a tap there does; no reply is awaited.
     */
    public AppDriver settings(String method) {
        click("me_item_setting");
        FlutterEngineCache.getInstance().get("flutter_engine").getDartExecutor().handleMessageFromDart(
                "cn.com.bralavan.hayo/flutter", new MethodCall(method, null), new MethodChannel.Result() {
                    public void success(Object result) { }
                    public void error(String code, String message, Object details) { }
                    public void notImplemented() { }
                });
        return this;
    }

    /** The shown views of a type on the front screen, in layout order. */
    public <T extends View> List<T> views(Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(front().getWindow().getDecorView(), type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /**
     * The rows of a list, each bound: the list is laid out tall enough to hold them all (the
     * stand-in layouts may leave it no height on the screen).
     */
    public List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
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
