/*
 * Draws two sine waves across the view. While animating they scroll and swell with the latest
 * volume; when idle they are ripples of fixed size. setVolume turns a volume reading into a target
 * amplitude. On each draw, updateAmplitude advances the phase and moves the current amplitude
 * toward the target, at most once per frameIntervalMs, and onDraw traces both waves from right to
 * left. startAnimation creates a repeating animator whose only job is to invalidate every frame.
 * stopAnimation sets idle, draws once more and drops the animator.
 */
package cn.com.bralavan.hayo.audio.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义View，声波动画
 */
public class VoiceWave extends View {

    /**
     * 声音线路
     */
    private List<Path> wavePaths = null;
    /**
     * 声波颜色
     */
    private int waveColor = Color.WHITE;
    /**
     * 相位更新的最小时间间隔（毫秒）
     */
    private int frameIntervalMs = 90;
    /**
     * 音量范围为 0 - volumeRange
     */
    private float volumeRange = 100f;
    /**
     * 声音灵敏度，默认值为4，音量超过 sensitivity * volumeRange / 25 时才响应
     */
    private int sensitivity = 4;
    /**
     * 距离上次绘制下一个点的横向距离
     */
    private int pointStep = 1;
    /**
     * 视图高度
     */
    private int viewHeight;
    /**
     * 大波纹振幅
     */
    private float currentAmplitude = (float) ((10) * 1.0);
    /**
     * 目标振幅，由音量计算，当前振幅小于它时会增加
     */
    private float targetAmplitude = (float) ((1) * 1.0);
    /**
     * 上一次更新相位的时间
     */
    private long lastFrameTime = 0;
    /**
     * 相位
     */
    private float phase = 0;
    private Paint paint;
    /**
     * 是否有新的音量数据
     */
    private boolean hasNewVolume = false;
    /**
     * 是否空闲（不画声波）
     */

    private boolean idle = true;
    private ValueAnimator animator;

    /**
     * This constructor skips readAttributes, so every setting keeps its field default.
     */
    public VoiceWave(Context context) {
        super(context);
        initPaints();
    }

