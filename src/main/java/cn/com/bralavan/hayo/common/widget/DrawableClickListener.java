package cn.com.bralavan.hayo.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * An image inside text that can be tapped (gift icons, coins in chat lines). Built from a
 * drawable, or from a placeholder and an image address: the image is then loaded at width x
 * height and replaces the placeholder, and the text view is redrawn. Taps arrive through
 * ClickableMovementMethod; subclasses override onClick.
 */
public class DrawableClickListener extends DynamicDrawableSpan {

    private Drawable mDrawable;

    public DrawableClickListener(Drawable drawable) {
        super(ALIGN_BOTTOM);
        mDrawable = drawable;
    }

    public DrawableClickListener(Drawable placeholder, final TextView textView, String url, final int width, final int height) {
        this(placeholder);
        placeholder.setBounds(0, 0, width, height);
        if (textView == null || url == null || url.isEmpty()) {
            return;
        }
        Glide.with(textView.getContext()).load(url).into(new SimpleTarget<Drawable>(width, height) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                resource.setBounds(0, 0, width, height);
                mDrawable = resource;
                // Re-setting the text lays the line out again with the loaded image.
                textView.setText(textView.getText());
            }
        });
    }

    @Override
    public Drawable getDrawable() {
        return mDrawable;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        // Centred on the line between top and bottom.
        canvas.save();
        canvas.translate(x, top + (bottom - top - d.getBounds().height()) / 2f);
        d.draw(canvas);
        canvas.restore();
    }

    /**
     * What a tap on the image does; nothing by default.
     */
    public void onClick(View v) {
    }
}
