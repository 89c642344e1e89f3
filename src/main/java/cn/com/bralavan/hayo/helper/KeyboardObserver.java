/*
 * Holds the state the layout listener reads and writes: the decor view, the last visible height
 * and a weak reference to the callback. attachListener builds an observer, which registers that
 * listener, and then sets the callback; once the callback is collected, layout passes return
 * early.
 */
package cn.com.bralavan.hayo.helper;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

public class KeyboardObserver {

    static final int SOFT_INPUT_HEIGHT = 200;
    WeakReference<KeyboardListener> listenerRef;

    View decorView;
    int lastHeight;

    public KeyboardObserver(Activity activity) {
        this.decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    private void setListener(KeyboardListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    public static void attachListener(Activity activity, KeyboardListener listener) {
        new KeyboardObserver(activity).setListener(listener);
    }

    public interface KeyboardListener {
        void onKeyboardHidden(int height);

        void onKeyboardShown(int height);
    }
}
