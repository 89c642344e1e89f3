/*
 * Puts every loaded drawable straight onto the ImageView and swallows failures, so the target
 * never shows an error drawable.
 */
package cn.com.bralavan.hayo.image;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class SetImageListener implements RequestListener<Drawable> {

    final ImageView imageView;

    SetImageListener(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * True skips the target's own display step and transition.
     */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        imageView.setImageDrawable(resource);
        return true;
    }

    /**
     * True marks the failure as handled, so the target's onLoadFailed, which would set the error
     * drawable, is not called.
     */
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return true;
    }
}
