/*
 * Abstract base for a swipe-to-refresh list layout. It holds the RecyclerView and the
 * SwipeRefreshLayout as final fields, plus a bindable click handler that subclasses fill.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RefreshListBindingBase extends ViewDataBinding {

    /**
     * Declares no setter here, so only subclasses or same-package code can assign it.
     */
    @Bindable
    protected View.OnClickListener clickHandler;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Stores the two views once; `localFieldCount` is passed straight to ViewDataBinding.
     */
    protected RefreshListBindingBase(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
            , SwipeRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
