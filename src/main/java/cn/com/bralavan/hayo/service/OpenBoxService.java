package cn.com.bralavan.hayo.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dratavan.xchat_android_core.room.box.BoxModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Auto-open of the treasure box: while running it opens one box every few seconds, sending the
 * room message when sendMessage is set, and stops itself when an opening fails (no keys left, no
 * gold) or when no keys remain. isRunning tells the screens whether it runs.
 */
public class OpenBoxService extends Service {

    private static final long INTERVAL_MS = 3000;

    public static volatile boolean isRunning;
    /**
     * Whether each opening is announced in the room; the box screen's checkbox sets it.
     */
    public static volatile boolean sendMessage = true;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Disposable pending;

    private final Runnable openNext = new Runnable() {
        @Override
        public void run() {
            if (!isRunning) {
                return;
            }
            pending = BoxModel.get().openBox(1, sendMessage)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result.getRemainKeyNum() <= 0) {
                            stopSelf();
                        } else {
                            handler.postDelayed(openNext, INTERVAL_MS);
                        }
                    }, throwable -> stopSelf());
        }
    };

    public static void start(Context context) {
        context.startService(new Intent(context, OpenBoxService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, OpenBoxService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!isRunning) {
            isRunning = true;
            handler.post(openNext);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        handler.removeCallbacks(openNext);
        if (pending != null) {
            pending.dispose();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
