/*
 * Declares the shared fields for a screen made of a TitleBar, a MagicIndicator and a ViewPager. It
 * also holds a bindable click listener. The subclass passes in the three views and implements
 * setClickListener to store the listener and rebind.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;

public abstract class TitleIndicatorBinding extends ViewDataBinding {

    @Bindable
    protected View.OnClickListener mClickListener;
@NonNull
    public final TitleBar titleBar;
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The subclass maps the views from its layout and passes them in; they are final from then on.
     */
    protected TitleIndicatorBinding(Object _bindingComponent, View _root,int _localFieldCount
, TitleBar titleBar, MagicIndicator indicator, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    /**
     * The listener is nullable; a subclass should store it in mClickListener so its bindings can
     * attach it.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
