/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in account's blacklist. An account on it cannot send P2P messages to this account
 * (MsgService refuses them).
 */
public class FriendService {
    public InvocationFuture<Void> addToBlackList(String account) {
        return change(account, true);
    }

    public InvocationFuture<Void> removeFromBlackList(String account) {
        return change(account, false);
    }

    private static InvocationFuture<Void> change(String account, boolean add) {
        LocalIM im = LocalIM.get();
        if (im.account() == null) {
            return InvocationFuture.failed(ResponseCode.RES_EUNAUTHORIZED);
        }
        synchronized (im) {
            if (add) {
                im.data(im.account()).blackList.add(account);
            } else {
                im.data(im.account()).blackList.remove(account);
            }
        }
        return InvocationFuture.success(null);
    }

    public boolean isInBlackList(String account) {
        LocalIM im = LocalIM.get();
        synchronized (im) {
            return im.account() != null && im.data(im.account()).blackList.contains(account);
        }
    }

    public List<String> getBlackList() {
        LocalIM im = LocalIM.get();
        synchronized (im) {
            return im.account() == null ? new ArrayList<String>() : new ArrayList<>(im.data(im.account()).blackList);
        }
    }
}
