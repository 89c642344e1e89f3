package cn.com.bralavan.hayo.utils.image;

import cn.com.bralavan.hayo.image.ImageCacheHelper;

/**
 * The image cache clearing under the name the cache dialog uses; getInstance().clearCache come
 * from ImageCacheHelper. Image loading itself is cn.com.bralavan.hayo.image.ImageLoader.
 */
public class ImageLoader extends ImageCacheHelper {

    private ImageLoader() {
    }
}
