/*
 * Declares the views of the activity_recyclerview_bind layout and one list view model, leaving
 * setViewModel to a subclass. Three views arrive through the constructor, while four more are
 * looked up under the root by id when the object is built, so they stay fixed for its lifetime.
 * Screens obtain an instance from inflate or bind, which hand the layout id and the default
 * binding component to the data binding library.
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
 * Binding of the activity_recyclerview_bind layout: its views and variables, bound by RefreshListBindingImpl.
 */
public abstract class AllGameBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

    @NonNull
    public final android.widget.FrameLayout content;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar;

    @NonNull
    public final android.widget.FrameLayout statusLayout;

    @NonNull
    public final android.view.View loadingMore;

    /**
     * Stored only by the subclass's setViewModel; getViewModel returns it, or null before the
     * first call.
     */
    @Bindable
    protected cn.com.bralavan.hayo.base.BaseListViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged and counts the observables the subclass
     * watches.
     */
    protected AllGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.support.v7.widget.RecyclerView recyclerView,
            android.support.v4.widget.SwipeRefreshLayout swipeRefresh,
            cn.com.bralavan.hayo.base.TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.titleBar = titleBar;
        // Views that the screens reach by id besides the bound ones.
        this.content = (android.widget.FrameLayout) _root.findViewById(R.id.content);
        this.toolbar = (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) _root.findViewById(R.id.toolbar);
        this.statusLayout = (android.widget.FrameLayout) _root.findViewById(R.id.status_layout);
        // Kept as a plain View, so no cast is needed; like the other three lookups it is null if
        // no view under the root has this id.
        this.loadingMore = _root.findViewById(R.id.loading_more);
    }

    public abstract void setViewModel(@Nullable cn.com.bralavan.hayo.base.BaseListViewModel viewModel);

    @Nullable
    public cn.com.bralavan.hayo.base.BaseListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AllGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout params.
        return ViewDataBinding.<AllGameBinding>inflateInternal(inflater, R.layout.activity_recyclerview_bind, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AllGameBinding inflate(@NonNull LayoutInflater inflater) {
        // The three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AllGameBinding bind(@NonNull View view) {
        // The view's layout id selects the binding, so it should come from
        // activity_recyclerview_bind.
        return (AllGameBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_recyclerview_bind);
    }
}
