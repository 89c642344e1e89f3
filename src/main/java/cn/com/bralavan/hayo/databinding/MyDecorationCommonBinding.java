/*
 * Holds six views of the frg_my_decoration_common layout and a bindable BaseListViewModel for a
 * subclass that implements setViewModel. The constructor stores the views, getViewModel returns
 * the model the subclass last stored or null before that, and the static inflate and bind methods
 * create a binding from a new or an already inflated view.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.bralavan.hayo.R;

/**
 * Binding of the frg_my_decoration_common layout: its views with ids and its variables.
 */
public abstract class MyDecorationCommonBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout statusLayout;

    @NonNull
    public final android.widget.TextView tvBuy;

    @NonNull
    public final android.widget.TextView tvUsed;

    @NonNull
    public final android.view.View loadingMore;

    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout refreshLayout;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @Bindable
    protected cn.com.bralavan.hayo.base.BaseListViewModel mViewModel;

    /**
     * Arguments are stored in this order; tvBuy and tvUsed share the TextView type, so swapping
     * them compiles but binds the wrong view.
     */
    protected MyDecorationCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout statusLayout,
            android.widget.TextView tvBuy,
            android.widget.TextView tvUsed,
            android.view.View loadingMore,
            android.support.v4.widget.SwipeRefreshLayout refreshLayout,
            android.support.v7.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusLayout = statusLayout;
        this.tvBuy = tvBuy;
        this.tvUsed = tvUsed;
        this.loadingMore = loadingMore;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Abstract, so how the model reaches the views is up to each subclass.
     */
    public abstract void setViewModel(@Nullable cn.com.bralavan.hayo.base.BaseListViewModel viewModel);

    @Nullable
    public cn.com.bralavan.hayo.base.BaseListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MyDecorationCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters and, with attachToRoot true, becomes the parent.
        return ViewDataBinding.<MyDecorationCommonBinding>inflateInternal(inflater, R.layout.frg_my_decoration_common, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyDecorationCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // Neither attached nor given parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyDecorationCommonBinding bind(@NonNull View view) {
        // Wraps a view already inflated from frg_my_decoration_common without inflating anything
        // new.
        return (MyDecorationCommonBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.frg_my_decoration_common);
    }
}
