/*
 * Stand-in for SuperTextView (com.coorchice.library), written from its callers and the stv_*
 * attributes declared in res/values/attrs_supertextview.xml: a TextView that paints its own
 * rounded, filled (solid color or gradient) and stroked background, and may draw a drawable.
 */
package com.coorchice.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Arrays;

/**
 * The background is a rounded rectangle: filled with the solid color, or with a linear gradient
 * from the shader start color to the end color when the shader is on, then stroked. A drawable
 * set by stv_state_drawable is drawn over it in the place its mode names.
 */
public class SuperTextView extends TextView {

    /** Gradient directions of stv_shaderMode. */
    public static final int SHADER_TOP_TO_BOTTOM = 0;
    public static final int SHADER_BOTTOM_TO_TOP = 1;
    public static final int SHADER_LEFT_TO_RIGHT = 2;
    public static final int SHADER_RIGHT_TO_LEFT = 3;

    /** Places of stv_state_drawable_mode. */
    public static final int DRAWABLE_LEFT = 0;
    public static final int DRAWABLE_TOP = 1;
    public static final int DRAWABLE_RIGHT = 2;
    public static final int DRAWABLE_BOTTOM = 3;
    public static final int DRAWABLE_CENTER = 4;
    public static final int DRAWABLE_FILL = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path path = new Path();

