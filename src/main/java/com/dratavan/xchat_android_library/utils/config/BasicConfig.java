package com.dratavan.xchat_android_library.utils.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.StringRes;

import java.io.File;

/**
 * Process-wide settings of the app, set once by the application at start: the application
 * context (for resources and services where no other context is at hand), whether this is a
 * debuggable build (read from the application's flags), and where logs are written.
 */
public enum BasicConfig {
    INSTANCE;

    private Context appContext;
    private boolean debuggable;

    /**
     * Keeps the application context (never an activity's) and reads the debuggable flag from it.
     */
    public void setAppContext(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.debuggable = (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public Context getAppContext() {
        return appContext;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public String getString(@StringRes int resId) {
        return appContext.getString(resId);
    }

    public String getString(@StringRes int resId, Object... formatArgs) {
        return appContext.getString(resId, formatArgs);
    }

    /**
     * The log folder, "logs" in the app's files folder; made when missing.
     */
    public File getAppLogDir() {
        File dir = new File(appContext.getFilesDir(), "logs");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The versionName of the app's package, or "" when it cannot be read.
     */
    public static String getLocalVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
