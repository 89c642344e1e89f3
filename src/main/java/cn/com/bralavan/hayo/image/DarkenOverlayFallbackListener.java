/*
 * Shows a successful Glide load on its ImageView after tinting it darker, while failures fall
 * through to Glide's normal error handling.
 */
package cn.com.bralavan.hayo.image;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.target.Target;

final class DarkenOverlayFallbackListener implements RequestListener<Drawable> {

    final Context context;

    DarkenOverlayFallbackListener(Context context) {
        this.context = context;
    }

    /**
     * Applies the black_transparent_20 color in DARKEN mode, then sets the drawable itself, and
     * the ViewTarget cast holds for into(ImageView) requests. Returning true stops the target from
     * displaying the resource again.
     */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        resource.setColorFilter(context.getResources().getColor(R.color.black_transparent_20), PorterDuff.Mode.DARKEN);
        ((ImageView) ((ViewTarget) target).getView()).setImageDrawable(resource);
        return true;
    }

    /**
     * Returning false lets the target show the request's error drawable.
     */
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
