/*
 * Gives typed access to the views of the activity_team_member_search_list layout and holds one
 * click-listener variable, mBack. The views include an EditText, a RecyclerView and three Buttons.
 * The constructor only stores the ten views it is handed. setBack is abstract, so storing the
 * listener and applying it to a view belongs to the concrete binding, and getBack reads the field
 * back. The static factories inflate or bind the layout through the data binding library with the
 * default binding component.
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
 * Binding of the activity_team_member_search_list layout: its views with ids and its variables.
 */
public abstract class TeamMemberSearchBinding extends ViewDataBinding {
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

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.EditText searchInput;

    @NonNull
    public final android.widget.Button clearButton;

    @NonNull
    public final android.widget.Button backButton;

    @NonNull
    public final android.widget.Button searchButton;

    @Bindable
    protected android.view.View.OnClickListener mBack;

    protected TeamMemberSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout content,
            cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar,
            cn.com.bralavan.hayo.base.TitleBar titleBar,
            android.widget.FrameLayout statusLayout,
            android.view.View loadingMore,
            android.support.v7.widget.RecyclerView recyclerView,
            android.widget.EditText searchInput,
            android.widget.Button clearButton,
            android.widget.Button backButton,
            android.widget.Button searchButton) {
        // clearButton, backButton and searchButton share the Button type, as do the two
        // FrameLayouts. Swapping any of those arguments compiles, but each field then holds the
        // wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.toolbar = toolbar;
        this.titleBar = titleBar;
        this.statusLayout = statusLayout;
        this.loadingMore = loadingMore;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.backButton = backButton;
        this.searchButton = searchButton;
    }

    /**
     * Abstract: the concrete binding decides how the listener is stored and applied, so getBack
     * sees only what that implementation writes into mBack.
     */
    public abstract void setBack(@Nullable android.view.View.OnClickListener back);

    @Nullable
    public android.view.View.OnClickListener getBack() {
        return mBack;
    }

    @NonNull
    public static TeamMemberSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates activity_team_member_search_list and has the library create the binding for
        // that layout id with the default component.
        return ViewDataBinding.<TeamMemberSearchBinding>inflateInternal(inflater, R.layout.activity_team_member_search_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TeamMemberSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the view is created detached, and the caller attaches getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeamMemberSearchBinding bind(@NonNull View view) {
        // Reuses an already-inflated view; the cast assumes the binding made for this layout id is
        // a TeamMemberSearchBinding.
        return (TeamMemberSearchBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_team_member_search_list);
    }
}
