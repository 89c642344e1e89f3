/*
 * Gives typed access to the views of the activity_team_member_list layout and holds one
 * click-listener variable. The views include a SmartRefreshLayout and a RecyclerView. The
 * constructor only stores the nine views it is handed, in parameter order. setClick is abstract,
 * so writing mClick and applying it to views belongs to the concrete binding. The static factories
 * inflate or bind the layout through the data binding library with its default binding component.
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
 * Binding of the activity_team_member_list layout: its views with ids and its variables.
 */
public abstract class TeamMemberListBinding extends ViewDataBinding {
    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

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
    public final android.widget.TextView tvMemberCount;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @Bindable
    protected android.view.View.OnClickListener mClick;

    protected TeamMemberListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            cn.com.bralavan.hayo.base.TitleBar titleBar,
            android.widget.LinearLayout llSearch,
            android.widget.FrameLayout content,
            cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar,
            android.widget.FrameLayout statusLayout,
            android.view.View loadingMore,
            android.widget.TextView tvMemberCount,
            com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
            android.support.v7.widget.RecyclerView recyclerView) {
        // The final fields must all be assigned here. content and statusLayout are both
        // FrameLayouts, so swapping those two arguments compiles but leaves each field holding the
        // other view.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.llSearch = llSearch;
        this.content = content;
        this.toolbar = toolbar;
        this.statusLayout = statusLayout;
        this.loadingMore = loadingMore;
        this.tvMemberCount = tvMemberCount;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setClick(@Nullable android.view.View.OnClickListener click);

    /**
     * Returns the field as stored, so it reflects only what the concrete setClick has written.
     */
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @NonNull
    public static TeamMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and has the library create the binding for that
        // layout id with the default component.
        return ViewDataBinding.<TeamMemberListBinding>inflateInternal(inflater, R.layout.activity_team_member_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TeamMemberListBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the view is created detached and without a parent's layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeamMemberListBinding bind(@NonNull View view) {
        // Reuses a view already inflated from activity_team_member_list; the cast assumes the
        // binding for that layout id is of this type.
        return (TeamMemberListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_team_member_list);
    }
}
