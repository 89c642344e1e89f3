package cn.com.bralavan.hayo.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.dratavan.xchat_android_library.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the system's connectivity broadcasts and tells the registered screens whether the
 * connection went to wifi, to mobile data or away. Bursts of broadcasts are folded into one check
 * (ConnectivityChangeRunnable) a moment later, which compares the network type with the last one.
 */
public class ConnectiveChangedReceiver extends BroadcastReceiver {

    /**
     * Delay that lets the connection settle before the type is read.
     */
    private static final long CHECK_DELAY_MS = 500;

    /**
     * Last network type seen: 1 wifi, 2 or 3 mobile data, anything else none.
     */
    int networkType;
    /**
     * Set while a check is pending, so further broadcasts do not queue more checks.
     */
    boolean checking;
    final List<ConnectiveChangeListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean registered;

    private static final class SingletonHolder {
        private static final ConnectiveChangedReceiver INSTANCE = new ConnectiveChangedReceiver();
    }

    public static ConnectiveChangedReceiver getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Starts listening; the current type becomes the base of the first comparison.
     */
    public void init(Context context) {
        if (registered) {
            return;
        }
        registered = true;
        Context app = context.getApplicationContext();
        networkType = NetworkUtils.getNetworkType(app);
        app.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void addListener(ConnectiveChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectiveChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        if (checking) {
            return;
        }
        checking = true;
        handler.postDelayed(new ConnectivityChangeRunnable(this, context.getApplicationContext()), CHECK_DELAY_MS);
    }

    /**
     * The five transitions a listener hears about.
     */
    public interface ConnectiveChangeListener {
        void connectiveWifi();

        void connectiveMobileData();

        void change2NoConnection();

        void mobileDataChange2Wifi();

        void wifiChange2MobileData();
    }

    /**
     * The name the base screens implement; the same callbacks.
     */
    public interface ConnectivityListener extends ConnectiveChangeListener {
    }
}
