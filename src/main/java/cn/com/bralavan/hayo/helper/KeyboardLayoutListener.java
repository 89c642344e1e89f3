/*
 * Detects the soft keyboard from the decor view's visible display frame on each global layout
 * pass. It compares that height with the owner's lastHeight and reports changes larger than
 * SOFT_INPUT_HEIGHT to the owner's listener.
 */
package cn.com.bralavan.hayo.helper;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final KeyboardObserver owner;

    KeyboardLayoutListener(KeyboardObserver observer) {
        this.owner = observer;
    }

    @Override
    public void onGlobalLayout() {
        KeyboardObserver.KeyboardListener listener = owner.listenerRef.get();
        if (listener == null) {
            return;
        }
        Rect r = new Rect();
        owner.decorView.getWindowVisibleDisplayFrame(r);
        int currentHight = r.height();
        // A zero lastHeight only records a baseline.
        if (owner.lastHeight == 0) {
            owner.lastHeight = currentHight;
            return;
        }

        if (owner.lastHeight == currentHight) {
            return;
        }

        // Example: 1800 to 1000 is a drop of 800, reported as shown(800); changes of 200 or less
        // keep the old baseline.
        if (owner.lastHeight - currentHight > KeyboardObserver.SOFT_INPUT_HEIGHT) {
            listener.onKeyboardShown(owner.lastHeight - currentHight);
            owner.lastHeight = currentHight;
        } else if (currentHight - owner.lastHeight > KeyboardObserver.SOFT_INPUT_HEIGHT) {
            listener.onKeyboardHidden(currentHight - owner.lastHeight);
            owner.lastHeight = currentHight;
        }
    }
}
