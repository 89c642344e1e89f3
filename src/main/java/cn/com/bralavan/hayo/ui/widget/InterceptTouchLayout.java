package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Container whose children never get touches: a tap anywhere in it is a click of the container
 * (the chat hall preview on the discover page opens the hall).
 */
public class InterceptTouchLayout extends FrameLayout {

    public InterceptTouchLayout(Context context) {
        super(context);
    }

    public InterceptTouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
