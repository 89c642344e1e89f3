package cn.com.bralavan.hayo.image;

import android.content.Context;

import com.bumptech.glide.e_2;

/**
 * Wraps the call in run so it can be posted to whichever thread or executor the holder picks.
 */
class GlideClearTask implements Runnable {

    final ImageCacheHelper cache;
    final Context context;

    GlideClearTask(ImageCacheHelper cache, Context context) {
        this.cache = cache;
        this.context = context;
    }

    @Override
    public void run() {
        e_2.a(context).a();
    }
}
