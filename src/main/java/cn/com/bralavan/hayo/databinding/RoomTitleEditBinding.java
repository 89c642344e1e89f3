/*
 * Holds typed references to the views of the activity_room_title_edit layout and one
 * click-listener variable, and offers static factories that inflate or bind that layout. The
 * constructor only stores the views it receives. setClick is abstract, so writing mClick and
 * applying it to views belongs to the concrete binding, and getClick reads that field back.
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
 * Binding of the activity_room_title_edit layout: its views with ids and its variables.
 */
public abstract class RoomTitleEditBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvConfirm;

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
    public final android.widget.EditText etTitle;

    @NonNull
    public final android.widget.EditText etDesc;

    @Bindable
    protected android.view.View.OnClickListener mClick;

    protected RoomTitleEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView tvConfirm,
            android.widget.FrameLayout content,
            cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar,
            cn.com.bralavan.hayo.base.TitleBar titleBar,
            android.widget.FrameLayout statusLayout,
            android.view.View loadingMore,
            android.widget.EditText etTitle,
            android.widget.EditText etDesc) {
        // The view fields are final, so they must all be assigned here after super has stored the
        // component, root and observed-field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvConfirm = tvConfirm;
        this.content = content;
        this.toolbar = toolbar;
        this.titleBar = titleBar;
        this.statusLayout = statusLayout;
        this.loadingMore = loadingMore;
        this.etTitle = etTitle;
        this.etDesc = etDesc;
    }

    public abstract void setClick(@Nullable android.view.View.OnClickListener click);

    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @NonNull
    public static RoomTitleEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and has the data binding library create the binding
        // for that layout id, using the default binding component.
        return ViewDataBinding.<RoomTitleEditBinding>inflateInternal(inflater, R.layout.activity_room_title_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RoomTitleEditBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the view is neither attached nor given layout params from
        // a parent; the caller adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomTitleEditBinding bind(@NonNull View view) {
        // Works on a view already inflated from activity_room_title_edit; the cast assumes the
        // binding made for that layout id is of this type.
        return (RoomTitleEditBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_room_title_edit);
    }
}
