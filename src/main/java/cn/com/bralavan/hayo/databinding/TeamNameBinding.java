/*
 * Gives typed access to the views of the activity_update_team_name layout and exposes the root
 * view a second time as coordinatorLayout. Six views come in as constructor arguments. The seventh
 * field is the root itself, so it needs no argument of its own and is the same object super
 * receives as the binding's root. No bindable variables or setters are declared, so the class
 * carries only views and its static factories.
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
 * Binding of the activity_update_team_name layout: its views with ids and its variables.
 */
public abstract class TeamNameBinding extends ViewDataBinding {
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

    @NonNull
    public final android.widget.EditText teamNameEditText;

    /** The view a Snackbar is shown from: the layout's root, whose parent is the screen content. */
    @NonNull
    public final android.view.View coordinatorLayout;

    protected TeamNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            cn.com.bralavan.hayo.base.TitleBar titleBar,
            android.widget.FrameLayout content,
            cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar,
            android.widget.FrameLayout statusLayout,
            android.view.View loadingMore,
            android.widget.EditText teamNameEditText) {
        // The six arguments are stored in parameter order; content and statusLayout share the
        // FrameLayout type, so swapping them compiles but crosses the fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.content = content;
        this.toolbar = toolbar;
        this.statusLayout = statusLayout;
        this.loadingMore = loadingMore;
        this.teamNameEditText = teamNameEditText;
        // Taken from _root rather than a separate argument, so getRoot() and this field refer to
        // one view.
        this.coordinatorLayout = _root;
    }

    @NonNull
    public static TeamNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates activity_update_team_name and has the library create the binding for that
        // layout id with the default component.
        return ViewDataBinding.<TeamNameBinding>inflateInternal(inflater, R.layout.activity_update_team_name, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TeamNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the view is created detached, without a parent's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeamNameBinding bind(@NonNull View view) {
        // Reuses an already-inflated view of this layout; the cast assumes the binding made for
        // that layout id is a TeamNameBinding.
        return (TeamNameBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_update_team_name);
    }
}
