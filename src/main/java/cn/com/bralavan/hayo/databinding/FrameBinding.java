/*
 * Abstract base binding for the dialog_say_hi layout, holding its one frame layout and offering
 * static inflate and bind entry points through the default binding component.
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
 * Binding of the dialog_say_hi layout: its views and variables, bound by SimpleFrameBinding.
 */
public abstract class FrameBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frameLayout;

    protected FrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assigned once here; the subclass is the one that passes the mapped frame view in.
        this.frameLayout = frameLayout;
    }

    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The return type is this abstract class; the concrete object comes from the mapper for
        // dialog_say_hi.
        return ViewDataBinding.<FrameBinding>inflateInternal(inflater, R.layout.dialog_say_hi, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the layout params on the XML root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameBinding bind(@NonNull View view) {
        // The layout id passed here picks which binding the mapper builds for the given view.
        return (FrameBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_say_hi);
    }
}
