/*
 * Holds a title bar with an indicator: the constructor keeps an image, a MagicIndicator, a
 * TitleBar, a text view and a line view in public final fields.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;

public abstract class TitleBarIndicatorBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView textView;
    @NonNull
    public final View lineView;

    /**
     * Subclasses must pass the views in this order; the base ViewDataBinding keeps the root and
     * the component.
     */
    protected TitleBarIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, MagicIndicator indicator, TitleBar titleBar, TextView textView, View lineView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.indicator = indicator;
        this.titleBar = titleBar;
        this.textView = textView;
        this.lineView = lineView;
    }
}
