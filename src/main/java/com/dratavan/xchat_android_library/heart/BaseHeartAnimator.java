/*
 * Builds the random upward Bezier path that a floating heart follows, plus a random tilt, from a
 * Config of sizes and factors. Config is read once from HeartLayout attributes, with resource
 * defaults for any that are missing. Subclasses decide how the path is animated in start.
 */
package com.dratavan.xchat_android_library.heart;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import com.dratavan.xchat_android_library.R;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseHeartAnimator {
    protected final Config config;
    /**
     * One generator per animator, shared by the path and the tilt.
     */
    private final Random random;

    public BaseHeartAnimator(Config config) {
        this.config = config;
        random = new Random();
    }

    public abstract void start(final View view, final ViewGroup parentView);

    public Path buildPath(AtomicInteger activeCount, View pv, int minTime) {
        final int x = random.nextInt(config.xRand);
        final int x2 = random.nextInt(config.xRand);
        final int start = config.initY;
        // Path length grows with minTime, with 15 px per heart that is still animating, and with
        // random jitter. For example animLength 100, minTime 2, 3 active hearts and jitter 20 give
        // 200 + 45 + 20 = 265. xRand and animLengthRand must be positive, or nextInt throws.
        final int length = config.animLength * minTime + activeCount.intValue() * 15 + random.nextInt(config.animLengthRand);

        // Integer division, so with length 265 and bezierFactor 6 the control offset f1 is 44. A
        // bezierFactor of zero throws ArithmeticException.
        final int f1 = length / config.bezierFactor;
        final int f2 = config.xPointFactor;
        // Y shrinks toward end, so the heart rises; neg is the midpoint, start minus 132 when
        // length is 265.
        final int end = start - length;
        final int neg = start - (length / 2);

        Path path = new Path();
        path.moveTo(config.initX, start);
        // First curve runs from the start point to a random x at the midpoint height.
        path.cubicTo(config.initX, start - f1, x + f2, neg + f1, x + f2, neg);
        path.moveTo(x + f2, neg);
        // Second curve runs from the midpoint to a new random x at the top.
        path.cubicTo(x + f2, neg - f1, x2 + f2, end + f1, x2 + f2, end);
        return path;
    }

    public float randomOffset() {
        // Tilt in degrees, from -14.3 up to but not including 14.3.
        return random.nextFloat() * 28.6f - 14.3f;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        public int initX;
        public int initY;
        public int xRand;
        public int animLength;
        public int animLengthRand;
        public int bezierFactor;
        public int xPointFactor;
        public int heartWidth;
        public int heartHeight;
        public int animDuration;
        /**
         * Each value is taken from the attribute if set and otherwise from the library's resource
         * default; dimensions are cut to whole pixels.
         */
        public static Config fromTypedArray(TypedArray a) {
            Config config = new Config();
            Resources res = a.getResources();
            config.initX = (int) a.getDimension(R.styleable.HeartLayout_initX, res.getDimensionPixelOffset(R.dimen.heart_anim_init_x));
            config.initY = (int) a.getDimension(R.styleable.HeartLayout_initY, res.getDimensionPixelOffset(R.dimen.heart_anim_init_y));
            config.xRand = (int) a.getDimension(R.styleable.HeartLayout_xRand, res.getDimensionPixelOffset(R.dimen.heart_anim_bezier_x_rand));
            config.animLength = (int) a.getDimension(R.styleable.HeartLayout_animLength, res.getDimensionPixelOffset(R.dimen.heart_anim_length));
            config.animLengthRand = (int) a.getDimension(R.styleable.HeartLayout_animLengthRand, res.getDimensionPixelOffset(R.dimen.heart_anim_length_rand));
            config.bezierFactor = a.getInteger(R.styleable.HeartLayout_bezierFactor, res.getInteger(R.integer.heart_anim_bezier_factor));
            config.xPointFactor = (int) a.getDimension(R.styleable.HeartLayout_xPointFactor, res.getDimensionPixelOffset(R.dimen.heart_anim_x_point_factor));
            config.heartWidth = (int) a.getDimension(R.styleable.HeartLayout_heart_width, res.getDimensionPixelOffset(R.dimen.heart_size_width));
            config.heartHeight = (int) a.getDimension(R.styleable.HeartLayout_heart_height, res.getDimensionPixelOffset(R.dimen.heart_size_height));
            config.animDuration = a.getInteger(R.styleable.HeartLayout_anim_duration, res.getInteger(R.integer.anim_duration));

            return config;
        }
    }
}
