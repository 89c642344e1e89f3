/*
 * Compares the current network type with the one stored on ConnectiveChangedReceiver and tells
 * each registered listener which kind of change happened. Type 1 is wifi, 2 or 3 is mobile data,
 * and any other value counts as no connection. The receiver's checking flag and networkType field
 * are shared state that each run resets and updates.
 */
package cn.com.bralavan.hayo.reciever;

import android.content.Context;

import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.NetworkUtils;

class ConnectivityChangeRunnable implements Runnable {
    final ConnectiveChangedReceiver receiver;
    final Context context;

    ConnectivityChangeRunnable(ConnectiveChangedReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        // Cleared before anything else, so it is reset even when the type has not changed.
        receiver.checking = false;
        // 1 : wifi, 2 / 3 : 流量
        int type = NetworkUtils.getNetworkType(context);
        if (type != receiver.networkType) {
            if (!ListUtils.isListEmpty(receiver.listeners)) {
                // Stored 1 and now 0 calls change2NoConnection; stored 1 and now 3 calls
                // wifiChange2MobileData.
                if (receiver.networkType == 1) {
                    if (type != 3 && type != 2) {//转无网络
                        for (int i = 0, size = receiver.listeners.size(); i < size; i++) {
                            receiver.listeners.get(i).change2NoConnection();
                        }
                    } else {//转流量
                        for (int i = 0, size = receiver.listeners.size(); i < size; i++) {
                            receiver.listeners.get(i).wifiChange2MobileData();
                        }
                    }
                } else if (receiver.networkType != 3 && receiver.networkType != 2) {//原来无网络
                    // From no connection, a new value outside 1, 2 and 3 calls no listener.
                    if (type == 1) {
                        //wifi连接
                        for (int i = 0, size = receiver.listeners.size(); i < size; i++) {
                            receiver.listeners.get(i).connectiveWifi();
                        }
                    } else if (type == 3 || type == 2) {
                        //流量连接
                        for (int i = 0, size = receiver.listeners.size(); i < size; i++) {
                            receiver.listeners.get(i).connectiveMobileData();
                        }
                    }
                } else {//原来流量
                    // A move between 2 and 3 fires nothing, since both count as mobile data.
                    if (type == 1) {//转wifi
                        for (int i = 0, size = receiver.listeners.size(); i < size; i++) {
                            receiver.listeners.get(i).mobileDataChange2Wifi();
                        }
                    } else if (type != 3 && type != 2) {//转无网络
                        for (int i = 0, size = receiver.listeners.size(); i < size; i++) {
                            receiver.listeners.get(i).change2NoConnection();
                        }
                    }
                }

            }
            // Stored even when there are no listeners or no callback fired, so the next run
            // compares with the latest type.
            receiver.networkType = type;
        }
    }
}
