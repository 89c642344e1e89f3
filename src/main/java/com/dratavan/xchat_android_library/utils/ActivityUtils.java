package com.dratavan.xchat_android_library.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;

/**
 * Checks on activities: whether one can still be used for UI work, whether it is on top of the
 * app's task, and whether an activity class is in the app's tasks.
 */
public class ActivityUtils {

    protected ActivityUtils() {
    }

    /**
     * False for null, finishing or destroyed activities.
     */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isValid(Activity activity) {
        return isActivityValid(activity);
    }

    /**
     * A context is valid unless it is (or wraps) an activity that is no longer valid.
     */
    public static boolean isValidContext(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = findActivity(context);
        return activity == null || isActivityValid(activity);
    }

    public static boolean isTopActivity(Activity activity) {
        return activity != null && isTopActivity(activity, activity.getClass().getName());
    }

    /**
     * Whether the top activity of the app's front task is the class named className.
     */
    public static boolean isTopActivity(Context context, String className) {
        ComponentName top = topActivity(context);
        return top != null && top.getClassName().equals(className);
    }

    /**
     * Whether an activity whose simple class name is simpleName is at the top or bottom of one of
     * the app's tasks.
     */
    public static boolean isActivityRunning(Context context, String simpleName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(Integer.MAX_VALUE);
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (matches(task.topActivity, simpleName) || matches(task.baseActivity, simpleName)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(ComponentName component, String simpleName) {
        if (component == null) {
            return false;
        }
        String name = component.getClassName();
        return name.equals(simpleName) || name.endsWith("." + simpleName);
    }

    private static ComponentName topActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return tasks == null || tasks.isEmpty() ? null : tasks.get(0).topActivity;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
