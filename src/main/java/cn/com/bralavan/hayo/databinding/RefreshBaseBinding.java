/*
 * Exposes the views of the activity_box_prize layout and carries two binding variables, a click
 * listener and a BaseListViewModel. The views include a RecyclerView inside a SwipeRefreshLayout,
 * plus a title and tips text. Six views come in through the constructor and six more are found by
 * id in the root, after which every field is fixed. Both variables are written only through
 * abstract setters that the library's subclass implements, and they are read back by plain getters
 * over the protected fields. inflate and bind create instances through the default binding
 * component.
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
 * Binding of the activity_box_prize layout: its views and variables, bound by RecyclerRefreshBinding.
 */
public abstract class RefreshBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton backButton;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout refreshLayout;

    @NonNull
    public final View topBg;

    @NonNull
    public final android.widget.TextView tvTips;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.view.View ibClose;

    @NonNull
    public final android.widget.FrameLayout content;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar;

    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

    @NonNull
    public final android.widget.FrameLayout statusLayout;

    @NonNull
    public final android.view.View loadingMore;

    /**
     * Returned by getClickListener and written only through setClickListener. It is null until
     * that setter stores a value.
     */
    @Bindable
    protected android.view.View.OnClickListener clickListener;

    /**
     * Null until set. getViewModel returns this field as it is, so callers must handle null before
     * setViewModel has run.
     */
    @Bindable
    protected cn.com.bralavan.hayo.base.BaseListViewModel viewModel;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged. The six arguments are stored first, and
     * then the remaining six fields are filled from _root.
     */
    protected RefreshBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageButton backButton,
            android.support.v7.widget.RecyclerView recyclerView,
            android.support.v4.widget.SwipeRefreshLayout refreshLayout,
            View topBg,
            android.widget.TextView tvTips,
            android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topBg = topBg;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        // Views that the screens reach by id besides the bound ones.
        this.ibClose = _root.findViewById(R.id.ib_close);
        // findViewById returns the first match in the subtree under _root. Each cast throws
        // ClassCastException during construction if that view has another type.
        this.content = (android.widget.FrameLayout) _root.findViewById(R.id.content);
        this.toolbar = (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) _root.findViewById(R.id.toolbar);
        this.titleBar = (cn.com.bralavan.hayo.base.TitleBar) _root.findViewById(R.id.title_bar);
        this.statusLayout = (android.widget.FrameLayout) _root.findViewById(R.id.status_layout);
        this.loadingMore = _root.findViewById(R.id.loading_more);
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Abstract like setClickListener. getViewModel reads the protected field directly rather than
     * calling into the subclass.
     */
    public abstract void setViewModel(@Nullable cn.com.bralavan.hayo.base.BaseListViewModel viewModel);

    @Nullable
    public cn.com.bralavan.hayo.base.BaseListViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static RefreshBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot false only lends layout params. With true, the layout
        // is added to root.
        return ViewDataBinding.<RefreshBaseBinding>inflateInternal(inflater, R.layout.activity_box_prize, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RefreshBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // A null root and false mean the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshBaseBinding bind(@NonNull View view) {
        // The view must be the root of an activity_box_prize layout. The cast depends on the
        // library returning this class's subclass for that id.
        return (RefreshBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_box_prize);
    }
}
