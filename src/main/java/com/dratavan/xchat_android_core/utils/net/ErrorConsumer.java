package com.dratavan.xchat_android_core.utils.net;

import android.text.TextUtils;

import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.functions.Consumer;

/**
 * Error handler of a subscription: logs the failure and, when asked to, shows its message as a
 * toast. Subclasses handle the error themselves by overriding accept.
 */
public class ErrorConsumer implements Consumer<Throwable> {
    private final boolean showToast;

    public ErrorConsumer() {
        this(false);
    }

    public ErrorConsumer(boolean showToast) {
        this.showToast = showToast;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (throwable == null) {
            return;
        }
        throwable.printStackTrace();
        if (showToast && !TextUtils.isEmpty(throwable.getMessage())) {
            ToastUtil.show(throwable.getMessage());
        }
    }
}
