/*
 * Declares the shared fields for a header with left and right tab containers, a MagicIndicator,
 * and a bottom area holding a ViewPager. A subclass supplies the views and implements
 * setClickListener. mCount and mClickListener are the bindable values that its bindings read.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;

public abstract class IndicatorHeaderBinding extends ViewDataBinding {

    @Bindable
    protected Integer mCount;
    @Bindable
    protected View.OnClickListener mClickListener;
@NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final LinearLayout rightContainer;
    @NonNull
    public final MagicIndicator indicator;
    /** indicator under the name the rank pager uses. */
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final TextView leftTab;
    @NonNull
    public final TextView rightTab;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Every view is passed in by the subclass, which finds them in the inflated layout; there is
     * one indicator argument for two fields.
     */
    protected IndicatorHeaderBinding(Object _bindingComponent, View _root,int _localFieldCount
, LinearLayout leftContainer, LinearLayout rightContainer, MagicIndicator indicator, TextView leftTab, TextView rightTab, LinearLayout bottomContainer, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.indicator = indicator;
        // Both fields hold the same MagicIndicator object, so anything set through one shows
        // through the other.
        this.magicIndicator = indicator;
        this.leftTab = leftTab;
        this.rightTab = rightTab;
        this.bottomContainer = bottomContainer;
        this.viewPager = viewPager;
    }

    /**
     * The subclass is expected to store the listener in mClickListener and schedule a rebind.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
