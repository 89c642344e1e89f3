/*
 * Stand-in for TakePhoto 4.x (com.jph.takephoto), written from its callers: picture size math.
 */
package com.jph.takephoto.uitl;

/**
 * Size helpers for showing pictures.
 */
public class PictureUtil {

    /**
     * The factor (at most 1) that fits a width x height picture into a reqWidth x reqHeight box,
     * keeping its aspect; 1 when it already fits or a size is unknown.
     */
    public static float calculateInSampleSize(int reqWidth, int reqHeight, int width, int height) {
        if (width <= 0 || height <= 0 || reqWidth <= 0 || reqHeight <= 0) {
            return 1f;
        }
        if (width <= reqWidth && height <= reqHeight) {
            return 1f;
        }
        return Math.min(reqWidth / (float) width, reqHeight / (float) height);
    }
}
