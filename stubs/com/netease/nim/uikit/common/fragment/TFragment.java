/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.common.fragment;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

/** The kit's fragment base: knows the container it is put into. */
public abstract class TFragment extends Fragment {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    /** Runs r on the main thread unless the fragment has left its activity by then. */
    protected final void postRunnable(final Runnable r) {
        HANDLER.post(() -> {
            if (isAdded()) {
                r.run();
            }
        });
    }

    /** Whether the fragment handled the back key. */
    public boolean onBackPressed() {
        return false;
    }
}
