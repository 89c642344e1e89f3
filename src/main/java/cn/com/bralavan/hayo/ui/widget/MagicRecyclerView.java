/*
 * Extends RecyclerView with the three standard view constructors; touch dispatch is overridden but
 * returns RecyclerView's own result for every event, so it behaves like a plain RecyclerView.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MagicRecyclerView extends RecyclerView {

    private boolean enabled = true;

    public MagicRecyclerView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public MagicRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
