/*
 * Moves itself by setting x and y from the raw screen distance covered since the touch went down,
 * clamped to the parent's bounds. onInterceptTouchEvent records the start point and takes the
 * gesture once it passes the slop. onTouchEvent then moves the view, and when the finger lifts
 * after a drag it animates the view to the left or right edge.
 */
package cn.com.bralavan.hayo.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Floating container (the room entry avatar on the main screen) that the user can drag around
 * its parent. A touch that moves past the touch slop drags it; a still touch stays a click of the
 * child. On release it sticks to the nearer side edge.
 */
public class DragLayout extends FrameLayout {

    private final int mTouchSlop;
    /**
     * Raw screen coordinates, so the reference point does not shift while the view itself moves
     * under the finger.
     */
    private float mDownRawX;
    private float mDownRawY;
    private float mStartX;
    private float mStartY;
    private boolean mDragging;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = ev.getRawX();
                mDownRawY = ev.getRawY();
                mStartX = getX();
                mStartY = getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - mDownRawX) > mTouchSlop || Math.abs(ev.getRawY() - mDownRawY) > mTouchSlop) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down keeps later events coming here when no child took the touch;
                // in that case any move drags, with no slop check.
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragging = true;
                // Example: start x 100, down at raw 300 and the finger now at raw 340 give x 140.
                moveTo(mStartX + event.getRawX() - mDownRawX, mStartY + event.getRawY() - mDownRawY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    stickToEdge();
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x, float y) {
        View parent = (View) getParent();
        if (parent != null) {
            // Keeps the whole view inside the parent: with parent width 1080 and view width 120, x
            // stays between 0 and 960.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    private void stickToEdge() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        // Compares the view's centre with the parent's middle: x 400 and width 120 give a centre
        // of 460, under 540, so the view goes to 0.
        float target = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(target).setDuration(200).start();
    }
}
