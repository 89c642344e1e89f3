/*
 * Holds the views of an input form: three EditText fields, each with a clear image and a back
 * image, plus a confirm button, hint and subtitle texts, a content layout and a title bar. A
 * subclass looks up these views and passes them to the constructor, where they become final public
 * fields. The subclass must also implement setClickListener for the single bindable clickListener
 * variable.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class InputFormBaseBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.Button btnConfirm;
    @NonNull
    public final android.widget.TextView tvHint;
    @NonNull
    public final android.widget.EditText etEditOne;
    @NonNull
    public final android.widget.EditText etEditTwo;
    @NonNull
    public final android.widget.EditText etEditThree;
    @NonNull
    public final android.widget.ImageView ivClearOne;
    @NonNull
    public final android.widget.ImageView ivClearTwo;
    @NonNull
    public final android.widget.ImageView ivClearThree;
    @NonNull
    public final android.widget.ImageView ivBackOne;
    @NonNull
    public final android.widget.ImageView ivBackTwo;
    @NonNull
    public final android.widget.ImageView ivBackThree;
    @NonNull
    public final android.widget.RelativeLayout rlContent;
    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;
    @NonNull
    public final android.widget.TextView tvSubtitle;
    // variables
    @Bindable
    protected android.view.View.OnClickListener clickListener;

    /**
     * Views arrive by position. Several share a type (three EditText, six ImageView, two
     * TextView), so swapping two arguments still compiles but wires the wrong view into a field.
     * localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields from
     * it.
     */
    protected InputFormBaseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button btnConfirm, android.widget.TextView tvHint, android.widget.EditText etEditOne, android.widget.EditText etEditTwo, android.widget.EditText etEditThree, android.widget.ImageView ivClearOne, android.widget.ImageView ivClearTwo, android.widget.ImageView ivClearThree, android.widget.ImageView ivBackOne, android.widget.ImageView ivBackTwo, android.widget.ImageView ivBackThree, android.widget.RelativeLayout rlContent, cn.com.bralavan.hayo.base.TitleBar titleBar, android.widget.TextView tvSubtitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.tvHint = tvHint;
        this.etEditOne = etEditOne;
        this.etEditTwo = etEditTwo;
        this.etEditThree = etEditThree;
        this.ivClearOne = ivClearOne;
        this.ivClearTwo = ivClearTwo;
        this.ivClearThree = ivClearThree;
        this.ivBackOne = ivBackOne;
        this.ivBackTwo = ivBackTwo;
        this.ivBackThree = ivBackThree;
        this.rlContent = rlContent;
        this.titleBar = titleBar;
        this.tvSubtitle = tvSubtitle;
    }

    /**
     * Abstract, so each subclass decides how the listener is stored and applied. The protected
     * field above is there for it to hold the value.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
}
