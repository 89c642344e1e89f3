/*
 * Gives direct references to the views of the fragment_rexylerview_bind layout and holds a
 * bindable list view model whose setter a subclass implements. Two views come in through the
 * constructor, two more are looked up by id under the root, and refreshLayout is a second name for
 * swipeRefresh. Static inflate and bind let the library build the binding for that layout id.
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
 * Binding of the fragment_rexylerview_bind layout: its views and variables, bound by StatusRefreshBindingImpl.
 */
public abstract class CarListBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final android.widget.FrameLayout statusLayout;

    @NonNull
    public final android.view.View loadingMore;

    /**
     * Same object as swipeRefresh, so refresh state set through either name is the same.
     */
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout refreshLayout;

    /**
     * Null until assigned; getViewModel returns it as it is.
     */
    @Bindable
    protected cn.com.bralavan.hayo.base.BaseListViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding for its observed-field slots. The two views arrive
     * already mapped by the subclass.
     */
    protected CarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.support.v7.widget.RecyclerView recyclerView,
            android.support.v4.widget.SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        // Views that the screens reach by id besides the bound ones.
        this.statusLayout = (android.widget.FrameLayout) _root.findViewById(R.id.status_layout);
        // Taken untyped as a View, so no cast can fail here.
        this.loadingMore = _root.findViewById(R.id.loading_more);
        // The screens call the bound swipe layout refreshLayout.
        this.refreshLayout = swipeRefresh;
    }

    /**
     * Left to the subclass. getViewModel reads mViewModel, so what it returns depends on this
     * setter storing the value there.
     */
    public abstract void setViewModel(@Nullable cn.com.bralavan.hayo.base.BaseListViewModel viewModel);

    @Nullable
    public cn.com.bralavan.hayo.base.BaseListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the list is not added
        // to it.
        return ViewDataBinding.<CarListBinding>inflateInternal(inflater, R.layout.fragment_rexylerview_bind, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarListBinding bind(@NonNull View view) {
        // The layout id passed here tells the library which binding to build for the given view.
        return (CarListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_rexylerview_bind);
    }
}
