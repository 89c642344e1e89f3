package cn.com.bralavan.hayo.image.cache;

import cn.com.bralavan.hayo.image.ImageCacheHelper;

/**
 * The image cache clearing under the name the settings dialog uses; getInstance().clearCache
 * come from ImageCacheHelper.
 */
public class CacheCleaner extends ImageCacheHelper {

    private CacheCleaner() {
    }
}
