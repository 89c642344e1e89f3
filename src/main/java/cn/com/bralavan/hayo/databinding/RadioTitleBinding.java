/*
 * Base binding for a title bar with two radio buttons. It exposes the three views as public final
 * fields and holds a bindable click listener. The constructor stores views that a subclass has
 * already located, and the listener setter is left to that subclass.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioButton;

import cn.com.bralavan.hayo.base.TitleBar;

public abstract class RadioTitleBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton firstRadio;
    @NonNull
    public final RadioButton secondRadio;
    @NonNull
    public final TitleBar titleBar;
    // variables
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    protected RadioTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton firstRadio
        , RadioButton secondRadio
        , TitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.titleBar = titleBar;
    }
    /**
     * This is abstract, so the concrete binding decides how a new listener is stored and how it
     * reaches the views.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
}
