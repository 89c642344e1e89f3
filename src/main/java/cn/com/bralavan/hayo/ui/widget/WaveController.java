/*
 * Animates two WaveView properties by name through ObjectAnimator: waveShift and waterLevel. This
 * only works while WaveView keeps setters with those names. The shift animator is built once and
 * can be started, paused, resumed and cancelled. A new level animator is made for each level
 * change.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Drives a WaveView: the wave flows while running, and the water level (0 to 100) rises or
 * falls smoothly to each new level.
 */
public class WaveController {

    private final WaveView mWaveView;
    private final ObjectAnimator mShift;
    private ObjectAnimator mLevel;

    public WaveController(WaveView waveView) {
        mWaveView = waveView;
        // The shift runs from 0 to 1 linearly and repeats forever. The wave moves by one full
        // wavelength every 1.5 s.
        mShift = ObjectAnimator.ofFloat(waveView, "waveShift", 0f, 1f);
        mShift.setRepeatCount(ValueAnimator.INFINITE);
        mShift.setDuration(1500);
        mShift.setInterpolator(new LinearInterpolator());
    }

    public void setLevel(int level) {
        // The level is clamped to 0..100 and then scaled to 0..1. For example, 42 gives 0.42, 150
        // gives 1.0, and -5 gives 0.
        float target = Math.max(0, Math.min(100, level)) / 100f;
        if (mLevel != null) {
            // The running level animation is cancelled so two animators never set the level at the
            // same time.
            mLevel.cancel();
        }
        // The animation starts from the level currently drawn, so a change made mid-rise continues
        // from where the water is.
        mLevel = ObjectAnimator.ofFloat(mWaveView, "waterLevel", mWaveView.getWaterLevel(), target);
        mLevel.setDuration(600);
        mLevel.start();
    }

    public boolean isRunning() {
        return mShift.isStarted() && !mShift.isPaused();
    }

    public void start() {
        // A paused wave resumes from its current phase instead of restarting. A wave that is
        // already running is left alone.
        if (mShift.isPaused()) {
            mShift.resume();
        } else if (!mShift.isStarted()) {
            mShift.start();
        }
    }

    public void pause() {
        mShift.pause();
    }

    public void cancel() {
        mShift.cancel();
        if (mLevel != null) {
            mLevel.cancel();
        }
    }
}
