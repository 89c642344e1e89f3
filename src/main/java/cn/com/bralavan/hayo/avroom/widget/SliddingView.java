package cn.com.bralavan.hayo.avroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;

public class SliddingView extends HorizontalScrollView {
    private View itemView;
    private boolean initialized;
    private int itemWidth;
    private LinearLayout contentLayout;

    public SliddingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!initialized) {
            contentLayout = (LinearLayout) getChildAt(0);
            itemView = contentLayout.getChildAt(1);
            // Runs once, after the children were already measured, and assumes a LinearLayout
            // first child holding at least two children; the second one becomes the 63 dp revealed
            // item.
            itemWidth = itemView.getLayoutParams().width = UIUtil.dip2px(getContext(), 63.0);
            initialized = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                //松手时滑过一半则展开，否则收起
                int currentX = getScrollX();
                // With itemWidth 189, lifting at 100 opens to 189 while lifting at 90 closes;
                // returning true skips the base class's ACTION_UP fling.
                if (currentX >= itemWidth / 2) {
                    smoothScrollTo(itemWidth, 0);
                } else {
                    smoothScrollTo(0, 0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
