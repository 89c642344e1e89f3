/*
 * Gives typed access to the views of the activity_bills_gift layout, filled by two routes. Five
 * views arrive as constructor arguments, and nine more are found by id under the root once those
 * are stored. Because these lookups run in the constructor, the root passed in must already hold
 * the full view tree, and each result is cast to its field's declared type. No bindable variables
 * or setters are declared, so the class carries only views and the static inflate and bind
 * factories.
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
 * Binding of the activity_bills_gift layout: its views and variables, bound by BillBinding.
 */
public abstract class TabBarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivGotoTop;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator miBill;

    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

    @NonNull
    public final android.widget.TextView tvGoldNum;

    @NonNull
    public final View viewLine;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final android.widget.TextView tvDate;

    @NonNull
    public final android.widget.ImageView ivTodaySelect;

    @NonNull
    public final android.widget.ImageView tvSelectorDate;

    @NonNull
    public final android.widget.FrameLayout statusLayout;

    @NonNull
    public final android.widget.FrameLayout content;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar;

    @NonNull
    public final android.view.View loadingMore;

    protected TabBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivGotoTop,
            cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator miBill,
            cn.com.bralavan.hayo.base.TitleBar titleBar,
            android.widget.TextView tvGoldNum,
            View viewLine) {
        // Every field is final, so each must be set in this constructor, including those found by
        // id. Any concrete binding runs these lookups when it is built.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGotoTop = ivGotoTop;
        this.miBill = miBill;
        this.titleBar = titleBar;
        this.tvGoldNum = tvGoldNum;
        this.viewLine = viewLine;
        // Views that the screens reach by id besides the bound ones.
        this.recyclerView = (android.support.v7.widget.RecyclerView) _root.findViewById(R.id.recyclerView);
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) _root.findViewById(R.id.swipe_refresh);
        this.tvDate = (android.widget.TextView) _root.findViewById(R.id.tv_date);
        this.ivTodaySelect = (android.widget.ImageView) _root.findViewById(R.id.iv_today_select);
        this.tvSelectorDate = (android.widget.ImageView) _root.findViewById(R.id.tv_selector_date);
        this.statusLayout = (android.widget.FrameLayout) _root.findViewById(R.id.status_layout);
        this.content = (android.widget.FrameLayout) _root.findViewById(R.id.content);
        this.toolbar = (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) _root.findViewById(R.id.toolbar);
        // No cast here: the field is a plain View, so a view of any type under loading_more fits.
        this.loadingMore = _root.findViewById(R.id.loading_more);
    }

    @NonNull
    public static TabBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TabBarLayoutBinding>inflateInternal(inflater, R.layout.activity_bills_gift, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TabBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false create the view detached, and its root layout params are not
        // resolved against a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabBarLayoutBinding bind(@NonNull View view) {
        // Whatever concrete binding the library creates for this layout must call this class's
        // constructor, so the id lookups then search the given view.
        return (TabBarLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_bills_gift);
    }
}
