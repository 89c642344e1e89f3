/*
 * Keeps typed references to three views of the dialog_key_deficiency layout and one click listener
 * variable. The views come in through the protected constructor; the listener is set through the
 * abstract setClickListener, which a subclass implements, and read back with getClickListener.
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
 * Binding of the dialog_key_deficiency layout: its views with ids and its variables.
 */
public abstract class KeyDeficiencyBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View stvClose;

    @NonNull
    public final android.view.View stvBuy;

    @NonNull
    public final android.widget.TextView tvMessage;

    /**
     * Never assigned in this class, so getClickListener returns null unless a subclass's
     * setClickListener has written it.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    protected KeyDeficiencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View stvClose,
            android.view.View stvBuy,
            android.widget.TextView tvMessage) {
        // The third argument passes on how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.stvClose = stvClose;
        this.stvBuy = stvBuy;
        this.tvMessage = tvMessage;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static KeyDeficiencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The framework picks the concrete binding for dialog_key_deficiency and returns it as
        // this abstract type.
        return ViewDataBinding.<KeyDeficiencyBinding>inflateInternal(inflater, R.layout.dialog_key_deficiency, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static KeyDeficiencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyDeficiencyBinding bind(@NonNull View view) {
        return (KeyDeficiencyBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_key_deficiency);
    }
}
