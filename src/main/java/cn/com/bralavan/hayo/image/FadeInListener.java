/*
 * Shows a loaded drawable on a fixed ImageView, and fades it in when Glide reports that it is not
 * the first resource for the request.
 */
package cn.com.bralavan.hayo.image;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class FadeInListener implements RequestListener<Drawable> {

    final ImageView imageView;

    FadeInListener(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * With isFirstResource false, alpha drops to 0 and animates to 1 over 500 ms. Returning true
     * means the target does not set the drawable again.
     */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        imageView.setImageDrawable(resource);
        if (!isFirstResource) {
            imageView.setAlpha(0f);
            imageView.animate().alpha(1f).setDuration(500).start();
        }
        return true;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
