/*
 * Abstract base for the recycler layout's binding: it holds the status frame, loading view,
 * recycler view and swipe refresh layout passed in by a subclass, plus a bindable list view model.
 * Subclasses implement setViewModel; FragmentRecyclerViewBindNoBgBinding does so by storing the
 * model, marking itself dirty and requesting a rebind. The static methods inflate or attach
 * fragment_recycler_view_bind_no_bg through the library's default component.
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
 * Binding of the fragment_recycler_view_bind_no_bg layout: its views with ids and its variables.
 */
public abstract class FragmentRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout statusLayout;

    @NonNull
    public final android.view.View loadingMore;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;

    /**
     * Read by getViewModel and by the subclass's executeBindings; this class never assigns it, so
     * it stays null until setViewModel runs.
     */
    @Bindable
    protected cn.com.bralavan.hayo.base.BaseMsListViewModel mViewModel;

    protected FragmentRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout statusLayout,
            android.view.View loadingMore,
            android.support.v7.widget.RecyclerView recyclerView,
            android.support.v4.widget.SwipeRefreshLayout swipeRefresh) {
        // FragmentRecyclerViewBindNoBgBinding passes 5 here, one per observable it registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.statusLayout = statusLayout;
        this.loadingMore = loadingMore;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setViewModel(@Nullable cn.com.bralavan.hayo.base.BaseMsListViewModel viewModel);

    @Nullable
    public cn.com.bralavan.hayo.base.BaseMsListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the same layout id as bind below, so both entry points produce a binding for the
        // one layout.
        return ViewDataBinding.<FragmentRecyclerBinding>inflateInternal(inflater, R.layout.fragment_recycler_view_bind_no_bg, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecyclerBinding bind(@NonNull View view) {
        return (FragmentRecyclerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_recycler_view_bind_no_bg);
    }
}
