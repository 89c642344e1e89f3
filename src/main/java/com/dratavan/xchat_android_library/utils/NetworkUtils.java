/*
 * Reads the connection state from ConnectivityManager's active network and maps it to one of four
 * type numbers, and finds a local IPv4 address by walking the network interfaces.
 * isNetworkAvailable and getNetworkType both go through activeNetwork, which gives null for a null
 * context, a missing service or no default network, so both then report offline.
 */
package com.dratavan.xchat_android_library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The state of the device's network.
 */
public class NetworkUtils {

    /**
     * These numbers are what getNetworkType returns; NetworkUtil turns them into the words wifi,
     * none and mobile.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    /**
     * Mobile data below 4G.
     */
    public static final int TYPE_MOBILE = 2;
    /**
     * Mobile data on 4G or newer.
     */
    public static final int TYPE_MOBILE_FAST = 3;

    protected NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * TYPE_WIFI, TYPE_MOBILE, TYPE_MOBILE_FAST, or TYPE_NONE when offline.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        // Ethernet is reported as TYPE_WIFI as well.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return TYPE_WIFI;
        }
        // Any other connected type lands here: only the LTE and NR subtypes count as fast, so
        // every other subtype, including that of a non-mobile type, gives TYPE_MOBILE.
        int subtype = info.getSubtype();
        return subtype == TelephonyManager.NETWORK_TYPE_LTE || subtype == TelephonyManager.NETWORK_TYPE_NR
                ? TYPE_MOBILE_FAST : TYPE_MOBILE;
    }

    /**
     * The first IPv4 address of an active, non-loopback interface, or "" when there is none.
     */
    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interfaces that are down or are loopback cannot give a usable local address.
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // Four address bytes means IPv4; 16-byte IPv6 addresses are passed over, so an
                    // interface with only IPv6 gives nothing and the search goes on.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
            // no readable interface: no address
        }
        // Reached when no interface has a matching address or when the walk threw.
        return "";
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
