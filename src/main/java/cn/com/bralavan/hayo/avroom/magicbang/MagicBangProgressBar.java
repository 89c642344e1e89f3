/*
 * Custom view that draws a rounded progress bar with a moving sheen. A solid track, a bitmap
 * highlight and a mask are all drawn in one rounded rectangle whose width follows progress from 0
 * to 100. The highlight cycles through 44 frames cut from the bar bitmap, driven by an endless
 * animator that also resizes the rectangle and redraws. setProgress stops that animator at zero
 * and starts it otherwise; release detaches the animator and recycles the bitmaps.
 */
package cn.com.bralavan.hayo.avroom.magicbang;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.com.bralavan.hayo.R;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MagicBangProgressBar extends View {
    private Context context;
    /**
     * Percentage of maxWidth; setProgress keeps it within 0 to 100.
     */
    private int progress = 0;
    private int startX = 0;
    private int startY = 0;
    private int maxWidth = 0;
    private int barHeight = 0;
    private ValueAnimator animator;
    private Paint highlightPaint;
    private List<Bitmap> frames = new ArrayList<>();
    private List<Paint> framePaints = new ArrayList<>();
    private Paint trackPaint = new Paint();
    private Paint maskPaint = new Paint();
    private Bitmap barBitmap;
    private Bitmap maskBitmap;
    private RectF progressRect;
    private int radius = 0;

    public MagicBangProgressBar(Context context) {
        super(context);
        this.context = context;
        initResources();
    }

    public MagicBangProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initResources();
    }

    private void initResources() {
        barBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.magic_bang_progress);
        maskBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.magic_bang_progress_mask);
        // The frame at list index k crops 43 - k pixels off the left of the bar bitmap. Stepping
        // from index 0 to 43 therefore slides the pattern right one pixel at a time, over 44
        // frames.
        for (int i = 43; i >= 0; i--) {
            Bitmap bitmap = Bitmap.createBitmap(barBitmap, i, 0, barBitmap.getWidth() - i, barBitmap.getHeight());
            frames.add(bitmap);
            Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Paint framePaint = new Paint();
            framePaint.setAntiAlias(true);
            framePaint.setShader(shader);
            framePaints.add(framePaint);
        }
        trackPaint.setColor(Color.parseColor("#00DBDB"));
        Shader maskShader = new BitmapShader(maskBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        maskPaint.setAntiAlias(true);
        maskPaint.setShader(maskShader);
        // Geometry in pixels: a 10dp left inset, 9dp top, 337dp full width and 18dp height. The
        // 9dp radius is half the height, so the ends are semicircles.
        radius = DensityUtil.dp2px(9);
        startX = DensityUtil.dp2px(10);
        startY = DensityUtil.dp2px(9);
        maxWidth = DensityUtil.dp2px(337);
        barHeight = DensityUtil.dp2px(18);
        // The right edge is startX plus progress percent of maxWidth; for example, progress 50
        // puts it 168.5dp past startX.
        progressRect = new RectF(startX, startY, startX + (maxWidth * (0.01f * progress)), startY + barHeight);

        // The animated value is a frame index from 0 to 43, swept linearly in 500 ms and repeated
        // forever, so the sheen loops about twice a second.
        animator = ValueAnimator.ofInt(0, framePaints.size() - 1);
        animator.setDuration(500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            int index = (int) animation.getAnimatedValue();
            highlightPaint = framePaints.get(index);
            // A positive setProgress does not touch the rectangle, so a new width shows only on
            // the next animator update here.
            progressRect.right = startX + (maxWidth * (0.01f * progress));
            invalidate();
        });
        animator.start();
    }

    public synchronized int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw order is track, then highlight, then mask, so the mask sits on top. The highlight
        // is null until the first animator update.
        canvas.drawRoundRect(progressRect, radius, radius, trackPaint);
        if (highlightPaint != null) {
            canvas.drawRoundRect(progressRect, radius, radius, highlightPaint);
        }
        canvas.drawRoundRect(progressRect, radius, radius, maskPaint);
    }

    public synchronized void setProgress(int progress) {
        // Zero or negative progress collapses the bar at once and redraws it directly, because the
        // animator is cancelled and no update will come.
        if (progress <= 0) {
            this.progress = 0;
            progressRect.right = startX + (maxWidth * (0.01f * this.progress));
            invalidate();
            if (animator != null) {
                animator.cancel();
            }
        } else {
            // Values above 100 are clamped to 100.
            this.progress = Math.min(progress, 100);
            if (animator != null) {
                animator.start();
            }
        }
    }

    /**
     * Call this once the view is no longer drawn. It removes the animator's listeners so no
     * further invalidate runs, and it recycles the bitmaps that the paints' shaders draw from.
     */
    public void release() {
        this.context = null;
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
        if (barBitmap != null) {
            barBitmap.recycle();
            barBitmap = null;
        }
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        // frames and framePaints were filled in step, so index i pairs a frame with its paint; the
        // bounds check guards the paint list.
        for (int i = 0; i < frames.size(); i++) {
            frames.get(i).recycle();
            if (i < framePaints.size()) {
                framePaints.get(i).clearShadowLayer();
            }
        }
        frames.clear();
    }
}
