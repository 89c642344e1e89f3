/*
 * Declares the binding type for the activity_public_chat_hall_search_friends layout as ten final
 * view references and no variables. A subclass maps the inflated views and passes them through the
 * protected constructor, which stores each as given. Callers obtain an instance through the static
 * inflate or bind methods and use the views directly.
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
 * Binding of the activity_public_chat_hall_search_friends layout: its views with ids and its variables.
 */
public abstract class ActivityAitFriendsSearchBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.EditText searchEdit;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.TextView tvSearch;

    @NonNull
    public final android.widget.ImageView ivClearText;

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
     * Parameter order fixes which view lands in which field, e.g. the second argument becomes
     * searchEdit and the fourth tvSearch.
     */
    protected ActivityAitFriendsSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.support.v7.widget.RecyclerView recyclerView,
            android.widget.EditText searchEdit,
            android.widget.ImageView ivBack,
            android.widget.TextView tvSearch,
            android.widget.ImageView ivClearText,
            android.widget.FrameLayout content,
            cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar,
            cn.com.bralavan.hayo.base.TitleBar titleBar,
            android.widget.FrameLayout statusLayout,
            android.view.View loadingMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.searchEdit = searchEdit;
        this.ivBack = ivBack;
        this.tvSearch = tvSearch;
        this.ivClearText = ivClearText;
        this.content = content;
        this.toolbar = toolbar;
        this.titleBar = titleBar;
        this.statusLayout = statusLayout;
        this.loadingMore = loadingMore;
    }

    /**
     * Uses the default binding component; root supplies layout parameters and, when attachToRoot
     * is true, also becomes the parent.
     */
    @NonNull
    public static ActivityAitFriendsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityAitFriendsSearchBinding>inflateInternal(inflater, R.layout.activity_public_chat_hall_search_friends, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Shorthand with no parent: the inflated tree is returned detached.
     */
    @NonNull
    public static ActivityAitFriendsSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The cast assumes the view was inflated from activity_public_chat_hall_search_friends.
     */
    @NonNull
    public static ActivityAitFriendsSearchBinding bind(@NonNull View view) {
        return (ActivityAitFriendsSearchBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_public_chat_hall_search_friends);
    }
}
