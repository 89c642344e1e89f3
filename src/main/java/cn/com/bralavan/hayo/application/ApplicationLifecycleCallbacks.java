/*
 * Hooks into the lifecycle of each activity in the app. Every created activity re-applies the
 * chosen locale. Every resume logs a statistics event and checks the clipboard for a secret code.
 * Every stop logs an exit event plus the time since the shared application start time, then resets
 * that time. Only the created, resumed and stopped callbacks do any work.
 */
package cn.com.bralavan.hayo.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.com.bralavan.hayo.module_hall.secretcode.SecretCodeManager;

import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.DateUtils;
import com.dratavan.xchat_android_library.utils.locale.LanguageManager;

class ApplicationLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared with the application so its startTime field can be read and reset on each stop.
     */
    final XChatApplication application;

    ApplicationLifecycleCallbacks(XChatApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LanguageManager.getInstance().applyLocale();
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_RESUME_FROM_BACKGROUND, "从后台唤醒");
        // A hall's secret code the user copied elsewhere is offered when the app is in front
        // again (the manager itself skips the splash and login screens).
        SecretCodeManager.getInstance().checkClipboardCode(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_APP_APPEND, "退出APP");
        // Elapsed time runs from application.startTime to now: a start at 1,000 ms and a stop at
        // 61,000 ms reports 60,000 ms, formatted by DateUtils.
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_APP_DURATION, DateUtils.formatDuration(System.currentTimeMillis() - application.startTime));
        // Resetting after logging makes the next stop measure only the interval since this one, so
        // the same span is not reported twice.
        application.startTime = System.currentTimeMillis();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
