/*
 * Image view that draws a circular playback ring under its image: a full track circle plus a
 * progress arc that starts at twelve o'clock and runs clockwise. Callers pass position and
 * duration to updateProgress, which clamps them and redraws only when either value changes.
 * setMaxProgress changes the maximum without a redraw.
 */
package cn.com.bralavan.hayo.audio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.magicindicator.util.UIUtil;

public class PlayLoadingImageView extends AppCompatImageView {
    private Paint paint;

    private int bgColor;
    private int progressColor;
    private int trackColor;
    private int strokeWidth;
    private long progress;
    private long maxProgress = 1000;

    RectF arcBounds;

    private float insetX;
    private float insetY;

    public PlayLoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = UIUtil.dip2px(context, 2);
        arcBounds = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        bgColor = context.getResources().getColor(R.color.white);
        progressColor = context.getResources().getColor(R.color.color_26F0CE);
        trackColor = context.getResources().getColor(R.color.color_F2F4F4);
        // A stroke is centred on its path, so insetting the arc bounds by half the stroke keeps
        // the whole stroke inside the view.
        insetX = strokeWidth / 2f;
        insetY = strokeWidth / 2f;
    }

    public void updateProgress(long playbackPosition, long playingDuration) {
        // clamp to the duration, and snap to the end when less than 500 ms remain
        long current = playbackPosition;
        if (current > playingDuration) {
            current = playingDuration;
        } else if (current < 0) {
            current = 0;
        }
        // Example: with duration 10000 and position 9600, 400 ms remain, so progress becomes 10000
        // and the ring closes. A duration of 500 or less snaps to full at once.
        if (playingDuration - current <= 500) {
            current = playingDuration;
        }
        if (current != progress || playingDuration != maxProgress) {
            progress = current;
            maxProgress = playingDuration;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        arcBounds.set(insetX, insetY, getWidth() - insetX, getHeight() - insetY);
        paint.setColor(trackColor);
        float trackRadius = (getWidth() - strokeWidth) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, trackRadius, paint);
        paint.setColor(progressColor);
        // Long arithmetic multiplies before dividing, so 2500 of 10000 gives 90 degrees. The guard
        // draws a zero-degree arc when the maximum is zero or negative.
        int angle = maxProgress > 0 ? (int) (360 * progress / maxProgress) : 0;
        canvas.drawArc(arcBounds, -90, angle, false, paint);
        // The image is drawn after the ring, so it sits on top of it.
        super.onDraw(canvas);
    }

    public void setMaxProgress(long maxProgress) {
        this.maxProgress = maxProgress;
    }
}
