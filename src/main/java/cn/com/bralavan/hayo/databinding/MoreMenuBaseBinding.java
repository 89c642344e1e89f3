/*
 * Holds seven views of the dialog_room_impose layout and a bindable click listener for a subclass
 * that implements setClickListener. The constructor stores the views, getClickListener returns the
 * last listener the subclass stored, and the static inflate and bind methods create a binding from
 * a new or an already inflated view.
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
 * Binding of the dialog_room_impose layout: its views and variables, bound by MoreMenuBinding.
 */
public abstract class MoreMenuBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView textFifth;

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final android.widget.LinearLayout llMore;

    @NonNull
    public final android.widget.TextView textFourth;

    @NonNull
    public final android.widget.TextView textSecond;

    @NonNull
    public final android.widget.TextView textFirst;

    @NonNull
    public final android.widget.TextView textThird;

    /**
     * Null until a subclass stores a listener.
     */
    @Bindable
    protected android.view.View.OnClickListener clickListener;

    /**
     * Parameters come in declaration order, not numeric order: textFifth first, then the two
     * layouts, then textFourth, textSecond, textFirst and textThird; the five TextViews share a
     * type, so a swap compiles but binds the wrong view.
     */
    protected MoreMenuBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView textFifth,
            android.widget.LinearLayout rootLayout,
            android.widget.LinearLayout llMore,
            android.widget.TextView textFourth,
            android.widget.TextView textSecond,
            android.widget.TextView textFirst,
            android.widget.TextView textThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textFifth = textFifth;
        this.rootLayout = rootLayout;
        this.llMore = llMore;
        this.textFourth = textFourth;
        this.textSecond = textSecond;
        this.textFirst = textFirst;
        this.textThird = textThird;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }

    @NonNull
    public static MoreMenuBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters and, with attachToRoot true, becomes the parent.
        return ViewDataBinding.<MoreMenuBaseBinding>inflateInternal(inflater, R.layout.dialog_room_impose, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoreMenuBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Neither attached nor given parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoreMenuBaseBinding bind(@NonNull View view) {
        return (MoreMenuBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_room_impose);
    }
}
