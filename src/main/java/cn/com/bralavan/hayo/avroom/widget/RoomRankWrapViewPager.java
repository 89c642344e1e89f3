/*
 * A ViewPager that gives itself one exact height, the tallest child measured against a floor of
 * the screen height minus 190 dp, and ignores all touches, so page changes must come from code
 * such as setCurrentItem.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dratavan.xchat_android_library.utils.DensityUtils;

public class RoomRankWrapViewPager extends ViewPager {
    private int minHeight;
    private Context context;

    public RoomRankWrapViewPager(@NonNull Context context) {
        super(context);
        this.context = context;
        // context must be assigned first because getMinHeight reads it.
        minHeight = getMinHeight();
    }

    /**
     * Falls back to 800 pixels when no WindowManager is returned.
     */
    private int getMinHeight() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            //全屏高度-房间页固定高度
            return dm.heightPixels - DensityUtils.dip2px(context, 190.0F);
        }
        return 800;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured AT_MOST minHeight, then any shorter result is raised to it: with
        // minHeight 1350 and children of 600 and 1350, the pager becomes exactly 1350. With no
        // children it measures 0.
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.AT_MOST));
            int h = view.getMeasuredHeight();
            if (h < minHeight) {
                h = minHeight;
            }
            if (h > height) height = h;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    //*******************************构造方法*****************************//

    public RoomRankWrapViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        minHeight = getMinHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent disables swiping while children still receive
        // their touches.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
