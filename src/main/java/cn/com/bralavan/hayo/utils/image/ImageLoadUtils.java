package cn.com.bralavan.hayo.utils.image;

import android.content.Context;
import android.widget.ImageView;

import cn.com.bralavan.hayo.image.ImageLoader;

/**
 * Avatar loading under the name the hall screens use; the loading is ImageLoader's.
 */
public final class ImageLoadUtils {

    private ImageLoadUtils() {
    }

    /**
     * @param withFallback show the default avatar while loading and after a failure
     */
    public static void loadAvatar(Context context, String url, ImageView imageView, boolean withFallback) {
        ImageLoader.loadUserHeadChoice(context, url, imageView, withFallback);
    }
}
