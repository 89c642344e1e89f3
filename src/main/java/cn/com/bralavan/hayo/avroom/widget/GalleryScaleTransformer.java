/*
 * Implements the gallery layout manager's per-item transform hook, turning the signed offset
 * factor into matching scale and alpha values.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.view.View;

public class GalleryScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    // Shrinks and fades items the further they are from the centre
    @Override
    public void transformItem(GalleryLayoutManager galleryLayoutManager, View view, float offsetFactor) {
        // Pivot at the view's centre so scaling shrinks it in place rather than toward its
        // top-left corner.
        view.setPivotX(view.getWidth() / 2.0f);
        view.setPivotY(view.getHeight() / 2.0f);
        // At offsetFactor 1 the item is drawn at 0.68 scale and 0.5 alpha; at 0.5 it is 0.84 and
        // 0.75.
        float scale = 1.0f - 0.32f * Math.abs(offsetFactor);
        float alpha = 1.0f - 0.5f * Math.abs(offsetFactor);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(alpha);
    }
}
