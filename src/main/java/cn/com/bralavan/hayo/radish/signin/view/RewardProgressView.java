/*
 * Draws a thin horizontal reward bar whose filled share is picked from a five-step progress value,
 * with a round marker at the end of the filled part. setProress stores the step and calls
 * invalidate, and onDraw paints the bar from that step alone. The bar spans only from 2dp to 7dp
 * vertically, while the marker's radius is half the view height, so the marker is as tall as the
 * whole view.
 */
package cn.com.bralavan.hayo.radish.signin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.com.bralavan.hayo.ui.widget.magicindicator.util.UIUtil;

public class RewardProgressView extends View {

    private Paint paint = new Paint();

    private int top;

    private int bottom;

    private int unfilledColor;

    private int filledColor;

    /**
     * Step 1, the starting value, draws the bar empty with no marker. Steps 2 to 5 fill 1/6, 1/2,
     * 5/6 and all of the width.
     */
    private int progress = 1;

    public RewardProgressView(Context context) {
        this(context, null);
    }

    public RewardProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        top = UIUtil.dip2px(context, 2.0);
        bottom = UIUtil.dip2px(context, 7.0);
        unfilledColor = 0xFF493EFE;
        filledColor = Color.parseColor("#FFC460");
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (progress == 1) {
            paint.setColor(unfilledColor);
            canvas.drawRect(0, top, getWidth(), bottom, paint);
        } else {
            // Any step outside 2 to 5 keeps filled at 0, so the bar is drawn empty but the marker
            // still appears at the left edge. Example with a 600 px wide view: step 2 fills 100,
            // step 3 fills 300, step 4 fills 500 (600 * 5 first, then / 6) and step 5 fills 600.
            int filled = 0;
            if (progress == 2) {
                filled = getWidth() / 6;
            } else if (progress == 3) {
                filled = getWidth() / 2;
            } else if (progress == 4) {
                filled = getWidth() * 5 / 6;
            }else if (progress == 5){
                filled = getWidth();
            }
            paint.setColor(filledColor);
            canvas.drawRect(0, top, filled, bottom, paint);
            paint.setColor(unfilledColor);
            canvas.drawRect(filled, top, getWidth(), bottom, paint);
            int halfHeight = getHeight() / 2;
            paint.setColor(filledColor);
            canvas.drawCircle(filled, halfHeight, halfHeight, paint);
        }
    }

    public void setProress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
