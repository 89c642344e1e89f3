/*
 * Declares the data-binding base for a tabbed page layout: an action button, a container, a tab
 * strip, a title bar, a title text and a pager held as public final fields set by the subclass
 * constructor. It also holds a bindable click listener whose setter each concrete binding must
 * implement.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class TabPageBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.Button btnAction;
    @NonNull
    public final android.widget.FrameLayout flContainer;
    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout tabLayout;
    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    protected TabPageBinding(Object errorBindingComponent, android.view.View root, int errorLocalFieldCount
        , android.widget.Button btnAction
        , android.widget.FrameLayout flContainer
        , com.flyco.tablayout.SlidingTabLayout tabLayout
        , cn.com.bralavan.hayo.base.TitleBar titleBar
        , android.widget.TextView tvTitle
        , android.support.v4.view.ViewPager viewPager
        ) {
        super(errorBindingComponent, root, errorLocalFieldCount);
        this.btnAction = btnAction;
        this.flContainer = flContainer;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
}
