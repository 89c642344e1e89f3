/*
 * Runnable that clears Glide's disk cache, and Glide requires that call off the main thread, so
 * run it on a background executor.
 */
package cn.com.bralavan.hayo.image;

import android.content.Context;

import com.bumptech.glide.Glide;

class GlideClearTask implements Runnable {

    final ImageCacheHelper cache;
    final Context context;

    GlideClearTask(ImageCacheHelper cache, Context context) {
        this.cache = cache;
        this.context = context;
    }

    @Override
    public void run() {
        Glide.get(context).clearDiskCache();
    }
}
