/*
 * Sets Glide's result on the ImageView directly and, when a load fails, puts a fixed drawable
 * resource there instead.
 */
package cn.com.bralavan.hayo.image;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class FallbackImageListener implements RequestListener<Drawable> {

    final ImageView imageView;
    final int fallbackResId;

    FallbackImageListener(ImageView imageView, @DrawableRes int fallbackResId) {
        this.imageView = imageView;
        this.fallbackResId = fallbackResId;
    }

    /**
     * Returning true skips the target's display and any transition, so the drawable appears at
     * once.
     */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        imageView.setImageDrawable(resource);
        return true;
    }

    /**
     * Shows fallbackResId itself and returns true, so the target's error-drawable step never runs.
     * ImageLoader passes this same resource to error().
     */
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        imageView.setImageResource(fallbackResId);
        return true;
    }
}
