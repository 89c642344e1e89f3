/*
 * Holds typed references to a title bar's close button, icon, divider and title text, with a
 * bindable click listener whose setter a subclass implements; the constructor only stores the
 * views.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class TitleActionBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageButton btnClose;

    @NonNull
    public final android.widget.ImageView ivIcon;

    @NonNull
    public final android.view.View vDivider;

    @NonNull
    public final android.widget.TextView tvTitle;

    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    protected TitleActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    android.widget.ImageButton btnClose, android.widget.ImageView ivIcon, android.view.View vDivider, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.ivIcon = ivIcon;
        this.vDivider = vDivider;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract, so the subclass that owns the dirty flags decides how a new listener reaches the
     * views.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

}