    public VoiceWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaints();
    }

    public VoiceWave(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints();
    }

    /**
     * 获取属性配置
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VoiceWave);

        waveColor = ta.getColor(
                R.styleable.VoiceWave_vw_shade, waveColor);

        frameIntervalMs = ta.getInt(
                R.styleable.VoiceWave_vw_tickInterval, frameIntervalMs);
        volumeRange = ta.getFloat(
                R.styleable.VoiceWave_vw_volumeRange, volumeRange);
        sensitivity = ta.getInt(
                R.styleable.VoiceWave_vw_zoomSensitivity, sensitivity);
        pointStep = ta.getInt(
                R.styleable.VoiceWave_vw_pointStep, pointStep);
        ta.recycle();
    }

    /**
     * 画笔初始化
     */
    private void initPaints() {
        // There are two paths. Index 0 is drawn opaque with the smaller wave factor, and index 1
        // at alpha 200 with the larger one.
        wavePaths = new ArrayList<>(2);
        for (int i = 0; i < 2; i++) {
            wavePaths.add(new Path());
        }
        paint = new Paint();
        paint.setColor(waveColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenUtil.dip2px(2));
    }

    /**
     * 声波位置
     */
    private void updateAmplitude() {

        // The first call always advances the phase. Later calls return early unless more than
        // frameIntervalMs has passed, so at the default 90 ms the wave steps about 11 times a
        // second whatever the frame rate. Each step adds 1.5 radians.
        if (lastFrameTime == 0) {
            lastFrameTime = System.currentTimeMillis();
            phase += 1.5;
        } else {
            long jiange = System.currentTimeMillis() - lastFrameTime;
            // 如果时间间隔小于设定值，则不改变相位和振幅
            if (jiange > frameIntervalMs) {

                lastFrameTime = System.currentTimeMillis();
                phase += 1.5;
            } else {
                return;
            }
        }

        // While a reading is pending and below the target, the amplitude rises by viewHeight/30 in
        // integer division, for example 10 per step for a 300 px view. Otherwise the pending flag
        // is cleared and the amplitude decays toward a floor of 10: by viewHeight/60 when below
        // viewHeight/30, and by viewHeight/30 otherwise.
        if (currentAmplitude < targetAmplitude && hasNewVolume) {
            currentAmplitude += (float) (viewHeight / 30);
        } else {
            hasNewVolume = false;
            if (currentAmplitude <= (float) ((10) * 1.0)) {
                currentAmplitude = (float) ((10) * 1.0);
            } else if (currentAmplitude < viewHeight / 30) {
                currentAmplitude -= (float) (viewHeight / 60);
            } else {
                currentAmplitude -= (float) (viewHeight / 30);
            }

        }
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        // Idle makes onDraw use a fixed scaling of 1. The animator is discarded, so the next
        // startAnimation builds a new one.
        idle = true;
        postInvalidate();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        idle = false;
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, 1);
            animator.setDuration(500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            //属性变化
            animator.addUpdateListener(animation -> invalidate());
        }
        // A running animator is not restarted, so repeated calls leave it as is.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateAmplitude();

        // 保存画布
        canvas.save();
        int halfHeight = viewHeight / 2;
        // 移动路径到画布右边中间
        for (int i = 0; i < wavePaths.size(); i++) {
            wavePaths.get(i).reset();
            wavePaths.get(i).moveTo(getWidth(), viewHeight / 2);
        }

        // Points are laid from the right edge leftward every pointStep pixels; a larger step draws
        // fewer, coarser segments.
        for (float x = getWidth() - 1; x >= 0; x -= pointStep) {

            float scaling;

            // sin波纹计算公式 * 振幅
            if (idle) {
                //空闲时使用固定的小振幅
                scaling = 1;
            } else {
                // A·(x/W)·(1 − x/W) is zero at both edges and peaks at A/4 in the middle. For
                // example, A 40, W 400 and x 200 give 40·0.5 − 40·0.25 = 10.
                scaling = currentAmplitude * x / getWidth() - currentAmplitude * x * x / getWidth() / getWidth();
            }


            for (int i = 1; i <= wavePaths.size(); i++) {
                // Each path is offset by 1.22^i degrees and shifted back by phase radians. Wave 1
                // is scaled by 10 and wave 2 by 25, both divided by the path count (2) and centred
                // on halfHeight. When idle, this gives ripples of ±5 px and ±12.5 px.
                float sin = (float) Math.sin((x - Math.pow(1.22, i)) * Math.PI / 180.0 - phase) * scaling;
                float y;
                if (i == 1) {
                    y = sin * 10f;
                } else {
                    y = sin * 25f;
                }
                y = y / wavePaths.size() + halfHeight;
                wavePaths.get(i - 1).lineTo(x, y);
            }
        }

        // 绘制音量声波线路
        for (int i = 0; i < wavePaths.size(); i++) {
            if (i == 0) {
                paint.setAlpha(255);
            } else {
                paint.setAlpha(200);
            }
            if (paint.getAlpha() > 0) {
                canvas.drawPath(wavePaths.get(i), paint);
            }
        }
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = getHeight();
    }

    /**
     * 设置音量
     *
     * @param amplitude 音量
     */
    public void setVolume(int amplitude) {
        // Readings at or below sensitivity·volumeRange/25 are ignored; with the defaults 4 and
        // 100, that is 16. Otherwise the target is viewHeight·amplitude/2, computed in integers,
        // over volumeRange. For example, a 200 px view and volume 50 give 50. viewHeight stays 0
        // until onSizeChanged, so readings before that give a target of 0.
        if (amplitude > (float) sensitivity * volumeRange / (float) (25)) {
            hasNewVolume = true;
            targetAmplitude = viewHeight * amplitude / 2 / volumeRange;
        }
    }
}
