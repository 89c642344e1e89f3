/*
 * Exposes the confirm view and the error-reason container of the dialog_ktv_commit_error layout,
 * plus a single click listener variable. The two views come through the protected constructor;
 * setClick is left to a subclass, and getClick returns the stored field.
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
 * Binding of the dialog_ktv_commit_error layout: its views with ids and its variables.
 */
public abstract class KtvCommitErrorBinding extends ViewDataBinding {
    @NonNull
    public final com.coorchice.library.SuperTextView tvSure;

    @NonNull
    public final android.widget.LinearLayout llErrorReasons;

    /**
     * Nothing in this class assigns it, so getClick returns null unless a subclass's setClick has
     * stored a listener.
     */
    @Bindable
    protected android.view.View.OnClickListener mClick;

    protected KtvCommitErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.coorchice.library.SuperTextView tvSure,
            android.widget.LinearLayout llErrorReasons) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSure = tvSure;
        this.llErrorReasons = llErrorReasons;
    }

    public abstract void setClick(@Nullable android.view.View.OnClickListener click);

    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @NonNull
    public static KtvCommitErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the concrete binding the framework maps to dialog_ktv_commit_error, typed as
        // this abstract class.
        return ViewDataBinding.<KtvCommitErrorBinding>inflateInternal(inflater, R.layout.dialog_ktv_commit_error, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static KtvCommitErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the views with no parent and leaves them unattached, so the caller must add the
        // root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KtvCommitErrorBinding bind(@NonNull View view) {
        return (KtvCommitErrorBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_ktv_commit_error);
    }
}
