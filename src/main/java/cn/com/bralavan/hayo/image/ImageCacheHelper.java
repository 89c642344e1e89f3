package cn.com.bralavan.hayo.image;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Clears the image cache from the settings screen: Glide's memory cache at once (it must be
 * cleared on the main thread) and its disk cache on a background thread (it must not be).
 */
public class ImageCacheHelper {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    protected ImageCacheHelper() {
    }

    private static final class SingletonHolder {
        private static final ImageCacheHelper INSTANCE = new ImageCacheHelper();
    }

    public static ImageCacheHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void clearCache(Context context) {
        final Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Glide.get(app).clearMemory());
        }
        executor.execute(new GlideClearTask(this, app));
    }
}
