/*
 * Abstract data-binding base for a panel layout with a seek bar and a RecyclerView. It holds final
 * references to the panel's views and to the bindings of two included layouts. The constructor
 * stores what a subclass passes in and registers both included bindings as children of this one.
 * No bindable variable or setter is declared here, so any data flow is left to subclasses.
 */
package cn.com.bralavan.hayo.databinding;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public abstract class SeekBarPanelBinding extends android.databinding.ViewDataBinding {

    /**
     * A child binding rather than a view; the included layout's own views are reached through it.
     */
    @NonNull
    public final ToolbarBinding includedToolbar;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SeekBar progressSeekBar;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TitleBarBinding includedPanel;

    /**
     * Parameter order must match what a subclass passes. Several parameters share a type, so a
     * swap would still compile but attach the wrong view to a field.
     */
    protected SeekBarPanelBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final cn.com.bralavan.hayo.databinding.ToolbarBinding includedToolbar
            , final android.widget.ImageView iconView
            , final android.widget.RelativeLayout topLayout
            , final android.widget.RelativeLayout bottomLayout
            , final android.widget.ImageView badgeView
            , final android.widget.RelativeLayout contentLayout
            , final android.support.v7.widget.RecyclerView recyclerView
            , final android.widget.SeekBar progressSeekBar
            , final android.widget.TextView labelView
            , final cn.com.bralavan.hayo.databinding.TitleBarBinding includedPanel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.includedToolbar = includedToolbar;
        // Links the child binding to this parent, so the library routes the child's rebind
        // requests through this binding instead of scheduling them separately.
        setContainedBinding(this.includedToolbar);
        this.iconView = iconView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.badgeView = badgeView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.progressSeekBar = progressSeekBar;
        this.labelView = labelView;
        this.includedPanel = includedPanel;
        // The second included layout gets the same registration, made after its field is assigned
        // so the stored reference is the one linked.
        setContainedBinding(this.includedPanel);
    }
}
