/*
 * Converts the dp size to pixels once, at construction, then for each bitmap Glide hands over
 * either rounds its corners or crops it to a circle of the requested output size. Equality, the
 * hash and the disk cache key all come from the pixel radius and the type, so two instances with
 * the same radius and type share cached results.
 */
package cn.com.bralavan.hayo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation of the image loader: type 1 rounds the corners with a radius of size dp,
 * any other type crops the image to a circle (size unused).
 */
public class ImageTransformation extends BitmapTransformation {

    public static final int TYPE_ROUND_CORNER = 1;
    private static final String ID = "cn.com.bralavan.hayo.utils.ImageTransformation";

    private final int radiusPx;
    private final int type;

    public ImageTransformation(Context context, int size, int type) {
        // Rounds to whole pixels: size 5 at density 1.5 gives 7.5, which rounds to 8.
        this.radiusPx = Math.round(size * context.getResources().getDisplayMetrics().density);
        this.type = type;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (type == TYPE_ROUND_CORNER) {
            // A radius of zero or less returns the input bitmap as it is, without calling
            // roundedCorners.
            return radiusPx > 0 ? TransformationUtils.roundedCorners(pool, toTransform, radiusPx) : toTransform;
        }
        // The circle crop fills outWidth by outHeight and ignores radiusPx, yet radiusPx still
        // enters the cache key, so circles built with different sizes are cached apart.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransformation && ((ImageTransformation) o).radiusPx == radiusPx
                && ((ImageTransformation) o).type == type;
    }

    @Override
    public int hashCode() {
        // Built from the same string as the disk cache key, so equal instances get equal hashes.
        return (ID + radiusPx + "_" + type).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radiusPx + "_" + type).getBytes(Charset.forName("UTF-8")));
    }
}
