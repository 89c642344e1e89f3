/*
 * Declares the binding type for the activity_add_team_member layout: ten final references to views
 * of that layout plus one bindable click listener. A concrete subclass maps the inflated views and
 * passes them to the protected constructor in the order declared there. That subclass also
 * supplies setClickListener, which must record the change so the views get the listener. Callers
 * obtain an instance through the static inflate or bind methods and read the views and the
 * listener directly.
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
 * Binding of the activity_add_team_member layout: its views with ids and its variables.
 */
public abstract class ActivityAddTeamMemberBinding extends ViewDataBinding {
    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

    @NonNull
    public final android.widget.Button btnConfirm;

    @NonNull
    public final android.widget.LinearLayout llSearch;

    @NonNull
    public final android.widget.FrameLayout content;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar;

    @NonNull
    public final android.widget.FrameLayout statusLayout;

    @NonNull
    public final android.view.View loadingMore;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.TextView tvMemberCount;

    /**
     * Bindable so a setter can notify observers of it; it is null until setClickListener is
     * called, and getClickListener returns it as last set.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Each view argument is stored as given, so a subclass must pass them in exactly this
     * parameter order or fields will hold the wrong views.
     */
    protected ActivityAddTeamMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
            cn.com.bralavan.hayo.base.TitleBar titleBar,
            android.widget.Button btnConfirm,
            android.widget.LinearLayout llSearch,
            android.widget.FrameLayout content,
            cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar,
            android.widget.FrameLayout statusLayout,
            android.view.View loadingMore,
            android.support.v7.widget.RecyclerView recyclerView,
            com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
            android.widget.TextView tvMemberCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.btnConfirm = btnConfirm;
        this.llSearch = llSearch;
        this.content = content;
        this.toolbar = toolbar;
        this.statusLayout = statusLayout;
        this.loadingMore = loadingMore;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvMemberCount = tvMemberCount;
    }

    /**
     * Abstract so the subclass that owns the dirty flags can mark the listener changed and
     * schedule a rebind.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Inflates the layout with the default binding component; when attachToRoot is true the
     * inflated views are added to root.
     */
    @NonNull
    public static ActivityAddTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityAddTeamMemberBinding>inflateInternal(inflater, R.layout.activity_add_team_member, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Equivalent to inflate(inflater, null, false): the result has no parent and is not attached.
     */
    @NonNull
    public static ActivityAddTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view must come from an inflated activity_add_team_member layout for the cast to this
     * type to hold.
     */
    @NonNull
    public static ActivityAddTeamMemberBinding bind(@NonNull View view) {
        return (ActivityAddTeamMemberBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_add_team_member);
    }
}
