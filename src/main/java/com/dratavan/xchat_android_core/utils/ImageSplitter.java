package com.dratavan.xchat_android_core.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts an animated head-wear sprite sheet into its frames. The frames are squares laid side by
 * side along the longer edge, so a 1000x100 sheet gives 10 frames of 100x100.
 */
public class ImageSplitter {

    public static List<Drawable> splits(String url, Bitmap bitmap) {
        List<Drawable> frames = new ArrayList<>();
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return frames;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        boolean horizontal = width >= height;
        int side = horizontal ? height : width;
        int count = Math.max(1, (horizontal ? width : height) / side);
        for (int i = 0; i < count; i++) {
            Bitmap frame = horizontal
                    ? Bitmap.createBitmap(bitmap, i * side, 0, side, side)
                    : Bitmap.createBitmap(bitmap, 0, i * side, side, side);
            frames.add(new BitmapDrawable(BasicConfig.INSTANCE.getAppContext().getResources(), frame));
        }
        return frames;
    }
}
