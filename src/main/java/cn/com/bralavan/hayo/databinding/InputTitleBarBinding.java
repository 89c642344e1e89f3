package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding for a title bar with an input form. It holds cancel and confirm buttons, two edit
 * fields, an avatar, a title, a subtitle, a TitleBar, a divider and a content stub.
 */
public abstract class InputTitleBarBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.Button btnCancel;

    @NonNull
    public final android.widget.Button btnConfirm;

    @NonNull
    public final android.widget.EditText etNickname;

    @NonNull
    public final android.widget.EditText etSecond;

    @NonNull
    public final android.widget.ImageView ivAvatar;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

    @NonNull
    public final android.widget.TextView tvSubtitle;

    @NonNull
    public final android.view.View vDivider;

    /**
     * The content view and its binding exist only after this stub is inflated. Until then
     * getBinding() returns null.
     */
    @NonNull
    public final android.databinding.ViewStubProxy vsContent;

    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Views are stored in the order given. The two Buttons, the two EditTexts and the two title
     * TextViews share types, so swapping them still compiles.
     */
    protected InputTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       android.widget.Button btnCancel, android.widget.Button btnConfirm, android.widget.EditText etNickname, android.widget.EditText etSecond, android.widget.ImageView ivAvatar, android.widget.TextView tvTitle, cn.com.bralavan.hayo.base.TitleBar titleBar, android.widget.TextView tvSubtitle, android.view.View vDivider, android.databinding.ViewStubProxy vsContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.etNickname = etNickname;
        this.etSecond = etSecond;
        this.ivAvatar = ivAvatar;
        this.tvTitle = tvTitle;
        this.titleBar = titleBar;
        this.tvSubtitle = tvSubtitle;
        this.vDivider = vDivider;
        this.vsContent = vsContent;
    }

}
