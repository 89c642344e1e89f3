/*
 * Declares the data-binding base for a layout with a title bar, an icon and a content frame. It
 * exposes the three views as public final fields, which the concrete subclass fills through the
 * protected constructor after resolving them from the root view.
 */
package cn.com.bralavan.hayo.databinding;

import android.support.annotation.NonNull;

public abstract class FrameTitleBarBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.FrameLayout flContainer;
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

    protected FrameTitleBarBinding(Object errorBindingComponent, android.view.View root, int errorLocalFieldCount
        , android.widget.FrameLayout flContainer
        , android.widget.ImageView ivIcon
        , cn.com.bralavan.hayo.base.TitleBar titleBar
        ) {
        super(errorBindingComponent, root, errorLocalFieldCount);
        this.flContainer = flContainer;
        this.ivIcon = ivIcon;
        this.titleBar = titleBar;
    }
}
