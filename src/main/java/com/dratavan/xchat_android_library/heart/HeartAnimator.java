/*
 * Makes one heart view float up: start adds the view to the parent, builds a path from the base
 * class and runs a PathAnimation along it. RemoveOnEndListener keeps activeCount, which lengthens
 * the paths of later hearts, and removes the view when the animation ends. The handler on the main
 * looper does that removal.
 */
package com.dratavan.xchat_android_library.heart;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import java.util.concurrent.atomic.AtomicInteger;

public class HeartAnimator extends BaseHeartAnimator {

    final AtomicInteger activeCount = new AtomicInteger(0);
    Handler handler;

    public HeartAnimator(Config config) {
        super(config);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void start(View view, ViewGroup parentView) {
        parentView.addView(view);

        // The number of hearts still animating feeds into the path length, so hearts launched
        // together rise to different heights.
        Path path = buildPath(this.activeCount, parentView, 2);

        PathAnimation anim = new PathAnimation(path, randomOffset(), parentView, view);
        anim.setDuration(config.animDuration);
        anim.setInterpolator(new LinearInterpolator());
        anim.setAnimationListener(new RemoveOnEndListener(this, parentView, view));
        anim.setInterpolator(new LinearInterpolator());
        view.startAnimation(anim);
    }

    static float interpolate(double s, double startT, double endT, double min, double max) {
        // Maps s from the range startT..endT onto min..max in a straight line; for example s
        // 0.0333 in 0..0.0667 onto 0.2..1.1 gives 0.65.
        return (float) ((((s - startT) / (endT - startT)) * (max - min)) + min);
    }

    static class PathAnimation extends Animation {
        private PathMeasure pathMeasure;
        private float pathLength;
        private View target;
        private float rotationDegrees;

        public PathAnimation(Path path, float rotationDegrees, View pathHost, View targetView) {
            this.pathMeasure = new PathMeasure(path, false);
            this.pathLength = this.pathMeasure.getLength();
            this.target = targetView;
            this.rotationDegrees = rotationDegrees;

            // A hardware layer on the host view is set once, when the animation is built.
            pathHost.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            Matrix matrix = t.getMatrix();
            // The position at this fraction of the path's length becomes the transform matrix.
            pathMeasure.getMatrix(pathLength * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            // The tilt grows in step with progress, from 0 to its full value at the end.
            target.setRotation(rotationDegrees * interpolatedTime);

            float scale = 1.0f;

            // The thresholds are in units of progress times 3000, so 200 and 300 mean 1/15 and
            // 1/10 of the animation whatever its duration.
            float time = interpolatedTime * 3000;
            if (time < 200) {
                // (0.2, 1.1)
                scale = interpolate(interpolatedTime, 0, 0.066666670143604279, 0.20000000298023224, 1.1000000238418579);
            } else if (time < 300) {
                // After the first pop, the scale eases back from 1.1 to 1.0 by one tenth of the
                // way; past that the default of 1.0 stays.
                scale = interpolate(interpolatedTime, 0.066666670143604279, 0.10000000149011612, 1.1000000238418579, 1.0f);
            }

            target.setScaleX(scale);
            target.setScaleY(scale);
            // The heart fades out in step with its progress.
            t.setAlpha(1 - interpolatedTime);
        }
    }
}
