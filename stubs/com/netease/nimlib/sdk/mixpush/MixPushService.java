/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.InvocationFuture;

/** Switch for vendor push; there is no push service in this process, only the switch is kept. */
public class MixPushService {
    public InvocationFuture<Void> enable(boolean enable) {
        LocalIM.get().mixPushEnabled = enable;
        return InvocationFuture.success(null);
    }
}
