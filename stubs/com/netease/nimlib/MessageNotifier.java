/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The status-bar notification of messages that arrive while none of the app's activities is
 * started (the app is in the background): one notification per session, its texts from the app's
 * MessageNotifierCustomization, and a tap opens the configured entrance activity with the messages.
 */
public final class MessageNotifier implements Application.ActivityLifecycleCallbacks {
    public static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";
    private static final String CHANNEL = "nim_message";
    private static volatile MessageNotifier current;

    private final Context context;
    private volatile int startedActivities;

    private MessageNotifier(Context context) {
        this.context = context;
    }

    /** Follows the activities of the app that context belongs to; called by NIMClient.init. */
    public static void start(Context context) {
        Context app = context.getApplicationContext();
        MessageNotifier notifier = new MessageNotifier(app);
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(notifier);
        }
        current = notifier;
    }

    /** Messages that reached an account followed on this device: notified while in the background. */
    static void onReceived(List<IMMessage> messages) {
        MessageNotifier notifier = current;
        LocalIM im = LocalIM.get();
        SDKOptions options = im.options;
        StatusBarNotificationConfig config = options == null ? null : options.statusBarNotificationConfig;
        if (notifier == null || notifier.startedActivities > 0 || !im.notificationEnabled || config == null
                || config.notificationEntrance == null || messages.isEmpty()) {
            return;
        }
        notifier.post(messages, config, options.messageNotifierCustomization);
    }

    private void post(List<IMMessage> messages, StatusBarNotificationConfig config,
                      MessageNotifierCustomization texts) {
        IMMessage last = messages.get(messages.size() - 1);
        String nick = LocalIM.get().user(last.getFromAccount()).getName();
        String content = texts != null ? texts.makeNotifyContent(nick, last) : last.getContent();
        String ticker = texts != null ? texts.makeTicker(nick, last) : content;
        Intent intent = new Intent(context, config.notificationEntrance)
                .putExtra(EXTRA_NOTIFY_CONTENT, new ArrayList<>(messages))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = (last.getSessionType() + ":" + last.getSessionId()).hashCode();
        PendingIntent tap = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(config.notificationSmallIconId != 0 ? config.notificationSmallIconId
                        : context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(content)
                .setTicker(ticker)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
