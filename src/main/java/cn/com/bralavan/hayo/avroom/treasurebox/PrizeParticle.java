/*
 * One flying prize image that moves from just above the bottom centre of the view toward a random
 * point in the upper half. It scales up from zero and fades in, advancing one step per draw call.
 */
package cn.com.bralavan.hayo.avroom.treasurebox;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class PrizeParticle {

    private Bitmap bitmap;
    private float scale = 0;
    private long startTime;
    private float x;
    private float y;
    private double targetX;
    private double targetY;
    private double speed = 45.;
    private double stepX;
    private double stepY;
    private int alpha = 6;
    private Matrix matrix = new Matrix();
    private Paint paint = new Paint();
    private double scaleStep;

    /**
     * With speed 45, the image covers the distance in 45 frames and reaches full scale in 45
     * frames. Example: a 1080x1920 view with a 150 px bitmap starts at (540, 1770). targetX is
     * drawn from [0, 930) and targetY from [0, 885). stepX is (targetX - 540) / 45.
     */
    public PrizeParticle(Bitmap bitmap, int viewWidth, int viewHeight) {
        this.bitmap = bitmap;
        this.x = viewWidth / 2;
        this.y = viewHeight - 150;
        targetX = Math.random() * (viewWidth - this.bitmap.getWidth());
        targetY = Math.random() * (viewHeight / 2 - this.bitmap.getHeight() / 2);
        stepX = (targetX - x) / speed;
        stepY = (targetY - y) / speed;
        scaleStep = 1 / speed;
        startTime = System.currentTimeMillis();
    }

    /**
     * The matrix is rebuilt every frame: first the translation to the current position, then the
     * scale. Movement stops on each axis once the target is passed. Alpha starts at 6 and rises by
     * 10 per frame until it reaches 256, so the last value set is 246, after 25 frames.
     */
    public void draw(Canvas canvas) {
        matrix.reset();
        matrix.preTranslate(x, y);
        if (stepX > 0 && targetX > x || stepX < 0 && targetX < x)
            x += stepX;

        if (targetY < y)
            y += stepY;

        if (scale < 1) {
            matrix.preScale(scale, scale);
            scale += scaleStep;
        }
        if (alpha < 256) {
            paint.setAlpha(alpha);
            alpha += 10;
        }

        canvas.drawBitmap(bitmap, matrix, paint);
    }

    public long getStartTime() {
        return startTime;
    }
}
