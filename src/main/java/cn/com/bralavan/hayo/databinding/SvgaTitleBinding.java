/*
 * Base binding that exposes a car container, an SVGA player view, a title bar and a placeholder
 * view as public final fields. A concrete subclass locates the four views in the root and hands
 * them to the constructor, which stores them in parameter order.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.bralavan.hayo.base.TitleBar;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class SvgaTitleBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout carContainer;
    @NonNull
    public final SVGAImageView svgaPlayer;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final View placeholderView;

    /**
     * The parameter order decides which located view each field holds, so subclasses must pass the
     * views in exactly this order.
     */
    protected SvgaTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout carContainer
        , SVGAImageView svgaPlayer
        , TitleBar titleBar
        , View placeholderView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carContainer = carContainer;
        this.svgaPlayer = svgaPlayer;
        this.titleBar = titleBar;
        this.placeholderView = placeholderView;
    }
}