    private float corner;
    private boolean leftTopCorner = true;
    private boolean rightTopCorner = true;
    private boolean leftBottomCorner = true;
    private boolean rightBottomCorner = true;
    private int solid;
    private float strokeWidth;
    private int strokeColor;
    private boolean shaderEnable;
    private int shaderStartColor;
    private int shaderEndColor;
    private int shaderMode = SHADER_TOP_TO_BOTTOM;
    private Drawable drawable;
    private boolean showState;
    private int drawableMode = DRAWABLE_CENTER;
    private float drawableWidth;
    private float drawableHeight;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            readAttributes(context, attrs, defStyleAttr);
        }
    }

    /**
     * Reads the stv_* attributes. Their ids are looked up by name in the app's resources (the
     * attrs file is part of the app), so this class needs no generated R of its own.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // The stv_* attribute ids are looked up by name at run time with getIdentifier, unlike the
        // library, which reads its own declared styleable, so here any attribute the app's
        // resources do not declare simply keeps its field default.
        String[] names = {"stv_corner", "stv_left_top_corner", "stv_right_top_corner",
                "stv_left_bottom_corner", "stv_right_bottom_corner", "stv_solid", "stv_stroke_width",
                "stv_stroke_color", "stv_shaderEnable", "stv_shaderStartColor", "stv_shaderEndColor",
                "stv_shaderMode", "stv_state_drawable", "stv_isShowState", "stv_state_drawable_mode",
                "stv_state_drawable_width", "stv_state_drawable_height"};
        int[] idOf = new int[names.length];
        int[] sorted = new int[names.length];
        int count = 0;
        for (int i = 0; i < names.length; i++) {
            idOf[i] = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
            if (idOf[i] != 0) {
                sorted[count++] = idOf[i];
            }
        }
        if (count == 0) {
            return;
        }
        // obtainStyledAttributes wants the ids in ascending order.
        sorted = Arrays.copyOf(sorted, count);
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted, defStyleAttr, 0);
        int[] index = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            index[i] = idOf[i] == 0 ? -1 : Arrays.binarySearch(sorted, idOf[i]);
        }
        corner = index[0] < 0 ? 0 : a.getDimension(index[0], 0);
        leftTopCorner = index[1] < 0 || a.getBoolean(index[1], true);
        rightTopCorner = index[2] < 0 || a.getBoolean(index[2], true);
        leftBottomCorner = index[3] < 0 || a.getBoolean(index[3], true);
        rightBottomCorner = index[4] < 0 || a.getBoolean(index[4], true);
        solid = index[5] < 0 ? 0 : a.getColor(index[5], 0);
        strokeWidth = index[6] < 0 ? 0 : a.getDimension(index[6], 0);
        strokeColor = index[7] < 0 ? 0 : a.getColor(index[7], 0);
        shaderEnable = index[8] >= 0 && a.getBoolean(index[8], false);
        shaderStartColor = index[9] < 0 ? 0 : a.getColor(index[9], 0);
        shaderEndColor = index[10] < 0 ? 0 : a.getColor(index[10], 0);
        shaderMode = index[11] < 0 ? SHADER_TOP_TO_BOTTOM : a.getInt(index[11], SHADER_TOP_TO_BOTTOM);
        drawable = index[12] < 0 ? null : a.getDrawable(index[12]);
        showState = index[13] < 0 ? drawable != null : a.getBoolean(index[13], drawable != null);
        drawableMode = index[14] < 0 ? DRAWABLE_CENTER : a.getInt(index[14], DRAWABLE_CENTER);
        drawableWidth = index[15] < 0 ? 0 : a.getDimension(index[15], 0);
        drawableHeight = index[16] < 0 ? 0 : a.getDimension(index[16], 0);
        a.recycle();
    }

    public SuperTextView setCorner(float corner) {
        this.corner = corner;
        invalidate();
        return this;
    }

    public float getCorner() {
        return corner;
    }

    public SuperTextView setLeftTopCornerEnable(boolean enable) {
        this.leftTopCorner = enable;
        invalidate();
        return this;
    }

    public SuperTextView setRightTopCornerEnable(boolean enable) {
        this.rightTopCorner = enable;
        invalidate();
        return this;
    }

    public SuperTextView setLeftBottomCornerEnable(boolean enable) {
        this.leftBottomCorner = enable;
        invalidate();
        return this;
    }

    public SuperTextView setRightBottomCornerEnable(boolean enable) {
        this.rightBottomCorner = enable;
        invalidate();
        return this;
    }

    public SuperTextView setSolid(int color) {
        this.solid = color;
        invalidate();
        return this;
    }

    public int getSolid() {
        return solid;
    }

    public SuperTextView setStrokeWidth(float width) {
        this.strokeWidth = width;
        invalidate();
        return this;
    }

    public SuperTextView setStrokeColor(int color) {
        this.strokeColor = color;
        invalidate();
        return this;
    }

    public SuperTextView setShaderEnable(boolean enable) {
        this.shaderEnable = enable;
        invalidate();
        return this;
    }

    public SuperTextView setShaderStartColor(int color) {
        this.shaderStartColor = color;
        invalidate();
        return this;
    }

    public SuperTextView setShaderEndColor(int color) {
        this.shaderEndColor = color;
        invalidate();
        return this;
    }

    public SuperTextView setShaderMode(int mode) {
        this.shaderMode = mode;
        invalidate();
        return this;
    }

    public SuperTextView setDrawable(Drawable drawable) {
        this.drawable = drawable;
        invalidate();
        return this;
    }

    public SuperTextView setShowState(boolean showState) {
        this.showState = showState;
        invalidate();
        return this;
    }

    /**
     * Only the rounded background and one state drawable are painted here, while the library also
     * offers a text stroke and a second state drawable, which this class never draws.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawBackground(canvas);
        if (showState && drawable != null && drawableMode == DRAWABLE_FILL) {
            drawDrawable(canvas);
        }
        super.onDraw(canvas);
        if (showState && drawable != null && drawableMode != DRAWABLE_FILL) {
            drawDrawable(canvas);
        }
    }

    private void drawBackground(Canvas canvas) {
        float half = strokeWidth / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        float r = Math.min(corner, Math.min(rect.width(), rect.height()) / 2);
        float[] radii = {
                leftTopCorner ? r : 0, leftTopCorner ? r : 0,
                rightTopCorner ? r : 0, rightTopCorner ? r : 0,
                rightBottomCorner ? r : 0, rightBottomCorner ? r : 0,
                leftBottomCorner ? r : 0, leftBottomCorner ? r : 0};
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);

        paint.setStyle(Paint.Style.FILL);
        if (shaderEnable) {
            paint.setShader(makeShader());
            paint.setColor(0xFF000000);
            canvas.drawPath(path, paint);
            paint.setShader(null);
        } else if (solid != 0) {
            paint.setColor(solid);
            canvas.drawPath(path, paint);
        }
        if (strokeWidth > 0 && strokeColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawPath(path, paint);
        }
    }

    private Shader makeShader() {
        float w = getWidth();
        float h = getHeight();
        switch (shaderMode) {
            case SHADER_BOTTOM_TO_TOP:
                return new LinearGradient(0, h, 0, 0, shaderStartColor, shaderEndColor, Shader.TileMode.CLAMP);
            case SHADER_LEFT_TO_RIGHT:
                return new LinearGradient(0, 0, w, 0, shaderStartColor, shaderEndColor, Shader.TileMode.CLAMP);
            case SHADER_RIGHT_TO_LEFT:
                return new LinearGradient(w, 0, 0, 0, shaderStartColor, shaderEndColor, Shader.TileMode.CLAMP);
            default:
                return new LinearGradient(0, 0, 0, h, shaderStartColor, shaderEndColor, Shader.TileMode.CLAMP);
        }
    }

    private void drawDrawable(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int dw = (int) (drawableWidth > 0 ? drawableWidth : drawable.getIntrinsicWidth());
        int dh = (int) (drawableHeight > 0 ? drawableHeight : drawable.getIntrinsicHeight());
        if (dw <= 0 || dh <= 0 || drawableMode == DRAWABLE_FILL) {
            dw = w;
            dh = h;
        }
        int left;
        int top;
        switch (drawableMode) {
            case DRAWABLE_LEFT:
                left = 0;
                top = (h - dh) / 2;
                break;
            case DRAWABLE_TOP:
                left = (w - dw) / 2;
                top = 0;
                break;
            case DRAWABLE_RIGHT:
                left = w - dw;
                top = (h - dh) / 2;
                break;
            case DRAWABLE_BOTTOM:
                left = (w - dw) / 2;
                top = h - dh;
                break;
            default:
                left = (w - dw) / 2;
                top = (h - dh) / 2;
                break;
        }
        drawable.setBounds(left, top, left + dw, top + dh);
        drawable.draw(canvas);
    }
}
